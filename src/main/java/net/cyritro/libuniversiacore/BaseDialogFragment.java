/*
 * Adds this dialog to the given transaction and commits it allowing state loss, so showing it
 * after the host's state is saved does not throw.
 */
package net.cyritro.libuniversiacore;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Dialog fragment of the library that can be shown after the host state is saved.
 */
public class BaseDialogFragment extends DialogFragment {

    public void showAllowingStateLoss(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
