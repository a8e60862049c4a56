/*
 * The login screen's message and the server version, read from the answer on top of the common
 * error fields.
 */
package org.dratalia.mobile.sigmacore.model.server;

/**
 * Message shown on the login screen, with the server version.
 */
public class InfoLogin extends SigdroidResponse {

    private String mensaje;
    private String serverVersion;

    public String getMensaje() {
        return mensaje;
    }

    public String getServerVersion() {
        return serverVersion;
    }
}
