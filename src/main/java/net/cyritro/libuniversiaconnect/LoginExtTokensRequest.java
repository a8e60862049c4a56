/*
 * Request body carrying the university token, the Firebase token and the device id, serialized by
 * Gson under the names shown in the class comment. Any field not set stays null.
 */
package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

/**
 * Set tokens
 * An example request:
 * <pre>
 * {
 *     "universityToken": "string",
 *     "firebaseToken": "string",
 *     "deviceId": "string"
 * }
 * </pre>
 */


public class LoginExtTokensRequest extends LibConnectBaseRequest{
    public void setUniversityToken(String universityToken) {
        this.universityToken = universityToken;
    }

    public void setFirebaseToken(String firbaseToken) {
        this.firebaseToken = firbaseToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public LoginExtTokensRequest() {

    }

    /**
     * Sets only the Firebase token; the university token and device id stay null until their
     * setters are called.
     */
    public LoginExtTokensRequest(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    //The university token
    @SerializedName("universityToken")
    public String universityToken;

    //The firebase token
    @SerializedName("firebaseToken")
    public String firebaseToken;

    //The device id
    @SerializedName("deviceId")
    public String deviceId;

    /**
     * Lists only the three fields declared here; anything inherited from LibConnectBaseRequest is
     * not included.
     */
    @Override
    public String toString() {
        return "LoginExtTokensRequest{" +
                "universityToken='" + universityToken + '\'' +
                ", firebaseToken='" + firebaseToken + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
