package es.gob.torlelor.gui.fragment;

import android.view.View;

/**
 * <p>Tarea para la actualización del proceso en la pantalla.</p>
 */
final class NetworkCommunicationFragmentUpdateProgressRunnable implements Runnable {

    private NetworkCommunicationFragmentUi _owner;
    private String _title;
    private String _message;

    /**
     * <p>Crea la tarea de actualización del progreso en la interfaz.</p>
     * @param owner Referencia al objeto que desencadena el proceso y que contiene los datos del proceso.
     * @param title Texto que debería mostrarse en la barra de progreso.
     * @param message Texto que debería mostrarse en la barra de progreso.
     */
    NetworkCommunicationFragmentUpdateProgressRunnable(NetworkCommunicationFragmentUi owner, String title, String message) {
        _owner = owner;
        _title = title;
        _message = message;
    }

    @Override
    public final void run() {
        // Unlike the NFC variant, this task does not compute a maximum. It only updates texts and
        // makes sure an indicator is visible.
        if (_owner._fragment._showTextualProgress) {
            if (_title != null) {
                _owner._fragment._loadTxtTitle.setText(_title);
                _owner._fragment._loadTxtTitle.setVisibility(View.VISIBLE);
            }
            if (_message != null) {
                _owner._fragment._loadTxtMsg.setText(_message);
                _owner._fragment._loadTxtMsg.setVisibility(View.VISIBLE);
            }
            // The progress bar is made visible only when it is not already shown.
            if (!_owner._progressBar.isShown()) {
                _owner._progressBar.setVisibility(View.VISIBLE);
            }
        }
        else if (_owner._fragment._progressDialog != null) {
            // Calling show() only when the dialog is not already showing avoids showing it twice
            // on repeated updates.
            if (!_owner._fragment._progressDialog.isShowing()) {
                _owner._fragment._progressDialog.show();
            }
            // The dialog's title and message are updated only when percentage progress is enabled.
            if (_owner._fragment._showPercentageProgress) {
                if (_title != null) {
                    _owner._fragment._progressDialog.setTitle(_title);
                }
                _owner._fragment._progressDialog.setMessage(_message);
            }
        }
    }
}
