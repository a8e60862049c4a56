/*
 * Runnable that switches the fragment's loading area to the communication-closed state. It hides
 * the progress bar and shows the dni30_grey_peq image turning with the fragment's rotate
 * animation.
 */
package es.gob.torlelor.gui.fragment;

import android.view.View;

import es.pelterix.R;

/**
 * <p>Tarea para la presentación de la comunicación cerrada con el dispositivo.</p>
 */
final class NFCCommunicationFragmentShowDeviceCloseRunnable implements Runnable {

    private NFCCommunicationFragmentUi _owner;

    NFCCommunicationFragmentShowDeviceCloseRunnable(NFCCommunicationFragmentUi owner) {
        _owner = owner;
    }

    @Override
    public final void run() {

        // Title and message change only in textual-progress mode; otherwise they keep whatever
        // visibility they had before.
        if (_owner._fragment._showTextualProgress) {
            _owner._fragment._loadTxtTitle.setText(R.string.lib_process_title);
            _owner._fragment._loadTxtTitle.setVisibility(View.VISIBLE);
            _owner._fragment._loadTxtMsg.setText(R.string.lib_nfc_device_close);
            _owner._fragment._loadTxtMsg.setVisibility(View.VISIBLE);
        }

        _owner._fragment._loadPb.setVisibility(View.GONE);
        _owner._fragment._loadImg.setImageResource(R.drawable.dni30_grey_peq);
        _owner._fragment._loadImg.setVisibility(View.VISIBLE);
        // The rotation keeps running until a later task calls clearAnimation on the image, as the
        // reading and hide-all tasks do.
        _owner._fragment._loadImg.startAnimation(_owner._fragment._aimationRotate360);
    }
}
