package es.gob.torlelor.gui.fragment;

import android.view.View;

/**
 * <p>Tarea para la actualización del proceso en la pantalla.</p>
 */
final class NFCCommunicationFragmentUpdateProgressRunnable implements Runnable {

    private NFCCommunicationFragmentUi _owner;
    private String _title;
    private String _message;

    /**
     * <p>Crea la tarea de actualización del progreso en la interfaz.</p>
     * @param owner Referencia al objeto que desencadena el proceso y que contiene los datos del proceso.
     * @param title Texto que debería mostrarse en la barra de progreso.
     * @param message Texto que debería mostrarse en la barra de progreso.
     */
    NFCCommunicationFragmentUpdateProgressRunnable(NFCCommunicationFragmentUi owner, String title, String message) {
        _owner = owner;
        _title = title;
        _message = message;
    }

    @Override
    public final void run() {
        // maxSize counts the expected stages: 2 base stages, plus 5 when a final-task listener is
        // set, plus 2 when the key store is preloaded. With both set it is 9.
        int maxSize;

        // A null title or message leaves the current label untouched instead of clearing it.
        if (_owner._fragment._showTextualProgress) {
            if (_title != null) {
                _owner._fragment._loadTxtTitle.setText(_title);
                _owner._fragment._loadTxtTitle.setVisibility(View.VISIBLE);
            }
            if (_message != null) {
                _owner._fragment._loadTxtMsg.setText(_message);
                _owner._fragment._loadTxtMsg.setVisibility(View.VISIBLE);
            }
        }

        maxSize = 2;
        if (_owner._fragment._finalTaskListener != null) {
            maxSize += 5;
        }
        if (_owner._fragment._preLoadKeyStore) {
            maxSize += 2;
        }

        if (_owner._fragment._showPercentageProgress) {
            // Each stage is worth 15 units on the bar. For example, 9 stages give a maximum of
            // 135.
            _owner._progressBar.setMax(15 * maxSize);
            _owner._progressBar.setVisibility(View.VISIBLE);
            _owner._progressBar.setProgress(0);
        }
        else if (_owner._fragment._progressDialog != null) {
            _owner._fragment._progressDialog.show();
            // In the dialog, the stages are added on top of its existing maximum, each scaled by
            // its jump size. For example, max 10, jump 4 and 9 stages give 10 + 36 = 46.
            maxSize = _owner._fragment._progressDialog.getMaxSize() + (maxSize * _owner._fragment._progressDialog.getJumpSize());
            _owner._fragment._progressDialog.setMax(maxSize);
            if (_title != null) {
                _owner._fragment._progressDialog.setTitle(_title);
            }
            if (_message != null) {
                _owner._fragment._progressDialog.setMessage(_message);
            }
            // Progress always restarts from 0 once the new maximum is set.
            _owner._fragment._progressDialog.setProgress(0);
        }
    }
}
