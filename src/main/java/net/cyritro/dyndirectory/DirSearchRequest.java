package net.cyritro.dyndirectory;

import com.google.gson.annotations.SerializedName;

/**
 * Class that represents a search request from the app to the API.
 */
final class DirSearchRequest extends DirBaseRequest {

    //All the fields required
    @SerializedName("filter")
    private String filter;

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("locale")
    private String locale;

    /**
     * Constructor that creates a request of our API that contains the App identification
     *
     * @param identifier app identifier
     */
    public DirSearchRequest(String identifier) {
        super(identifier);
    }

    /**
     * Set current locale of the app
     *
     * @param locale Locale
     */
    public void setLocale(String locale){
        this.locale = locale;
    }

    /**
     * Set access token used to request to server
     *
     * @param accessToken token to be set
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Set the filter that have to be used during the searching process
     *
     * @param filter filter text
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }
}
