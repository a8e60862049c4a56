// Stand-in for the Salto JustIN Mobile SDK (a device SDK for BLE/NFC door locks, not served by a registry): the members the lock module calls.
package com.saltosystems.justinmobile.sdk.exceptions;

/** A failed operation, with its error code. */
public class JustinException extends Exception {
    public static final int ERROR_INVALID_KEY = 1;
    public static final int ERROR_NO_LOCK_FOUND = 2;

    private final int errorCode;

    public JustinException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
