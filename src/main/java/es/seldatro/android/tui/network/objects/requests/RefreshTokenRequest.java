/*
 * Wraps a single refresh token for the JSON body, under the same name for Jackson and Gson.
 */
package es.seldatro.android.tui.network.objects.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Body of v6/refreshToken/: the refresh token issued with the session.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefreshTokenRequest {
    @JsonProperty("refreshToken")
    @SerializedName("refreshToken")
    private String refreshToken;

    /**
     * The no-argument constructor lets a JSON library build the object before filling the field;
     * the token stays null when the body lacks it.
     */
    public RefreshTokenRequest() {}

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
