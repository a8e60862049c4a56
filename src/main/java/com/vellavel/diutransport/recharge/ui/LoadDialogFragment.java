/*
 * Shows one recharge step: the owner builds it, calls setStatus as the step moves from loading to
 * OK or error, and waits for onConfirm from MyListener when the user presses the button. setStatus
 * keeps its values in fields, and refresh pushes them to the views, so they may be set before or
 * after the dialog's views exist. If the host activity is gone when the dialog is built,
 * badResourcesListener is told and a default empty dialog is returned.
 */
package com.vellavel.diutransport.recharge.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vellavel.diutransport.R;

/**
 * Progress and result of the recharge steps: a spinner while a step runs, then the message, its details and a
 * button that hands the dialog to the listener.
 */
public class LoadDialogFragment extends DialogFragment {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_ERROR = 2;

    public interface MyListener {
        void onConfirm(DialogFragment dialog);
    }

    /**
     * Both listeners are plain public fields set by the owner; when null, the button just closes
     * the dialog and a missing host goes unreported.
     */
    public MyListener listener;
    public RechargeActivityController.BadResourcesListener badResourcesListener;

    private int status = STATUS_LOADING;
    private String message;
    private String details;
    private boolean button;
    private boolean showDetails;

    private ProgressBar progressView;
    private TextView messageView;
    private TextView detailsView;
    private Button buttonView;

    /**
     * Not cancelable, so back presses and outside taps do not close it; only the confirm button
     * does.
     */
    public LoadDialogFragment() {
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            if (badResourcesListener != null) {
                badResourcesListener.onBadResources();
            }
            return super.onCreateDialog(savedInstanceState);
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 24 dp in pixels: at density 2.0 the padding is 48 px on every side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressView = new ProgressBar(getActivity());
        messageView = new TextView(getActivity());
        detailsView = new TextView(getActivity());
        buttonView = new Button(getActivity());
        buttonView.setId(R.id.diut_load_dialog_confirm);
        buttonView.setText(android.R.string.ok);
        buttonView.setOnClickListener(v -> {
            // Dismissed before the listener runs, so the listener can show the next dialog without
            // this one still on screen.
            dismiss();
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        layout.addView(progressView);
        layout.addView(messageView);
        layout.addView(detailsView);
        layout.addView(buttonView);
        // Applies whatever setStatus stored before the views existed.
        refresh();
        return new AlertDialog.Builder(getActivity()).setView(layout).create();
    }

    /**
     * @param status {@link #STATUS_LOADING}, {@link #STATUS_OK} or {@link #STATUS_ERROR}
     * @param button whether the confirm button shows
     * @param showDetails whether the details show
     */
    public void setStatus(int status, String message, String details, boolean button, boolean showDetails) {
        this.status = status;
        this.message = message;
        this.details = details;
        this.button = button;
        this.showDetails = showDetails;
        refresh();
    }

    private void refresh() {
        // The views are null until onCreateDialog runs; until then values are only stored.
        if (messageView == null) {
            return;
        }
        progressView.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        messageView.setText(message);
        detailsView.setText(details);
        // Details show only when asked for and non-empty, e.g. showDetails true with details ""
        // still hides the details view.
        detailsView.setVisibility(showDetails && details != null && !details.isEmpty() ? View.VISIBLE : View.GONE);
        buttonView.setVisibility(button ? View.VISIBLE : View.GONE);
    }
}
