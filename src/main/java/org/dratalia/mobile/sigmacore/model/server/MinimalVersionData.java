/*
 * A numeric type and a message for the user, with getters only, so both values come from the
 * parsed answer.
 */
package org.dratalia.mobile.sigmacore.model.server;

/**
 * Minimal app version the server asks for; type 10 blocks the identification (forced update).
 */
public class MinimalVersionData {

    private int type;
    private String message;

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "MinimalVersionData{type=" + type + ", message='" + message + "'}";
    }
}
