/*
 * Login body that carries a user id and an external token under the JSON keys userId and
 * externalToken for both Jackson and Gson. Only getters are exposed, so after construction the
 * values change only through deserialization. equals compares both fields.
 */
package es.seldatro.android.tui.network.objects.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginRequest {
    @JsonProperty("userId")
    @SerializedName("userId")
    private String userId;
    @JsonProperty("externalToken")
    @SerializedName("externalToken")
    private String externalToken;

    public LoginRequest() {}

    public LoginRequest(String userId, String externalToken) {
        this.userId = userId;
        this.externalToken = externalToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoginRequest that = (LoginRequest) o;
        // The fields are compared in a different order than they are declared, which does not
        // change the result. hashCode uses the same two fields, so it stays consistent with
        // equals.
        return Objects.equals(externalToken, that.externalToken) &&
                Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(externalToken, userId);
    }

    public String getExternalToken() {
        return externalToken;
    }

    public String getUserId() {
        return userId;
    }
}
