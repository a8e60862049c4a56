/*
 * Runnable that puts the fragment's loading area into the reading state. It shows the read title
 * and message only in textual-progress mode, hides the progress bar and shows the still dni30_peq
 * image.
 */
package es.gob.torlelor.gui.fragment;

import android.view.View;

import es.pelterix.R;

/**
 * <p>Tarea para la presentación de las pantallas de lectura.</p>
 */
final class NFCCommunicationFragmentShowReadingRunnable implements Runnable {

    private NFCCommunicationFragmentUi _owner;

    NFCCommunicationFragmentShowReadingRunnable(NFCCommunicationFragmentUi owner) {
        _owner = owner;
    }

    @Override
    public final void run() {

        if (_owner._fragment._showTextualProgress) {
            _owner._fragment._loadTxtTitle.setText(R.string.lib_process_title);
            _owner._fragment._loadTxtTitle.setVisibility(View.VISIBLE);
            _owner._fragment._loadTxtMsg.setText(R.string.lib_process_msg_read);
            _owner._fragment._loadTxtMsg.setVisibility(View.VISIBLE);
        }
        else {
            _owner._fragment._loadTxtTitle.setVisibility(View.GONE);
            _owner._fragment._loadTxtMsg.setVisibility(View.GONE);
        }

        _owner._fragment._loadPb.setVisibility(View.GONE);
        // Stops any rotation a previous device-closed state started before the image is switched.
        _owner._fragment._loadImg.clearAnimation();
        _owner._fragment._loadImg.setImageResource(R.drawable.dni30_peq);
        _owner._fragment._loadImg.setVisibility(View.VISIBLE);
    }
}
