/*
 * Keeps the module's configuration as string values under the four key constants. Construction
 * fills each key with a default, so every constant key can be read before any backend value is
 * applied.
 */
package es.seldatro.android.elatecble.modelo;

import java.util.HashMap;

public class ConfigParams {

    public final static String CONFIG_PARAM_FIELD_TO_SEND = "elatecble.fieldToSend";
    public final static String CONFIG_PARAM_MOBILE_BADGE_KEY = "elatecble.mobileBadge20Keys";
    public final static String CONFIG_PARAM_BLE_THRESHOLD = "elatecble.minimumTransmissionThreshold";
    public final static String CONFIG_PARAM_SEARCH_TIME = "elatecble.readerSearchTime";

    private HashMap<String, String> mParametros;

    public ConfigParams() {
        mParametros = new HashMap<>();
        establecerValoresDefecto();
    }

    private void establecerValoresDefecto() {
        mParametros.put(CONFIG_PARAM_FIELD_TO_SEND, "");
        mParametros.put(CONFIG_PARAM_MOBILE_BADGE_KEY, "00000000000000000000000000000000");
        mParametros.put(CONFIG_PARAM_BLE_THRESHOLD, "-60");
        mParametros.put(CONFIG_PARAM_SEARCH_TIME, "30");
    }


    /**
     * Returns null for any key other than the four seeded ones.
     */
    public String getValor(String clave) {
        return mParametros.get(clave);
    }


    public void setClaveValor(String clave, String valor) {
        // Null values are skipped, so a field missing from the backend response leaves that key's
        // default in place.
        if (valor != null) {
            mParametros.put(clave, valor);
        }
    }
}
