/*
 * Runnable that shows an alert saying the device's NFC is off. The alert has one button that opens
 * the system wireless settings and another that cancels the alert and backs out of the screen. The
 * dialog is built with the owner's context, and its texts are read from string resources through
 * the owner's fragment.
 */
package es.gob.torlelor.gui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import es.pelterix.R;

/**
 * <p>Tarea para la presentación de la alerta indicando que el NFC del dispositivo no está activo.</p>
 */
final class NFCCommunicationFragmentNfcDisabledDialogRunnable implements Runnable {

    private final NFCCommunicationFragmentUi _owner;

    NFCCommunicationFragmentNfcDisabledDialogRunnable(NFCCommunicationFragmentUi owner) {
        _owner = owner;
    }

    @Override
    public final void run() {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_owner._context);

        // setCancelable(false) keeps back presses and outside touches from dismissing the alert,
        // so the user has to choose one of the two buttons.
        alertDialogBuilder.setMessage(_owner._fragment.getString(R.string.lib_nfc_disabled_warn))
                        .setCancelable(false)
                        .setPositiveButton(_owner._fragment.getString(R.string.lib_nfc_configuration),
                                new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int id) {
                                // Opens the wireless settings screen, where the user can switch
                                // NFC on.
                                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                _owner._fragment.startActivity(intent);
                            }
                        });

        alertDialogBuilder.setNegativeButton(_owner._fragment.getString(R.string.lib_dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // After the dialog is cancelled, leaves the current screen through
                                // the hosting activity's back handling.
                                _owner._fragment.getActivity().onBackPressed();
                            }
                        });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
