/*
 * Request body with a university token, a device id and a Firebase token. It calls no BaseRequest
 * constructor that takes a token, so accessToken stays null unless it is set.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class ExtTokensRequest extends BaseRequest {

    @SerializedName("universityToken")
    private String universityToken;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("firebaseToken")
    private String firebaseToken;

    /**
     * The argument becomes firebaseToken; universityToken and deviceId stay null until their
     * setters run.
     */
    public ExtTokensRequest(String fToken) {
        this.firebaseToken = fToken;
    }

    public void setFirebaseToken(String fToken) {
        this.firebaseToken = fToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUniversityToken(String universityToken) {
        this.universityToken = universityToken;
    }
}
