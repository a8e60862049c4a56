/*
 * Bundles five strings from the host for the directory screens. They are set once through the
 * constructor and read back through getters. Nothing checks them, so null or empty values reach
 * callers unchanged.
 */
package net.cyritro.dyndirectory;

/**
 * Holds the host's settings for the directory: app identifier, server base URL, environment, help
 * text and the key name of the item that opened the directory.
 */
public final class DirStringResources {

    private String appIdentifier;
    private String baseUrl;
    private String environment;
    private String helpMessage;
    private String keyName;

    public DirStringResources(String appIdentifier, String baseUrl, String environment, String helpMessage, String keyName) {
        this.appIdentifier = appIdentifier;
        this.baseUrl = baseUrl;
        this.environment = environment;
        this.helpMessage = helpMessage;
        this.keyName = keyName;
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

    public String getHelpMessage() {
        return helpMessage;
    }

    /**
     * Returns keyName, the fifth constructor argument.
     */
    public String getKeyame() {
        return keyName;
    }
}
