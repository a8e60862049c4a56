package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

/**
 * The user info request
 * <pre>
 * {
 *     "accessToken": "string",
 *     "locale": "string"
 * }
 * </pre>
 */


public class UserInfoRequest extends LibConnectBaseRequest {

    //The user locale
    @SerializedName("locale")
    public String locale;

    /**
     * The token goes to the base request; only the locale is stored here.
     */
    public UserInfoRequest(String accessToken, String locale) {
        super(accessToken);
        this.locale = locale;
    }

    /**
     * Shows only the locale, so logging this object leaves out the token.
     */
    @Override
    public String toString() {
        return "UserInfoRequest{" +
                "locale='" + locale + '\'' +
                '}';
    }
}
