package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

import net.cyritro.libuniversiacore.PaginationParams;

/**
 * Base model class for every request in login operations
 * represented in java object and used in GSON parsing
 * and OkHttpClient
 */
public abstract class LibConnectBaseRequest {
    /**
     * Unique app identifier for the university app
     */
    @SerializedName("appIdentifier")
    public String mAppIdentifier = null;

    /**
     * Application version
     */
    @SerializedName("appVersion")
    public String mAppVersion = "";

    /**
     * The mAccessToken.
     */
    @SerializedName("accessToken")
    public String mAccessToken = null;

    /**
     * PaginationParams Object
     */
    @SerializedName("paginationParams")
    public PaginationParams paginationParams = null;

    /**
     * Instantiates a new login base request.
     */
    public LibConnectBaseRequest() {
    }

    /**
     * Instantiates a new login base request.
     *
     * @param token the token
     */
    public LibConnectBaseRequest(String token) {
        // Leaves the app identifier null and the version empty until set.
        mAccessToken = token;
    }

    /**
     * Gets the m access token.
     *
     * @return the m access token
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Gets the m app identifier.
     *
     * @return the m app identifier
     */
    public String getAppIdentifier() {
        return mAppIdentifier;
    }

    /**
     * Gets the m app version.
     *
     * @return the m app version
     */
    public String getAppVersion() {
        return mAppVersion;
    }

    /**
     * Gets the pagination params object.
     *
     * @return the pagination params
     */
    public PaginationParams getPaginationParams() {
        return paginationParams;
    }

    /**
     * Sets the m app identifier.
     *
     * @param appIdentifier the app identifier
     */
    public void setAppIdentifier(String appIdentifier) {
        this.mAppIdentifier = appIdentifier;
    }

    /**
     * Sets the m app version.
     *
     * @param mAppVersion the m app version
     */
    public void setAppVersion(String mAppVersion) {
        // Accepts null, which replaces the empty default.
        this.mAppVersion = mAppVersion;
    }

    /**
     * Sets the pagination params object.
     *
     * @param params the pagination params
     */
    public void setPaginationParams(PaginationParams params) {
        this.paginationParams = params;
    }

    @Override
    public String toString() {
        // The access token appears in plain text in this string.
        return "LibConnectBaseRequest{" +
                "mAppIdentifier='" + mAppIdentifier + '\'' +
                ", mAppVersion='" + mAppVersion + '\'' +
                ", mAccessToken='" + mAccessToken + '\'' +
                ", paginationParams=" + paginationParams +
                '}';
    }
}
