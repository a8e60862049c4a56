/*
 * Shows an OK/Cancel alert with the fee formatted into a string resource and reports the choice to
 * listener. The caller sets fee, listener and badResourcesListener as public fields before showing
 * it.
 */
package com.vellavel.diutransport.recharge.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vellavel.diutransport.R;

/**
 * Asks the user to accept the fee that the host charges for the recharge.
 */
public class ConfirmFeeDialogFragment extends DialogFragment {

    public interface MyListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Used as the format argument of the diut_confirm_fee string; like the other fields, it is not
     * saved with the fragment's state.
     */
    public String fee;
    public MyListener listener;
    public RechargeActivityController.BadResourcesListener badResourcesListener;

    public ConfirmFeeDialogFragment() {
        // The user must answer: the back key and outside taps do not dismiss the dialog, so it
        // closes only through a button or from code.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity there is no context for the builder, so it reports bad resources and
        // returns the base dialog to keep the non-null return.
        if (getActivity() == null) {
            if (badResourcesListener != null) {
                badResourcesListener.onBadResources();
            }
            return super.onCreateDialog(savedInstanceState);
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.diut_confirm_fee, fee))
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
    }
}
