package es.seldatro.android.didtransporte.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Realiza las operaciones con los settings para el DIDTransporte
 */
public class DIDTransporteSettings {

    private static final String PREFERENCES_NAME = "TUSPreferences";

    private static final String TUS_CARD_DATA = "tus_card_data";
    private static final String TUS_FECHA_CREACION = "tus_fecha_creacion";
    private static final String TUS_ES_PENDIENTE_ENVIO = "tus_es_pendiente_envio";

    private Context context;

    public DIDTransporteSettings(Context context) {
        this.context = context;
    }

    /*** PREFERENCIAS & SETTINGS ***/
    private SharedPreferences getPreferences() {
        SharedPreferences res;
        // The explicit check gives a clear message instead of a bare NullPointerException later.
        if (context == null) {
            throw new NullPointerException("Se debe fijar el contexto para acceder a los settings");
        } else {
            res = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return res;
    }

    /**
     * Verifica si hay tarjeta guardada en los settings
     *
     * @return Boolean para verificar si hay card data guardada
     */
    public boolean hayTarjetaGuardada() {
        // This checks only for the key, so a card saved as null still counts as stored if the key
        // was written.
        return getPreferences().contains(TUS_CARD_DATA);
    }

    /**
     * Recuperar el string previamente almacenado con la información de la tarjeta
     *
     * @return Devuelve el string de la tarjeta almacenado, devuelve null si no hay tarjeta almacenada
     */
    public String readCardData() {
        return getPreferences().getString(TUS_CARD_DATA, null);
    }

    /**
     * Guarda en los settings el string con la información de la tarjeta
     *
     * @param tusCardData String con la información de la tarjeta
     */
    public void writeCardData(String tusCardData) {
        // The commit is synchronous and blocks until written; avoid calling it on the main thread
        // in loops.
        getPreferences().edit().putString(TUS_CARD_DATA, tusCardData).commit();
    }

    /**
     * Recuperar la fecha de guardada
     *
     * @return Fecha de creación de la card data. Devuelve una fecha mínima si no hay data guardada
     */
    public Date readFechaCreacion() {
        // Zero as the default yields the epoch date when nothing has been saved.
        return new Date(getPreferences().getLong(TUS_FECHA_CREACION, 0));
    }

    /**
     * Guarda en los settings la fecha de creación de la información de la tarjeta
     *
     * @param fechaCreacion Fecha de creación de la información de la tarjeta
     */
    public void writeFechaCreacion(Date fechaCreacion) {
        // A null date throws NullPointerException here.
        getPreferences().edit().putLong(TUS_FECHA_CREACION, fechaCreacion.getTime()).commit();
    }

    /**
     * Saber si hay una información de tarjeta pendiente de enviar a backend. Devuelve true por defecto
     *
     * @return Si hay una información de tarjeta recibida y pendiente de enviar a backend
     */
    public boolean readEsPendiente() {
        // Defaulting to true means a record with no flag is treated as still to be sent.
        return getPreferences().getBoolean(TUS_ES_PENDIENTE_ENVIO, true);
    }

    /**
     * Se establece si la tarjeta está pendiente de enviar al backend
     *
     * @param value Se establece si la tarjeta está pendiente de enviar o no
     */
    public void writeEsPendienteEnvio(boolean value) {
        getPreferences().edit().putBoolean(TUS_ES_PENDIENTE_ENVIO, value).commit();
    }
}
