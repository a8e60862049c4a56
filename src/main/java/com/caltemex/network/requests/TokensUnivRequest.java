/*
 * Carries an access token plus an optional id, sent under the JSON key "id"; the one-argument
 * constructor leaves id null until setId is called.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class TokensUnivRequest extends BaseRequest {

    @SerializedName("id")
    private String id;

    public TokensUnivRequest(String accessToken, String id) {
        super(accessToken);
        this.id = id;
    }

    public TokensUnivRequest(String accessToken) {
        super(accessToken);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
