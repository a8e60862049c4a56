/*
 * Base for Retrofit clients: it builds signed parameter maps and sends calls whose outcome is
 * posted as EventBus events. A subclass calls getBuilder, adds its own keys and a service name,
 * and create merges in the provider defaults and the user token. It then adds a hash computed over
 * a copy of the map that also carries the service name and the configured secret. The finished map
 * goes into a Retrofit call passed to execute. Alternatively, an AfterJob is run by OnResponseTask
 * on a background thread, and its success or error event is posted once it finishes.
 */
package org.dratalia.mobile.sigmacore.rest.retrofit;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.dratalia.mobile.sigmacore.integration.BuildHelper;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.model.server.SigdroidResponse;
import org.dratalia.mobile.sigmacore.rest.DefaultParamProvider;
import org.dratalia.mobile.sigmacore.rest.EventCallback;
import org.dratalia.mobile.sigmacore.rest.ParamProvider;
import org.dratalia.mobile.sigmacore.rest.ServerErrorEvent;
import org.dratalia.mobile.sigmacore.rest.ServerSuccessEvent;
import org.dratalia.mobile.sigmacore.rest.v2.UtilRest;

import retrofit2.Call;

public abstract class BaseClient<T> {

    /**
     * Read once when the class loads and shared by every client and nested class for the
     * debug-only logging.
     */
    protected static final BuildHelper buildInfo = BuildHelper.get();
    private final ParamProvider paramProvider;
    private final RetrofitHelper retrofitHelper;

    /**
     * Null when no service class is given, as with the one-argument constructor; in that case
     * getService is the way to obtain a service.
     */
    protected final T mainService;

    public BaseClient(Context context) {
        this(context, null);
    }

    public BaseClient(Context context, Class<T> serviceClass) {
        retrofitHelper = RetrofitHelper.getHelper();
        paramProvider = new DefaultParamProvider(context);
        mainService = serviceClass == null ? null : retrofitHelper.getService(serviceClass);
    }

    public BaseClient(Context context, Class<T> serviceClass, ParamProvider paramProvider) {
        retrofitHelper = RetrofitHelper.getHelper();
        this.paramProvider = paramProvider;
        mainService = serviceClass == null ? null : retrofitHelper.getService(serviceClass);
    }

    /**
     * Signs params in place. The hash is computed over a copy, so excluded keys still travel in
     * the request while metodo and secreto do not, and hash is the only entry added. For example,
     * params {usuario, password, av} with exclusion [password] and metodo identificacion are
     * hashed as {usuario, av, metodo, secreto}.
     */
    private static void addHash(Map<String, String> params, List<String> exclusion, String metodo) {
        // copiar mapa
        final Map<String, String> hashParams = new HashMap<>(params);
        // quitar parametros de exclusion
        if (exclusion != null && !exclusion.isEmpty()) {
            for (String s : exclusion) hashParams.remove(s);
        }
        // colocar metodo
        hashParams.put("metodo", metodo);
        // colocar secreto
        hashParams.put("secreto", ConnectionConfig.getInstance().getSecret());
        // generar y almacenar hash
        String hash = UtilRest.hashParams(hashParams);
        params.put("hash", hash);
    }

    protected ParamBuilder getBuilder() {
        return new ParamBuilder(this);
    }

    protected final <R extends SigdroidResponse, S extends ServerSuccessEvent<R>, E extends ServerErrorEvent>
    void execute(Call<R> call, S successEvent, E errorEvent) {
        if (buildInfo.DEBUG) Log.d("retrofit", "execute: " + call.request());
        call.enqueue(new EventCallback<>(successEvent, errorEvent));
    }

    protected final <R> R getService(Class<R> serviceClass) {
        return retrofitHelper.getService(serviceClass);
    }

    /**
     * Returns the provider's defaults with the current user token put under token when one is set;
     * with no token, that key is left as the provider wrote it.
     */
    protected final Map<String, String> tokenDefaults() {
        // obtener parametros
        final Map<String, String> params = paramProvider.getDefaults();
        // colocar token si existe
        final String token = ConnectionConfig.getInstance().getUserToken();
        if (token != null) params.put("token", token);
        // retornar
        return params;
    }

    /**
     * Strips at most one trailing slash: base/ becomes base, base// becomes base/, and null or
     * empty input comes back unchanged.
     */
    protected static String clean(String url) {
        // quitar slash al final
        if (url != null && !url.isEmpty() && url.charAt(url.length() - 1) == '/')
            url = url.substring(0, url.length() - 1);
        // retornar url
        return url;
    }

    protected static String getApr() {
        return clean(ConnectionConfig.getInstance().getApr());
    }

    protected static String getSigdroid() {
        return clean(ConnectionConfig.getInstance().getSigdroid());
    }

    /**
     * Single-use builder: built starts true and create sets it to false, so a second create on the
     * same instance throws. Keys may be added before or after setService, since nothing is merged
     * until create.
     */
    public static class ParamBuilder {

        private final Map<String, String> params;
        private final BaseClient client;

        private String service;
        private List<String> exclusion;

        private boolean built;

        protected ParamBuilder(BaseClient originator) {
            params = new HashMap<>();
            client = originator;
            built = true;
        }

        public ParamBuilder add(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * A missing service is reported before reuse. Defaults are put after the caller's keys, so
         * a default or token with the same name overwrites an added value. The returned map is the
         * builder's own, not a copy.
         */
        public Map<String, String> create() {
            // cuando falta el parametro 'service' es obligatorio agregarlo
            if (service == null)
                throw new IllegalStateException("missing mainService");
            // si ya fue ejecutado, no poder volverlo a usar
            if (!built)
                throw new IllegalStateException("already built");
            // colocar defaults
            params.putAll(client.tokenDefaults());
            // agregar hash
            addHash(params, exclusion, service);
            built = false;
            // solo se registran las claves, no los valores (password, token)
            if (buildInfo.DEBUG) Log.v("ParamBuilder", service + " " + params.keySet());
            return params;
        }

        public ParamBuilder setExclusion(List<String> exclusion) {
            this.exclusion = exclusion;
            return this;
        }

        /**
         * @param service The apr mainService that corresponds to this request
         *
         * @return Builder instance
         */
        public ParamBuilder setService(String service) {
            this.service = service;
            return this;
        }
    }

    /**
     * Carries both events plus a success flag that run must set, since OnResponseTask picks which
     * event to post by it; sticky stays false unless setSticky is called.
     */
    public abstract static class AfterJob<S extends ServerSuccessEvent<?>, E extends ServerErrorEvent> {

        protected final S successEvent;
        protected final E errorEvent;

        protected boolean success;
        private boolean sticky;

        public AfterJob(S successEvent, E errorEvent) {
            this.successEvent = successEvent;
            this.errorEvent = errorEvent;
        }

        public abstract void run();

        public void setSticky(boolean sticky) {
            this.sticky = sticky;
        }
    }

    public static class OnResponseTask extends AsyncTask<AfterJob, Void, AfterJob> {

        @Override
        protected AfterJob doInBackground(AfterJob... jobs) {
            //lanzar job
            if (buildInfo.DEBUG) Log.v("OnResponseTask", "job start");
            // Only the first job passed to execute is run, on AsyncTask's background thread;
            // onPostExecute, which posts the event, runs on the main thread.
            jobs[0].run();
            if (buildInfo.DEBUG) Log.v("OnResponseTask", "job end");
            return jobs[0];
        }

        @Override
        protected void onPostExecute(AfterJob job) {
            // If run leaves success false, the error event is posted even when run never filled it
            // in.
            Object event;
            if (job.success) {
                if (buildInfo.DEBUG) Log.v("OnResponseTask", "success");
                event = job.successEvent;
            } else {
                if (buildInfo.DEBUG) Log.v("OnResponseTask", "error");
                event = job.errorEvent;
            }
            post(event, job.sticky);
        }

        /**
         * EventBus keeps sticky events after posting, so a subscriber that registers later still
         * receives the latest one of that type.
         */
        public static void post(Object event, boolean sticky) {
            if (sticky)
                EventBus.getDefault().postSticky(event);
            else
                EventBus.getDefault().post(event);
        }
    }
}
