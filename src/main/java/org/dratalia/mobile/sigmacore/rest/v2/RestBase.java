/*
 * Shared setup for the v2 REST helpers: it holds a RestController, the connection settings and a
 * Gson instance. It gives subclasses URL building, call execution and JSON parsing. A call passed
 * to execute gets its method and URL filled in when unset and is then run by the controller.
 * extractResponse can read the JSON of a call into a class.
 */
package org.dratalia.mobile.sigmacore.rest.v2;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;

public class RestBase {

    private final Gson gson;
    protected final RestController mController;
    private final ConnectionConfig connectionConfig;
    protected Context context;

    public RestBase(Context context) {
        this(context, null, null);
    }

    /**
     * Supplying a provider or a client builds a dedicated RestController; with neither, every
     * helper shares the default instance.
     */
    public RestBase(Context context, RestController.RestParamProvider provider, OkHttpClient httpClient) {
        this.context = context.getApplicationContext();
        connectionConfig = ConnectionConfig.getInstance();
        boolean shouldOverride = provider != null || httpClient != null;
        if (shouldOverride)
            Log.v("RestBase", getClass().getSimpleName() + ": override detected, building controller");
        mController = shouldOverride ? new RestController(context, provider, httpClient) :
                RestController.getDefaultInstance(context);
        gson = new Gson();
    }

    private void prepareCall(RestController.DefaultCall call, String... src) {
        if (call == null) throw new NullPointerException("call may not be null");
        if (src == null) throw new NullPointerException("url may not be null");
        if (src.length == 0) throw new IllegalStateException("url may not be empty");

        // Values already set on the call take precedence; only a missing method or service is
        // filled in.
        if (call.getMethod() == null)
            call.setDefaultMethod(context);
        if (call.getService() == null)
            call.setService(composeUrl(src));
    }

    /**
     * Prepends the base URL: (apr, x) gives [base, apr, x], so src must not already contain the
     * base.
     */
    protected String[] composeUrl(String... src) {
        String[] url = new String[src.length + 1];
        url[0] = connectionConfig.getUrlBase();
        System.arraycopy(src, 0, url, 1, src.length);
        return url;
    }

    protected final Call execute(RestController.DefaultCall call, String... src) {
        prepareCall(call, src);
        return call.call(mController);
    }

    /**
     * Runs the call synchronously, so it must not be used on the main thread, where Android
     * rejects network access.
     */
    protected <E> E extractResponse(Call call, Class<E> clazz) throws Exception {
        return gson.fromJson(FirebasePerfOkHttpClient.execute(call).body().charStream(), clazz);
    }

    protected final String getApr() {
        return connectionConfig.getApr();
    }

    protected final OkHttpClient getClient() {
        return mController.getClient();
    }

    protected final String getSigdroid() {
        return connectionConfig.getSigdroid();
    }

    public void sendToDebug(String title, Object object) {
        mController.sendToDebug(title, object);
    }

    public void setDebugProcessor(RestController.DebugProcessor debugProcessor) {
        mController.setDebugProcessor(debugProcessor);
    }
}
