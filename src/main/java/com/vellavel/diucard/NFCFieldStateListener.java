package com.vellavel.diucard;

import android.nfc.cardemulation.HostApduService;

/**
 * These are HostApduService's deactivation codes, so they compare directly with the onFieldLost
 * argument.
 */
public interface NFCFieldStateListener {
    int REASON_LINK_LOSS = HostApduService.DEACTIVATION_LINK_LOSS;
    int REASON_DESELECTED = HostApduService.DEACTIVATION_DESELECTED;
    
    /**
     * The PCD has activated the NFC field.
     */
    void onFieldDetected();
    
    /**
     * The PCD has deactivated the NFC field.
     */
    void onFieldLost(int reason);
    
}
