/*
 * Dialog fragment base whose show methods add the dialog and commit with commitAllowingStateLoss,
 * so it can appear even after the host saved its state, though the addition may be lost on
 * restore.
 */
package com.caltemex.features.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void showAllowingStateLoss(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
