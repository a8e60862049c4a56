/*
 * Keeps the application's general settings as a string-to-string map keyed by the constants below.
 * The constructor seeds every one of the fourteen keys with a default, and setClaveValor later
 * overrides entries one by one. Values stay strings, so callers parse numbers and booleans
 * themselves. A null value never replaces an entry, so a setting that comes in as null keeps its
 * default.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;

public class GeneralParams {
    //***********************************************
    // Constantes
    //***********************************************
    public static final String GENERAL_PARAM_VERSION = "attendance.version";
    /**
     * Each key constant has a matching default in establecerValoresDefecto; a new key needs one
     * there too, or getValor returns null for it.
     */
    public static final String GENERAL_PARAM_LOCATION_REQUIRED = "attendance.location.required";
    public static final String GENERAL_PARAM_EXPIRATION_TIME = "attendance.expiration.minutes";
    public static final String GENERAL_PARAM_BEACON_RANGING_TIME = "attendance.ble.seconds";
    public static final String GENERAL_PARAM_NOTE_VISIBLE = "attendance.note.visible";
    public static final String GENERAL_PARAM_NOTE_REQUIRED = "attendance.note.required";
    public static final String GENERAL_PARAM_REOPENING_MINUTES = "attendance.reopening.minutes";
    public static final String GENERAL_PARAM_REOPENED_MINUTES = "attendance.reopened.minutes";
    public static final String GENERAL_PARAM_QR_ORGANISER_ENABLED = "attendance.note.qr.organiser.enabled";
    public static final String GENERAL_PARAM_QR_ATTENDEE_ENABLED = "attendance.note.qr.attendee.enabled";
    public static final String GENERAL_PARAM_TOPIC_EDITABLE = "attendance.topic.editable";
    public static final String GENERAL_PARAM_MODE_VISIBLE = "attendance.mode.visible";
    public static final String GENERAL_PARAM_QR_CAPTURE_ENABLED = "attendance.qr.capture.enabled";
    public static final String GENERAL_PARAM_NOTE_ORGANISER_REQUIRED = "attendance.note.organiser.required";

    //***********************************************
    // Miembros de datos
    //***********************************************
    private HashMap<String, String> mParametros = new HashMap<>();

    //***********************************************
    // Constructor
    //***********************************************
    public GeneralParams() {
        // Defaults are seeded before any override can arrive, so reads of the known keys never see
        // null.
        establecerValoresDefecto();
    }

    //***********************************************
    // Establecemos los valores por defecto de los parámetros
    //***********************************************
    private void establecerValoresDefecto() {
        // Values are text: numeric settings such as "15" or "120" carry units only through their
        // key names, and flags are "true" or "false" for callers to parse.
        mParametros.put(GENERAL_PARAM_VERSION, "0");
        mParametros.put(GENERAL_PARAM_LOCATION_REQUIRED, "false");
        mParametros.put(GENERAL_PARAM_EXPIRATION_TIME, "15");
        mParametros.put(GENERAL_PARAM_BEACON_RANGING_TIME, "60");
        mParametros.put(GENERAL_PARAM_NOTE_VISIBLE, "false");
        mParametros.put(GENERAL_PARAM_NOTE_REQUIRED, "false");
        mParametros.put(GENERAL_PARAM_REOPENING_MINUTES, "120");
        mParametros.put(GENERAL_PARAM_REOPENED_MINUTES, "5");
        mParametros.put(GENERAL_PARAM_QR_ORGANISER_ENABLED, "false");
        mParametros.put(GENERAL_PARAM_QR_ATTENDEE_ENABLED, "true");
        mParametros.put(GENERAL_PARAM_TOPIC_EDITABLE, "true");
        mParametros.put(GENERAL_PARAM_MODE_VISIBLE, "true");
        mParametros.put(GENERAL_PARAM_QR_CAPTURE_ENABLED, "true");
        mParametros.put(GENERAL_PARAM_NOTE_ORGANISER_REQUIRED, "false");
    }

    //***********************************************
    // Métodos estándar
    //***********************************************
    public String getValor(String clave) {
        // Returns null only for keys never stored; the fourteen known keys always have at least
        // their default.
        return mParametros.get(clave);
    }

    public void setClaveValor(String clave, String valor) {
        // Only null is skipped: an empty string still replaces the default, and keys outside the
        // constant list are stored as well.
        if (valor != null) {
            mParametros.put(clave, valor);
        }
    }
}
