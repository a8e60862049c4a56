/*
 * String helpers for the module network clients: they turn a configured service URL into a base
 * URL that ends in a slash, with or without the API path, and give the device language for the
 * Accept-Language header.
 */
package es.seldatro.android.commons.network.helpers;

import java.util.Locale;

/**
 * Builds the base URLs of the module clients from a service URL, and the language header value.
 */
public final class NetworkUtils {

    /**
     * Path under the service URL where the versioned API (v6/..., v1/...) is published.
     */
    public static final String API_SUFFIX = "api/";

    private NetworkUtils() {
    }

    /**
     * Base URL of the API of a service: the service URL with a trailing slash, followed by the API path.
     */
    public static String calculateEndPoint(String serviceUrl) {
        return calculateEndPointNoSuffix(serviceUrl) + API_SUFFIX;
    }

    /**
     * The service URL with a trailing slash, as Retrofit needs it for a base URL.
     */
    public static String calculateEndPointNoSuffix(String serviceUrl) {
        // Adds one slash only when none ends the URL, so "x//" stays as it is. A null URL throws
        // NullPointerException.
        return serviceUrl.endsWith("/") ? serviceUrl : serviceUrl + "/";
    }

    /**
     * The default locale as a BCP 47 tag (e.g. "es-ES"), for the Accept-Language header.
     */
    public static String localeToBcp47Language() {
        // Reads the default locale on each call, so a locale change after start-up shows in the
        // next header.
        return Locale.getDefault().toLanguageTag();
    }
}
