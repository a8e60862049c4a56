/*
 * The answer of the login, token validation and user simulation calls. It adds the user id, token,
 * full name, profiles and minimal-version notice to the common error fields.
 */
package org.dratalia.mobile.sigmacore.model.server;

import java.util.List;

import org.dratalia.mobile.sigmacore.model.ident.Perfil;

/**
 * Result of a login or token validation: the user, the token and the profiles with their services.
 */
public class Identification extends SigdroidResponse {

    private String userId;
    private String token;
    private String fullname;
    private List<Perfil> perfiles;
    private MinimalVersionData minimalVersionData;

    public String getFullname() {
        return fullname;
    }

    public MinimalVersionData getMinimalVersionData() {
        return minimalVersionData;
    }

    public List<Perfil> getPerfiles() {
        return perfiles;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * userId is the only field with a setter, so a caller can replace the id the server sent.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
