/*
 * Mutable holder for the signed-in user: id, full name, token, registration id, the list of active
 * profiles and the current profile. Nothing here checks that the current profile belongs to the
 * active list. toString prints only the four string fields and leaves out both profile fields.
 */
package org.dratalia.mobile.sigmacore.model.ident;

import java.util.List;

public class User {
    private String userid;
    private String fullName;
    private String token;
    private String registrationId;
    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through this getter.
     */
    private List<Perfil> activeProfiles;
    private Perfil currentProfile;

    public List<Perfil> getActiveProfiles() {
        return activeProfiles;
    }

    public Perfil getCurrentProfile() {
        return currentProfile;
    }

    /**
     * Retrieves the key of the current profile, if missing it returns <code>null</code>
     */
    public String getCurrentProfileKey() {
        // Null-safe shortcut, so callers need no profile check before reading the key.
        return currentProfile != null ? currentProfile.getClavePerfil() : null;
    }

    public String getFullName() {
        return fullName;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public void setActiveProfiles(List<Perfil> activeProfiles) {
        this.activeProfiles = activeProfiles;
    }

    public void setCurrentProfile(Perfil currentProfile) {
        this.currentProfile = currentProfile;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "User{" +
                "userid='" + userid + '\'' +
                ", fullName='" + fullName + '\'' +
                ", token='" + token + '\'' +
                ", registrationId='" + registrationId + '\'' +
                '}';
    }
}
