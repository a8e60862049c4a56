// Stand-in for the Salto JustIN Mobile SDK (a device SDK for BLE/NFC door locks, not served by a registry): the members the lock module calls.
package com.saltosystems.justinmobile.sdk.model;

/** A user's mobile key, as the Salto server issues it (binary data, Base64). */
public class MobileKey {
    private final String binaryData;

    public MobileKey(String binaryData) {
        this.binaryData = binaryData;
    }

    public String getBinaryData() {
        return binaryData;
    }
}
