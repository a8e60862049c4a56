/*
 * Sends signed form or query requests to the server and turns JSON replies into typed callbacks. A
 * DefaultCall gathers the provider's default params, its own params and the user token. invoke
 * then copies them, adds a "hash" computed by UtilRest over the non-excluded values plus secret
 * and method name, joins the resource segments into a slash-terminated URL, and enqueues the
 * request on the shared OkHttp client. getCallback adapts a RestCallback to OkHttp: it parses
 * successful bodies with Gson, reports HTTP errors by code, and reports I/O failures together with
 * the current connectivity. When a DebugProcessor is set, each stage is also forwarded to it, and
 * DebugEventProcessor republishes those entries on the default EventBus.
 */
package org.dratalia.mobile.sigmacore.rest.v2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

public class RestController {

    public final static String GET = "get";
    public final static String POST = "post";

    /**
     * Built lazily by getDefaultClient and shared by every controller constructed without its own
     * client.
     */
    private static OkHttpClient defaultClient;
    /**
     * Singleton returned by getDefaultInstance; it is assigned only while null, so once set it is
     * never replaced.
     */
    private static RestController defaultInstance;

    private final ConnectivityManager connectivityManager;
    private OkHttpClient client;
    private final RestParamProvider paramProvider;
    private final PreferencesWrapper preferences;

    /**
     * Null by default; while null, sendToDebug does nothing and response bodies are streamed
     * instead of buffered into a string.
     */
    private DebugProcessor debugProcessor;

    public RestController(Context context) {
        this(context, null, null);
    }

    /**
     * A null paramProvider falls back to a DefaultParamProvider and a null client to the shared
     * default client, so the one-argument constructor yields a usable controller.
     */
    public RestController(Context context, RestParamProvider paramProvider, OkHttpClient client) {
        this.preferences = new PreferencesWrapper(context);
        this.paramProvider = paramProvider == null ? createDefaultParamProvider(context) : paramProvider;
        this.client = client == null ? getDefaultClient(context) : client;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Log.v("RestController", "controller create");
    }

    /**
     * The first call builds the client from UtilRest's builder, with keystore and timeouts taken
     * from resources. Later calls return that same instance whatever context they pass.
     */
    private static OkHttpClient getDefaultClient(Context context) {
        if (defaultClient == null) {
            OkHttpClient.Builder builder = UtilRest.getDefaultClientBuilder(context);
            defaultClient = builder.build();
        }
        return defaultClient;
    }

    /**
     * The method string is trimmed and lower-cased before matching, so " POST " selects the form
     * branch; anything but get or post throws UnsupportedOperationException.
     */
    private Request buildRequest(String method, Map<String, String> params, String url) {
        Request.Builder builder;
        switch (method.trim().toLowerCase()) {
            case GET:
                // A Uri.Builder holding only query parameters renders as just the query part, e.g.
                // {a=1, b=2} gives "?a=1&b=2" in map order, which is appended after the
                // slash-terminated URL.
                Uri.Builder queryBuilder = new Uri.Builder();
                for (String param : params.keySet()) {
                    queryBuilder.appendQueryParameter(param, params.get(param));
                }
                String query = queryBuilder.build().toString();
                url += query;
                builder = new Request.Builder().url(url);
                break;
            case POST:
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    // Null values are dropped from the form body; the GET branch has no such
                    // check.
                    if (null != value) {
                        formBuilder.add(key, value);
                    }
                }
                builder = new Request.Builder()
                        .url(url)
                        .post(formBuilder.build());
                break;
            default:
                throw new UnsupportedOperationException("invalid method " + method);
        }

        return builder.build();
    }

    private RestParamProvider createDefaultParamProvider(Context context) {
        return new DefaultParamProvider(context);
    }


    /**
     * The application context is stored instead of the caller's, so the singleton does not keep a
     * shorter-lived context such as an activity alive; later calls ignore their context argument.
     */
    public static RestController getDefaultInstance(Context context) {
        if (null == defaultInstance) {
            Log.v("RestController", "getDefaultInstance: no instance found, creating");
            defaultInstance = new RestController(context.getApplicationContext());
        }
        return defaultInstance;
    }

    OkHttpClient getClient() {
        return client;
    }

    /**
     * Mutates and returns the same map; a null, empty or whitespace-only token adds nothing, so
     * any existing "token" entry is left as it was.
     */
    public Map<String, String> addTokenIfAvailable(Map<String, String> params) {
        String tk = ConnectionConfig.getInstance().getUserToken();
        if (tk != null && !tk.trim().isEmpty())
            params.put("token", tk);

        return params;
    }

    /**
     * Returns null for a null callback, which makes invoke create the call without enqueuing it.
     */
    public <ResponseType> okhttp3.Callback getCallback(RestCallback<ResponseType> callback, Class<ResponseType> clz) {
        if (null == callback) return null;

        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The connectivity flag lets callers tell an offline device from other I/O
                // failures.
                callback.onFailure(e, hasConnection());
                sendToDebug("error " + call, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        ResponseType responseObject;
                        // With a debug processor the body is read into a string once, so the same
                        // JSON can be both parsed and forwarded; otherwise Gson reads the stream
                        // directly without holding the whole body.
                        if (debugProcessor != null) {
                            String json = response.body().string();
                            Gson gson = new Gson();
                            responseObject = gson.fromJson(json, clz);
                            callback.onRestSuccess(responseObject);
                            sendToDebug("success", json);
                        } else {
                            Gson gson = new Gson();
                            responseObject = gson.fromJson(response.body().charStream(), clz);
                            callback.onRestSuccess(responseObject);
                        }
                    } else {
                        // Any non-2xx status goes to onError with only the code; the body is not
                        // parsed.
                        callback.onError(response.code());
                        sendToDebug("error", response);
                    }
                } finally {
                    // Closing in finally releases the response even when parsing or the callback
                    // throws.
                    response.close();
                }
            }
        };
    }

    public Map<String, String> getDefaultParams() {
        return paramProvider.getDefaults();
    }

    public final boolean hasConnection() {
        // A missing connectivity service and the lack of an active network both count as offline.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Precondition: resources must hold at least one element, since its last element becomes
     * "metodo"; an empty array throws ArrayIndexOutOfBoundsException. A null callback yields a
     * call that the caller must execute itself.
     */
    @CallMethod
    public Call invoke(String resource, Map<String, String> params, List<String> exclusionParams, Callback callback, String... resources) {
        // Two copies are needed. chainParams feeds the hash and loses the excluded keys, while
        // finalParams is what gets sent, so excluded params still reach the server but are not
        // covered by the hash.
        Map<String, String> chainParams = new HashMap<>();
        Map<String, String> finalParams = new HashMap<>();

        if (null != params) {
            chainParams.putAll(params);
            finalParams.putAll(params);
        }
        if (null != exclusionParams && !exclusionParams.isEmpty()) {
            for (String key : exclusionParams) {
                chainParams.remove(key);
            }
        }
        // the hash covers the non-excluded params plus the secret and the last path segment
        chainParams.put("secreto", preferences.getDebugSecret(ConnectionConfig.getInstance().getSecret()));
        chainParams.put("metodo", resources[resources.length - 1]);

        // Only finalParams gets the hash; the "secreto" and "metodo" entries stay in chainParams
        // and are not sent.
        finalParams.put("hash", UtilRest.hashParams(chainParams));

        StringBuilder urlBuilder = new StringBuilder();
        for (String s : resources) {
            urlBuilder.append(s);
            if (urlBuilder.charAt(urlBuilder.length() - 1) != '/')
                urlBuilder.append('/');
        }
        String url = urlBuilder.toString();
        sendToDebug("call start", url);
        sendToDebug("call params", finalParams);
        Log.d("RestController", "invoke: " + url);
        Request request = buildRequest(resource, finalParams, url);
        Call call = client.newCall(request);
        if (null != callback)
            FirebasePerfOkHttpClient.enqueue(call, callback);
        Log.d("RestController", "invoke: " + request);

        return call;
    }

    public void sendToDebug(String tag, Object object) {
        if (debugProcessor != null) {
            debugProcessor.newData(tag, object);
        }
    }

    /**
     * Affects only calls made after it; calls already created keep the old client.
     */
    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    public void setDebugProcessor(DebugProcessor debugProcessor) {
        this.debugProcessor = debugProcessor;
    }

    public static class DebugEvent {
        public final String tag;
        public final String data;

        public DebugEvent(String tag, String data) {
            this.tag = tag;
            this.data = data;
        }

        /**
         * Null becomes the literal text "null"; anything else is pretty-printed as JSON, so maps
         * or Response objects passed to sendToDebug appear as their Gson serialization.
         */
        public static DebugEvent fromObject(String tag, Object data) {
            DebugEvent debugEvent;

            if (data == null) {
                debugEvent = new DebugEvent(tag, "null");
            } else {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                debugEvent = new DebugEvent(tag, gson.toJson(data));
            }

            return debugEvent;
        }


    }

    public static class DebugEventProcessor implements DebugProcessor {

        @Override
        public void newData(String tag, Object data) {
            // Strings are posted unchanged so that JSON bodies are not re-encoded as quoted JSON
            // strings.
            if (data instanceof String) {
                EventBus.getDefault().post(new DebugEvent(tag, String.valueOf(data)));
            } else {
                EventBus.getDefault().post(DebugEvent.fromObject(tag, data));
            }
        }
    }

    /**
     * SOURCE retention means this marker cannot be read through reflection at runtime; it only
     * labels methods for readers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallMethod {
    }

    public interface DebugProcessor {
        void newData(String tag, Object o);
    }

    /**
     * A request reports through onRestSuccess for a parsed 2xx body, onError for other statuses,
     * or onFailure for I/O errors.
     */
    public interface RestCallback<ResponseType> {
        void onRestSuccess(ResponseType response);

        void onFailure(Throwable t, boolean hasConnection);

        void onError(int code);
    }

    public interface RestParamProvider {
        Map<String, String> getDefaults();
    }

    /**
     * Fluent description of one request, run by call(controller). The response class and service
     * must be set; method defaults to POST, and params, exclusions and callback may be null.
     */
    public static class DefaultCall<ResponseType extends SigdroidResponse> {
        private String method;
        private Map<String, String> callParams;
        private String[] service;
        private List<String> exclusionParams;
        private DefaultCallback<ResponseType> callback;
        private Class<ResponseType> clz;

        public Call call(RestController controller) {
            if (null == clz) {
                throw new NullPointerException("Response class may not be null");
            }
            // Provider defaults come first and callParams are copied over them, so a call param
            // with the same key replaces the default; the token is added last and overrides both
            // when present.
            Map<String, String> params = controller.getDefaultParams();
            Log.d("RestController", "call: " + params);
            if (null != callParams) {
                params.putAll(callParams);
            }
            params = controller.addTokenIfAvailable(params);

            return controller.invoke(method == null ? POST : method, params, exclusionParams, controller.getCallback(callback, clz), service);
        }

        public Map<String, String> getCallParams() {
            return callParams;
        }

        public DefaultCallback<ResponseType> getCallback() {
            return callback;
        }

        public Class<ResponseType> getClz() {
            return clz;
        }

        public List<String> getExclusionParams() {
            return exclusionParams;
        }

        public String getMethod() {
            return method;
        }

        public String[] getService() {
            return service;
        }

        public DefaultCall<ResponseType> setCallParams(Map<String, String> callParams) {
            this.callParams = callParams;
            return this;
        }

        /**
         * Sets the response class together with the callback, so setResponseClass is only needed
         * when no callback is given.
         */
        public DefaultCall<ResponseType> setCallback(DefaultCallback<ResponseType> callback, Class<ResponseType> clz) {
            this.callback = callback;
            this.clz = clz;
            return this;
        }

        /**
         * Takes the method from the server_default_method string resource; after trimming and
         * lower-casing it must be "get" or "post", or invoke will throw.
         */
        public DefaultCall<ResponseType> setDefaultMethod(Context context) {
            method = context.getString(R.string.server_default_method);
            return this;
        }

        public DefaultCall<ResponseType> setExclusionParams(List<String> exclusionParams) {
            this.exclusionParams = exclusionParams;
            return this;
        }

        public DefaultCall<ResponseType> setMethod(String method) {
            this.method = method;
            return this;
        }

        public DefaultCall<ResponseType> setResponseClass(Class<ResponseType> clz) {
            this.clz = clz;
            return this;
        }

        public DefaultCall<ResponseType> setService(String... service) {
            this.service = service;
            return this;
        }
    }
}
