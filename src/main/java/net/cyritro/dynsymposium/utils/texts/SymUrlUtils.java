package net.cyritro.dynsymposium.utils.texts;

import java.net.MalformedURLException;
import java.net.URL;

public class SymUrlUtils {

    /**
     * @param urlString string containing the url
     * @return the protocol and host part of the url, or null if the string is not a valid url
     */
    public static String getBaseUrlFromString(String urlString) {
        String result = null;
        try {
            URL url = new URL(urlString);
            result = url.getProtocol() + "://" + url.getHost();
        } catch (MalformedURLException e) {
            // A relative or invalid string logs a stack trace and returns null; callers use that
            // null to detect relative URLs.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Replaces the protocol of url with a specific protocol
     *
     * @param url
     * @param protocol
     * @return
     */
    public static String changeUrlProtocol(String url, String protocol) {
        try {
            URL parsedUrl = new URL(url);

            // only the protocol itself is replaced, not later occurrences in host or path
            int index = url.indexOf(parsedUrl.getProtocol());
            if (index >= 0) {
                url = url.substring(0, index) + protocol + url.substring(index + parsedUrl.getProtocol().length());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // If the URL is malformed, it is returned unchanged.
        return url;
    }
}
