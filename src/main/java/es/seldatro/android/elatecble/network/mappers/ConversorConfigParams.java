/*
 * Maps the backend configuration object onto a ConfigParams whose defaults are already set.
 */
package es.seldatro.android.elatecble.network.mappers;

import es.seldatro.android.elatecble.modelo.ConfigParams;
import es.seldatro.android.elatecble.network.objects.ConfigElatecBLENetwork;

public final class ConversorConfigParams {

    public static ConfigParams convertirDeBackend(ConfigElatecBLENetwork configNetwork) {

        ConfigParams configParams = new ConfigParams();

        // Each getter returns null when the JSON lacked that field. setClaveValor then keeps the
        // default, so the result still holds all four keys.
        configParams.setClaveValor(ConfigParams.CONFIG_PARAM_FIELD_TO_SEND, configNetwork.getFieldToSend());
        configParams.setClaveValor(ConfigParams.CONFIG_PARAM_MOBILE_BADGE_KEY, configNetwork.getMobileBadge20Keys());
        configParams.setClaveValor(ConfigParams.CONFIG_PARAM_BLE_THRESHOLD, configNetwork.getMinimumTransmissionThreshold());
        configParams.setClaveValor(ConfigParams.CONFIG_PARAM_SEARCH_TIME, configNetwork.getReaderSearchTime());

        return configParams;
    }
}
