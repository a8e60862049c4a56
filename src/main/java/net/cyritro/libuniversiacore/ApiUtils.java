/*
 * Static lookup of outside-service API keys from system properties; it cannot be instantiated.
 */
package net.cyritro.libuniversiacore;

/**
 * API keys of the outside services (YouTube), per build flavour.
 */
public class ApiUtils {

    private ApiUtils() {
    }

    /**
     * The key of the flavour ("release", ...) from the setting uja.youtube.key.&lt;flavour&gt;, or the one
     * of uja.youtube.key; empty when none is set.
     */
    public static String getKey(String flavour) {
        // A null flavour looks up uja.youtube.key.null. The result is never null.
        return System.getProperty("uja.youtube.key." + flavour, System.getProperty("uja.youtube.key", ""));
    }
}
