/*
 * Builds its own OkHttp client, optionally trusting a server keystore and adding a subclass
 * interceptor, and wraps it in a RestController. Subclasses compose URLs from the configured base
 * and the SIGDROID path, start their parameters from the current token, and call post. post merges
 * the controller's default parameters, splits the URL into base and method, and hands the call to
 * the controller with the exclusion list and a parsing callback. ConnectionConfig must be
 * configured before construction and before every URL or token lookup.
 */
package org.dratalia.mobile.sigmacore.rest;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.rest.v2.RestController;
import org.dratalia.mobile.sigmacore.rest.v2.UtilRest;

/**
 * Older REST layer kept for the deprecated module services: signed form posts to a composed URL,
 * carried out by a {@link RestController} of its own.
 */
@Deprecated
public class RestWrapper {

    /** Path of the SIGDROID services, first part of a composed URL. */
    protected final String SIGDROID;

    private final RestController controller;

    /**
     * @param keystoreName trust store asset of the server, none when empty
     * @param keystoreKey  its password
     * @param provider     default parameters of every request, the default provider when null
     */
    public RestWrapper(Context context, String keystoreName, String keystoreKey, ParamProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (keystoreName != null && !keystoreName.isEmpty()) {
            UtilRest.installTrustManager(context, builder, keystoreName, keystoreKey);
        }
        // getInterceptor can be overridden and is called from the constructor, so an override runs
        // before the subclass's own fields are initialised.
        Interceptor interceptor = getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        controller = new RestController(context, provider, builder.build());
        // Read once, so a later reconfiguration does not change this wrapper's path.
        SIGDROID = ConnectionConfig.getInstance().getSigdroid();
    }

    /** Interceptor added to the client; none by default. */
    public Interceptor getInterceptor() {
        return null;
    }

    /** Parameters left out of the request hash; none by default. */
    protected List<String> getExclusion() {
        return null;
    }

    protected String getToken() {
        return ConnectionConfig.getInstance().getUserToken();
    }

    /** The server URL followed by the given parts, e.g. (SIGDROID, "metodo"). */
    protected String composeUrl(String... parts) {
        StringBuilder url = new StringBuilder(ConnectionConfig.getInstance().getUrlBase());
        for (String part : parts) {
            // Adds a slash only when the text so far does not end in one. For example, a base
            // ending in "/" with parts ("sigdroid", "metodo") gives base + "sigdroid/metodo".
            // Parts that start with a slash are not trimmed.
            if (url.charAt(url.length() - 1) != '/') url.append('/');
            url.append(part);
        }
        return url.toString();
    }

    protected Map<String, String> getEmptyWithCurrentToken() {
        Map<String, String> params = new HashMap<>();
        String token = getToken();
        // With no stored token, the key is left out rather than sent empty.
        if (token != null) params.put("token", token);
        return params;
    }

    /**
     * Posts the default parameters plus the given ones to the URL, whose last segment is the
     * method; the answer is parsed as the given class and handed to the callback.
     */
    protected <T> void post(String url, Map<String, String> params, RestCallback<T> callback, Class<T> responseClass) {
        // One trailing slash is dropped first so the last segment is the method. For example,
        // ".../sigdroid/metodo/" splits into ".../sigdroid" and "metodo".
        String clean = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        int split = clean.lastIndexOf('/');
        Map<String, String> all = controller.getDefaultParams();
        // Because of putAll, a given parameter replaces a default with the same key.
        all.putAll(params);
        // getExclusion lets a subclass keep parameters out of the request hash; null means none.
        controller.invoke(RestController.POST, all, getExclusion(), controller.getCallback(callback, responseClass),
                clean.substring(0, split), clean.substring(split + 1));
    }

    /**
     * Result of a post.
     */
    public interface RestCallback<T> extends RestController.RestCallback<T> {
    }
}
