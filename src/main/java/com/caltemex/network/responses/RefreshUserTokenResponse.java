/*
 * Holds the token expiration value returned by a refresh call, which Gson binds to
 * expirationTokenTime and callers reach through the getter and setter.
 */
package com.caltemex.network.responses;

import com.google.gson.annotations.SerializedName;

public class RefreshUserTokenResponse {

    @SerializedName("expirationTokenTime")
    private Long expirationTokenTime;

    public RefreshUserTokenResponse() {
    }

    public Long getExpirationTokenTime() {
        return expirationTokenTime;
    }

    public void setExpirationTokenTime(Long expirationTokenTime) {
        this.expirationTokenTime = expirationTokenTime;
    }
}
