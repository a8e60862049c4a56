/*
 * Android host card emulation service that answers NFC reader commands with a native card
 * emulator. onCreate builds the WG10 emulator only when all of these hold: cards are stored, the
 * stored validity is neither marked for deletion nor out of range, and a terminal id exists.
 * Otherwise wg10 stays null and every command gets a fixed error status. processCommandApdu shows
 * the card screen once per service instance, answers the applet selection itself and hands other
 * commands to WG10. onDeactivated lets WG10 persist any card data the reader changed.
 */
package es.seldatro.android.tui.hce;

import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import es.seldatro.android.tui.network.helpers.ValidityHelper;
import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.store.helpers.CardHceHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.ui.TuiCardActivity;

import java.util.Arrays;

public class TUIService extends HostApduService {
    public static final String TUI_SERVICE_TAG = "TUIService";

    private WG10 wg10;
    boolean tarjetaConectada = false;

    private boolean tarjetaMostrada;

    @Override
    public void onCreate() {
        // Reset on each creation so the card screen can open once for the new service instance.
        tarjetaMostrada = false;
        if (wg10 != null) {
            wg10.destruirWG10();
        }
        wg10 = null;

        CardStoreHelper cardStoreHelper = new CardStoreHelper(this.getApplicationContext());
        // Cargar las tarjetas si existen si no no iniciar.
        long totalTarjetas = cardStoreHelper.getTotalTarjetas();
        // With no stored cards nothing is initialised, and processCommandApdu answers every
        // command with the error status.
        if (totalTarjetas > 0) {

            Validity mValidity = new ValidityHelper.Builder()
                    .settings(new TuiSettings(this.getApplicationContext()))
                    .build()
                    .readValidity();
            // Either condition returns before any WG10 is built, so the reader gets the error
            // status.
            if (mValidity.isAction(Validity.Action.DELETE) || !mValidity.inRange()) {
                // Si esta caducada la informacion de validity no arrancar el hce
                return;
            }
            String idTerminal = CardHceHelper.getIdTerminal(this.getApplicationContext());
            if (idTerminal != null) {
                Log.i(TUI_SERVICE_TAG, "Identificador de dispositivo: " + idTerminal);

                wg10 = new WG10();
                String rutaArchivo = CardHceHelper.getJsonFileName(this.getApplicationContext());
                int idTarjeta = cardStoreHelper.getDefaultCardId();
                ConfigWG10 config = new ConfigWG10();
                config.setRutaArchivoConfig(rutaArchivo);
                // The int card id becomes text because ConfigWG10 holds strings; it goes to the
                // native emulator with the path and terminal id.
                config.setIdTarjeta(Integer.toString(idTarjeta));
                config.setIdTerminal(idTerminal);
                wg10.inicializar(config);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TUI_SERVICE_TAG, "onStartCommand");
        // START_STICKY lets the system recreate the service after it is killed, and such a restart
        // can deliver a null intent, hence the check.
        if (intent != null) {
            Log.d(TUI_SERVICE_TAG, "intent no null");
        }
        return START_STICKY;
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle bundle) {
        byte[] responseApdu = null;
        Log.d(TUI_SERVICE_TAG, "Recibido comando HCE");
        mostrarTarjeta();

        // wg10 is null whenever onCreate skipped initialisation, so the reader gets a fixed
        // two-byte status and native code is never reached.
        if (wg10 == null) {
            Log.d(TUI_SERVICE_TAG, "No hay tarjetas");
            responseApdu = new byte[]{(byte) 0x6A, (byte) 0x82};
        } else {
            responseApdu = obtenerAPDURespuesta(commandApdu);
        }
        // A null response can only come from the native emulator and is logged as an unknown
        // command.
        Log.d(TUI_SERVICE_TAG, "Respuesta enviada " + ((responseApdu == null) ? "Comando desconocido" : ""));
        return responseApdu;
    }

    private void mostrarTarjeta() {
        if (!tarjetaMostrada) {
            // cerrar la tarjeta si ya esta abierta para poder visualizarla de nuevo.
            TuiCardActivity.closePrevious();

            Intent intent = new Intent(this, TuiCardActivity.class);
            // A service has no activity task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // No mostrar la tarjeta en la lista de recientes.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // Reutilizar la actividad si ya esta en primer plano.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Solo se muestra la tarjeta una vez mientras viva el servicio.
            tarjetaMostrada = true;
        }
    }

    private byte[] obtenerAPDURespuesta(final byte[] commandApdu) {
        byte[] responseApdu=null;
        // La seleccion del APPLET emulador se simula respondiendo OK "0x90 0x00"
        if (esApduSeleccionApplet(commandApdu)) {
            responseApdu = new byte[] {(byte) 0x90, (byte) 0x00};
        } else {
            responseApdu = wg10.procesar(commandApdu);
        }
        return responseApdu;
    }

    private boolean esApduSeleccionApplet(byte[] commandApdu) {
        byte[] selectCardSelectAppletAID = {
                (byte) 0x00, // CLA
                (byte) 0xA4, // INS
                (byte) 0x04, // P1
                (byte) 0x00, // P2
                (byte) 0x09, // Longitud
                (byte) 0x58, (byte) 0x59, (byte) 0x00,
                (byte) 0xFF, (byte) 0x00, (byte) 0xFF,
                (byte) 0x01, (byte) 0x00, (byte) 0x49   // AID
        };

        return Arrays.equals(commandApdu, selectCardSelectAppletAID);
    }

    @Override
    public void onDeactivated(int reason) {
        Log.d(TUI_SERVICE_TAG, "Fin conexi\u00f3n: " + reason);
        tarjetaConectada = false;
        if (wg10 != null) {
            wg10.finalizar();
        }
    }
}
