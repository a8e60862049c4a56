/*
 * Request body with email, password, Firebase token, device id and locale. Only the locale is set
 * at construction and the rest come through setters. No access token is set, so that key is
 * omitted under Gson's defaults.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class TokensRequest extends BaseRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("firebaseToken")
    private String firebaseToken;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("locale")
    private String locale;

    /**
     * RequestManager.getRequest passes the current LocaleHelper language here. The other four
     * fields stay null until their setters are called.
     */
    public TokensRequest(String aLocale) {
        this.locale = aLocale;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setFirebaseToken(String fToken) {
        this.firebaseToken = fToken;
    }
}
