/*
 * Login request body holding a user id and an auth token. Each becomes an empty string when null,
 * so both keys carry strings.
 */
package net.cyritro.dynsymposium.network.requests;

import com.google.gson.annotations.SerializedName;

public class SymLoginRequest {

    @SerializedName("user_id")
    private String userId = "";

    @SerializedName("authtoken")
    private String authtoken = "";

    public SymLoginRequest(String userId, String authtoken) {
        this.userId = userId != null ? userId : "";
        this.authtoken = authtoken != null ? authtoken : "";
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthtoken() {
        return authtoken;
    }

}
