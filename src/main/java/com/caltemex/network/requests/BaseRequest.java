/*
 * Shared JSON body for the app's requests. Gson writes these fields under their SerializedName
 * keys, so every subclass payload also carries the app identifier, the app version, the access
 * token and optional pagination parameters. With Gson's default settings, null fields are left out
 * of the JSON.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

import net.cyritro.libuniversiacore.PaginationParams;

public abstract class BaseRequest {

    @SerializedName("paginationParams")
    private PaginationParams paginationParams = null;

    /**
     * Fixed default that goes with every request unless a caller replaces it through the setter.
     */
    @SerializedName("appIdentifier")
    private String appIdentifier = "uja";

    @SerializedName("appVersion")
    private String appVersion = "7.10.1";

    /**
     * Stays null for subclasses built with the no-argument constructor, such as TokensRequest or
     * PostFormRequest, unless setmAccessToken is called.
     */
    @SerializedName("accessToken")
    private String accessToken = null;

    public BaseRequest() {
        // default
    }

    public BaseRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    public PaginationParams getPaginationParams() {
        return paginationParams;
    }

    public void setPaginationParams(PaginationParams paginationParams) {
        this.paginationParams = paginationParams;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setmAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
