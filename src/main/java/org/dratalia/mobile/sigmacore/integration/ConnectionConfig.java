/*
 * One process-wide instance holds the server URL, the SIGDROID and APR paths and the secret, all
 * fixed at creation, plus the user's token and id, which change on login and logout.
 * initWithValues must run before getInstance, which otherwise throws IllegalStateException. A
 * later init replaces the instance and so drops the stored user. Static access locks on the class,
 * and the user fields lock on the instance, so readers see the latest update.
 */
package org.dratalia.mobile.sigmacore.integration;

/**
 * Server connection values (base URL, APR and SIGDROID paths, server key) and the current user's
 * token and id. Set up by LibraryConfiguration.configure(); a library configured by a host app is
 * EXTERNAL, so its requests carry the host user (pocket) fields.
 */
public final class ConnectionConfig {

    private static ConnectionConfig instance;

    public final boolean EXTERNAL;

    private final String urlBase;
    private final String sigdroid;
    private final String apr;
    private final String secret;

    /**
     * Unlike the final server values, these two change per user. They are null until set, and null
     * again after resetUser.
     */
    private String userToken;
    private String userID;

    private ConnectionConfig(String urlBase, String sigdroid, String apr, String secret, boolean external) {
        this.urlBase = urlBase;
        this.sigdroid = sigdroid;
        this.apr = apr;
        this.secret = secret;
        this.EXTERNAL = external;
    }

    public static synchronized ConnectionConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SIGMA library not configured: call LibraryConfiguration.configure()");
        }
        return instance;
    }

    public static synchronized void initWithValues(String urlBase, String sigdroid, String apr, String secret) {
        // This is the only place the private constructor is called, so EXTERNAL is always true.
        instance = new ConnectionConfig(urlBase, sigdroid, apr, secret, true);
    }

    public static synchronized void resetUser() {
        if (instance != null) {
            // Clears the token and id in one locked step. Before configuration this does nothing
            // rather than throwing.
            instance.updateUserData(null, null);
        }
    }

    public String getApr() {
        return apr;
    }

    public String getSecret() {
        return secret;
    }

    public String getSigdroid() {
        return sigdroid;
    }

    public String getUrlBase() {
        return urlBase;
    }

    public synchronized String getUserID() {
        return userID;
    }

    public synchronized String getUserToken() {
        return userToken;
    }

    public synchronized void updateToken(String token) {
        this.userToken = token;
    }

    public synchronized void updateUserData(String token, String userId) {
        this.userToken = token;
        this.userID = userId;
    }

    public synchronized void updateUserID(String userId) {
        this.userID = userId;
    }
}
