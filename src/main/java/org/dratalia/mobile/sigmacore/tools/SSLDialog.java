/*
 * Shows an alert for an SSL error with three choices (continue, launch elsewhere or cancel), and
 * each choice is forwarded to a DialogCallback set by the host. The callback is a plain field, so
 * it is lost if the fragment is recreated and must be set again with setCallback. Until then the
 * null checks leave each button simply closing the dialog.
 */
package org.dratalia.mobile.sigmacore.tools;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.dratalia.mobile.sigmacore.R;

public class SSLDialog extends DialogFragment {
    private DialogCallback callback;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_ssl_error)
                .setMessage(R.string.msg_ssl_error)
                .setPositiveButton(R.string.ssl_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (callback != null) callback.onProceed();
                    }
                })
                .setNeutralButton(R.string.ssl_lanzar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (callback != null) callback.onLaunch();
                    }
                })
                .setNegativeButton(R.string.ssl_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (callback != null) callback.onCancel();
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the callback on dismiss means the fragment no longer holds a reference to the
        // host once the dialog is gone.
        callback = null;
    }

    public void setCallback(final DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Each method matches one button: the positive button calls onProceed, the neutral button
     * onLaunch and the negative button onCancel.
     */
    public interface DialogCallback {
        void onCancel();

        void onLaunch();

        void onProceed();
    }
}
