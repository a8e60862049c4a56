/*
 * Runnable that hides the loading title, message, progress bar and image of the owner's fragment.
 */
package es.gob.torlelor.gui.fragment;

import android.view.View;

/**
 * <p>Tarea para la hibernación de todos los elementos.</p>
 */
final class NFCCommunicationFragmentHideAllRunnable implements Runnable {

    private NFCCommunicationFragmentUi _owner;

    NFCCommunicationFragmentHideAllRunnable(NFCCommunicationFragmentUi owner) {
        _owner = owner;
    }

    @Override
    public final void run() {
        _owner._fragment._loadTxtTitle.setVisibility(View.GONE);
        _owner._fragment._loadTxtMsg.setVisibility(View.GONE);
        _owner._fragment._loadPb.setVisibility(View.GONE);
        // Stops any running animation, such as the rotation the device-closed task starts, before
        // the image is hidden.
        _owner._fragment._loadImg.clearAnimation();
        _owner._fragment._loadImg.setVisibility(View.GONE);
    }
}
