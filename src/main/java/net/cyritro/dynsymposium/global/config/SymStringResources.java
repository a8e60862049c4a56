/*
 * Bundles the identifiers and credentials needed to call the server. Five values are fixed at
 * construction, and an auth token starts empty and can be replaced later through its setter.
 */
package net.cyritro.dynsymposium.global.config;

/**
 * Holds the server API configuration values.
 */
public final class SymStringResources {

    private String appIdentifier;
    private String environment;
    private String userId;
    private String baseUrl;
    private String symposiumApiKey;
    /**
     * Starts as an empty string rather than null, so reads made before setSymposiumAuthToken is
     * called get "".
     */
    private String symposiumAuthToken = "";

    public SymStringResources(String appIdentifier, String environment, String userId, String baseUrl, String symposiumApiKey) {
        this.appIdentifier = appIdentifier;
        this.environment = environment;
        this.userId = userId;
        this.baseUrl = baseUrl;
        this.symposiumApiKey = symposiumApiKey;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getUserId() {
        return userId;
    }

    public String getSymposiumApiKey() {
        return symposiumApiKey;
    }

    public String getSymposiumAuthToken() {
        return symposiumAuthToken;
    }

    /**
     * Stores the value as given with no null check, so a null passed here is what
     * getSymposiumAuthToken later returns.
     */
    public void setSymposiumAuthToken(String symposiumAuthToken) {
        this.symposiumAuthToken = symposiumAuthToken;
    }
}
