package com.vellavel.diutransport.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response to a login request.
 */
public final class LoginRestResponse extends RestResponse {
    
    /** Token value. */
    @SerializedName("securityToken")
    public String token;
    /**
     * @return the token
     */
    public String getToken() {
        // Read from the key "securityToken"; it is null when the response does not contain it.
        return token;
    }
    /**
     * @param token the token to set
     */
    public void setToken(final String token) {
        this.token = token;
    }    
}
