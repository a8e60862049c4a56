package net.cyritro.libuniversiaconnect;

import net.cyritro.libuniversiacore.BaseCompInterface;

/**
 * The Interface LibConnectDataInterface.
 *
 * Sends important and necessary data to work
 * This interface below is available from ${@link BaseCompInterface}
 */
public interface LibConnectDataInterface extends BaseCompInterface {

    /**
     * Gets the data to load the configuration from ${@link LibConnectConfigData}
     *
     * @return the configuration
     */
    LibConnectConfigData getData();
}
