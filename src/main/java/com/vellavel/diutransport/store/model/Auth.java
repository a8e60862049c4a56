/*
 * Holds the user's enrollment credentials as a Gson-mapped model. The JSON keys come from the
 * SerializedName values, so renaming a Java field keeps the stored format, while changing a key
 * changes it.
 */
package com.vellavel.diutransport.store.model;

import com.google.gson.annotations.SerializedName;

public final class Auth {

    @SerializedName("u")
    public String user;

    @SerializedName("ui")
    public String userId;

    @SerializedName("p")
    public String pan;

    @SerializedName("t")
    public String token;

    @SerializedName("ph")
    public String phoneId;

    /**
     * Creates an empty object whose fields Gson or the setters fill in.
     */
    public Auth () {
        /** DEFAULT CONSTRUCTOR **/
    }

    public String getPan() {
        return pan;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public String getToken() {
        return token;
    }

    public String getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
