/*
 * Carries the access token and a locale string, serialized under the JSON key "locale".
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class UserInfoRequest extends BaseRequest {

    public UserInfoRequest(String accessToken, String locale) {
        super(accessToken);
        this.locale = locale;
    }

    @SerializedName("locale")
    public String locale;
}
