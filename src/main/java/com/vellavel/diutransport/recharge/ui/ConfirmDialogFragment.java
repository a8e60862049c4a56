/*
 * Shows an OK/Cancel alert whose buttons report to listener. The caller fills messageId, listener
 * and badResourcesListener as public fields before showing it.
 */
package com.vellavel.diutransport.recharge.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks the user to confirm the message {@link #messageId}.
 */
public class ConfirmDialogFragment extends DialogFragment {

    public interface MyListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * These fields are not saved, so a dialog recreated by the system has messageId 0 and takes
     * the bad-resources path.
     */
    public int messageId;
    public MyListener listener;
    public RechargeActivityController.BadResourcesListener badResourcesListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Zero is never a valid resource id, so it marks a message that was never set; the base
        // dialog is still returned because this method must not return null.
        if (getActivity() == null || messageId == 0) {
            if (badResourcesListener != null) {
                badResourcesListener.onBadResources();
            }
            return super.onCreateDialog(savedInstanceState);
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(messageId)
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
