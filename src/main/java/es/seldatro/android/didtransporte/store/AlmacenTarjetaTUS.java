package es.seldatro.android.didtransporte.store;

import android.content.Context;
import android.util.Log;

/**
 * Almacen para los datos de la tarjeta TUS del usuario
 */
public class AlmacenTarjetaTUS {

    private static final String TAG = "AlmacenTarjetaTUS";

    private DIDTransporteSettings mSettings;

    /**
     * Constructor por defecto
     *
     * @param context Contexto donde se han de buscar las preferencias
     */
    public AlmacenTarjetaTUS(Context context) {
        mSettings = new DIDTransporteSettings(context);
    }

    /**
     * Guarda el estado de la tarjeta pendiente
     *
     * @param registro Estado de la tarjeta pendiente
     */
    public void guardarDatosTarjetaPendiente(RegistroTarjeta registro) {
        // A null record is ignored, and nothing is written.
        if (registro != null) {
            // Each field is committed on its own, so an interruption can leave card data saved
            // without its matching date or flag.
            mSettings.writeCardData(registro.getCardData());
            mSettings.writeFechaCreacion(registro.getFechaCreacion());
            mSettings.writeEsPendienteEnvio(registro.esPendiente());
        }
    }

    /**
     * Método para saber si hay una tarjeta guardada pendiente de enviar
     *
     * @return True si hay una tarjeta guardada y está pendiente de enviar
     */
    public boolean hayDatosTarjetaPendiente() {
        // Both are needed because the pending flag defaults to true when it has never been
        // written.
        return mSettings.hayTarjetaGuardada() && (mSettings.readEsPendiente());
    }

    /**
     * Recuperar los datos de la tarjeta guardada
     *
     * @return Estado de la tarjeta pendiente
     */
    public RegistroTarjeta leerDatosTarjeta() {
        // Missing values come back as null data, a 1970 date and pending true; this does not show
        // whether a card exists.
        return new RegistroTarjeta(
                mSettings.readCardData(),
                mSettings.readFechaCreacion(),
                mSettings.readEsPendiente()
        );
    }

    /**
     * Método para marcar la tarjeta pendiente como enviada
     */
    public void marcarTarjetaPendienteEnviada() {
        // Any failure, such as a null date making writeFechaCreacion throw, is only printed, so
        // the card stays pending.
        try {
            RegistroTarjeta registro = leerDatosTarjeta();
            registro.setEsPendiente(false);
            guardarDatosTarjetaPendiente(registro);
            Log.d(TAG, "La tarjeta ha sido marcada como una tarjeta enviada");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
