/*
 * Carries the tokens returned by a login or refresh call. Each field is bound to the same JSON
 * name for both Jackson and Gson, so either library reads the same payload, and Jackson skips
 * unknown properties.
 */
package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Session implements Serializable {

  private static final long serialVersionUID = -7878152253476271660L;

  /**
   * The JSON key is "token", not the field name; LoginSyncTask stores this value as the service
   * token.
   */
  @JsonProperty(value = "token")
  @SerializedName(value = "token")
  private String tokenSession;

  @JsonProperty(value = "userId")
  @SerializedName(value = "userId")
  private String userId;

  /**
   * LoginSyncTask replaces the stored application token with this value only when it is non-empty.
   */
  @JsonProperty(value = "externalToken")
  @SerializedName(value = "externalToken")
  private String externalToken;

  @JsonProperty(value = "refreshToken")
  @SerializedName(value = "refreshToken")
  private String refreshToken;

  public String getTokenSession() {
    return tokenSession;
  }

  public void setTokenSession(String tokenSession) {
    this.tokenSession = tokenSession;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getExternalToken() {
    return externalToken;
  }

  public void setExternalToken(String externalToken) {
    this.externalToken = externalToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }
}
