/*
 * Request body that adds locale, destinyType and keyName to the BaseRequest fields. All three are
 * set at construction and can be changed later through the setters.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class ContentInfoRequest extends BaseRequest {

    @SerializedName("locale")
    private String locale = null;
    @SerializedName("destinyType")
    private String destinyType = null;
    @SerializedName("keyName")
    private String keyName = null;

    /**
     * Any null argument leaves that key out of Gson's default output. RequestManager.getRequest
     * has no branch for this class, so callers construct it directly.
     */
    public ContentInfoRequest(String accessToken, String locale, String destinyType, String keyName)
    {
        super(accessToken);

        this.locale = locale;
        this.destinyType = destinyType;
        this.keyName = keyName;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getDestinyType() {
        return destinyType;
    }

    public void setDestinyType(String destinyType) {
        this.destinyType = destinyType;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
