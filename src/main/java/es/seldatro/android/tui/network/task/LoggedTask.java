package es.seldatro.android.tui.network.task;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.interfaces.exception.JwtException;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.ApiClient;
import es.seldatro.android.tui.network.ApiSeldatro;
import es.seldatro.android.tui.network.helpers.SessionHelper;
import es.seldatro.android.tui.preferences.TuiSettings;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Tarea realizada con usuario logueado
 *
 */
@SuppressWarnings("unused")
public abstract class LoggedTask {
    private static final String TAG = "LoggedTask";

    protected Context context;
    ISessionHelper sessionHelper;
    TuiSettings settings;
    ApiSeldatro apiSeldatro;
    ApiSeldatro apiSeldatroNoAuth;
    protected boolean allowUntrustedServer;

    LoginTask loginTask;

    /**
     * Construye cada una de las tareas logeadas
     */
    protected LoggedTask() {
        // No se permite construir desde fuera la clase
    }

    /**
     * Tarea realizada en caso de éxito
     *
     * Se implementará la lógicala tarea en si
     */
    protected abstract void doLoggedTask();

    /**
     * Llamada en caso de cancelación del servicio
     */
    protected abstract void onCancel();

    protected abstract BaseListener getListener();

    public abstract static class BaseBuilder<T extends LoggedTask, B extends BaseBuilder<T, B>> {
        /**
         * Created in the constructor through createObject, so every setter fills in the same
         * instance that build returns; one builder yields one task.
         */
        protected final T objeto;

        protected BaseBuilder() {
            objeto = createObject();
        }

        protected abstract T createObject();

        protected abstract B self();

        public B context(Context context) {
            objeto.context = context;
            return self();
        }

        public B settings(TuiSettings settings) {
            objeto.settings = settings;
            return self();
        }

        public B apiSeldatro(ApiSeldatro apiSeldatro) {
            objeto.apiSeldatro = apiSeldatro;
            return self();
        }

        public B apiSeldatroNoAuth(ApiSeldatro apiSeldatroNoAuth){
            objeto.apiSeldatroNoAuth = apiSeldatroNoAuth;
            return self();
        }

        public B sessionHelper(ISessionHelper sessionHelper) {
            objeto.sessionHelper = sessionHelper;
            return self();
        }

        public B allowUntrustedServer(boolean allowUntrustedServer) {
            objeto.allowUntrustedServer = allowUntrustedServer;
            return self();
        }

        public T build() {
            return objeto;
        }
    }

    protected ISessionHelper getSessionHelper() {
        if (sessionHelper == null) {
            Log.i(TAG, "No se ha establecido el SessionHelper. Se crea uno nuevo.");
            // Defaults are created lazily; getSettings needs context, so a task built without
            // context or settings fails here.
            sessionHelper = new SessionHelper.Builder()
                    .settings(getSettings())
                    .build();
        }
        return sessionHelper;
    }

    protected ApiSeldatro getApiSeldatroNoAuth(){
        if (apiSeldatroNoAuth == null) {
            Log.i(TAG, "No se ha establecido ApiSeldatro. Se crea uno nuevo.");
            // The login and refresh calls use the no-auth client; the authenticated client from
            // getApiSeldatro is for the task's own requests.
            apiSeldatroNoAuth = createDefaultApiClient().getNoAuthClient();
        }
        return apiSeldatroNoAuth;
    }

    protected ApiSeldatro getApiSeldatro() {
        if (apiSeldatro == null) {
            Log.i(TAG, "No se ha establecido ApiSeldatro. Se crea uno nuevo.");
            apiSeldatro = createDefaultApiClient().getClient();
        }
        return apiSeldatro;
    }

    protected TuiSettings getSettings() {
        if (settings == null) {
            Log.i(TAG, "No se han establecido los settings. Se crean unos nuevos.");
            settings = new TuiSettings(context);
        }
        return settings;
    }

    private ApiClientBase<ApiSeldatro> createDefaultApiClient() {
        return new ApiClient.Builder()
                .sessionHelper(getSessionHelper())
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(allowUntrustedServer)
                .build();
    }

    private boolean isSessionOk() {
        boolean tokenOk = false;
        try {
            // A session counts as valid only if the service token is non-null and non-empty;
            // expiry is not checked here, so an expired token is detected later through a JWT
            // error from the server.
            if (getSessionHelper().getServiceToken() != null && !getSessionHelper().getServiceToken().isEmpty()) {
                tokenOk = true;
            }
        } catch (Exception e) {
            // Any exception while reading the token is treated as having no session, which makes
            // execute go through a forced login instead of failing.
            Log.w(TAG, "No hay token de sesión o no es válido", e);
        }
        return tokenOk;
    }

    /**
     *
     * Ejecuta la tarea logeada.
     *
     * Primero comprobará si hay un token de Sesion.
     * Si no existe lo consigue y luego realiza la tarea.
     * En cambio si hay un token, directamente realiza la tarea.
     *
     * Esto se realiza ya que la tarea de login se recibe un TOKEN de sesión de la app.
     *
     */
    public void execute() throws NetworkTaskException {
        // With a token the task runs at once; without one, doLoggedTask runs later from the login
        // listener, on the login request's callback.
        if (isSessionOk()) {
            doLoggedTask();
        } else {
            doLoginAndTask();
        }
    }

    private void doLoginOrRefreshAndTask(boolean forceLogin) throws NetworkTaskException {
        try {
            loginTask = new LoginTask.Builder()
                    .context(context)
                    .apiSeldatro(getApiSeldatroNoAuth())
                    .sessionHelper(getSessionHelper())
                    .forceLogin(forceLogin)
                    .listener(newLoginTaskListener())
                    .allowUntrustedServer(allowUntrustedServer)
                    .build();
            // Only RuntimeException is wrapped; failures of the asynchronous request reach the
            // listener through onLoginError, not as exceptions here.
            loginTask.execute();
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new NetworkTaskException(e);
        }
    }

    /**
     * Realiza el login de la aplicación y las tarea
     *
     * Necesaria al no tener un valor para el servicio_token de la aplicación
     */
    public void doLoginAndTask() throws NetworkTaskException {
        doLoginOrRefreshAndTask(true);
    }

    /**
     * Realiza el refresco del token y el login de la aplicación y la tarea
     *
     * Necesario al tener un valor para el refresco_token de la aplicación
     */
    public void doRefreshAndTask() throws NetworkTaskException {
        doLoginOrRefreshAndTask(false);
    }

    /**
     * Listenes asociado al hecho de hacer login o realizar la petición
     */
    private LoginTask.Listener newLoginTaskListener() {
        return new LoginTask.Listener() {
            @Override
            public void onLoginCompleted() {
                // Runs the task again after login, so a task whose request fails with a JWT error
                // again will keep re-logging in without limit.
                doLoggedTask();
            }

            @Override
            public void onLoginError(ErrorResponse errorResponse) {
                if (getListener() != null) {
                    getListener().onError(errorResponse);
                }
            }
        };
    }

    /**
     * Configura la tarea en base a lo permitido como atributos extras en la tarea para realizarla
     */
    protected void doConfigTask() {
        try {
            AppConfigTask configTask = new AppConfigTask.Builder()
                    .context(context)
                    .allowUntrustedServer(allowUntrustedServer)
                    .apiSeldatro(apiSeldatro)
                    .settings(getSettings())
                    .sessionHelper(sessionHelper)
                    .build();
            configTask.execute();
        } catch (NetworkTaskException e) {
            // A config failure is only logged; the logged task goes on anyway.
            Log.w(TAG, e);
        }
    }

    private ErrorResponse getErrorResponse(Response<?> response) throws IOException, JwtException {
        ErrorResponse errorResponse = null;
        if (response != null && response.errorBody() != null) {
            String errorData = response.errorBody().string();
            if(errorData != null && !errorData.isEmpty()) {
                ObjectMapper mapper = new ObjectMapper();
                // The Jackson mapping can throw IOException on malformed JSON; it is handled by
                // procesarErrorRecibido's Throwable branch.
                errorResponse = mapper.readValue(errorData, ErrorResponse.class);

                if (errorResponse != null) {
                    // A JWT error type is turned into an exception so the caller can log in or
                    // refresh instead of reporting the error.
                    JwtException.throwIfJwtException(errorResponse.getTipo());
                }
            }
        }
        return errorResponse;
    }

    protected void procesarErrorRecibido(Response<?> response, int errorMessageId) {
        try {
            ErrorResponse errorResponse = getErrorResponse(response);
            if(getListener() != null) {
                getListener().onError(errorResponse);
            }
        } catch (JwtException jwte) {
            try {
                // An authentication JWT error forces a full login; any other JWT error tries a
                // token refresh. Either way the task is repeated on success.
                if (jwte.isJwtAutenticationException()) {
                    // Si el error es de autentificación, se realiza el login y la tarea
                    doLoginAndTask();
                } else {
                    // En el caso contrario, se refresca la llave y se realiza el la tarea
                    doRefreshAndTask();
                }
            } catch (Exception e) {
                if (getListener() != null) {
                    // Any failure to relogin is reported with the task-specific message, which
                    // needs context to be set.
                    getListener().onError(new ErrorResponse(e, context.getString(errorMessageId)));
                }
            }
        } catch (Throwable t) {
            if (getListener() != null) {
                getListener().onError(new ErrorResponse(t, context.getString(errorMessageId)));
            }
        }
    }

    protected void notificarErrorEnPeticion(Call<?> call, Throwable t, int errorMessageId) {
        if (call.isCanceled()) {
            Log.e(TAG, "Petición cancelada");
        } else {
            ErrorResponse errorResponse;
            Class<? extends Throwable> clazz = t.getClass();
            String exClass = clazz.getSimpleName();
            // Compared by simple name, so any class called UnknownHostException maps to the
            // connection-error message, not only java.net's.
            if("UnknownHostException".equals(exClass)) {
                errorResponse = new ErrorResponse(t, context.getString(R.string.error_conexion));
            } else {
                errorResponse = new ErrorResponse(t, context.getString(errorMessageId));
            }

            // Checking t for null here comes after t.getClass above, which would already have
            // thrown on null.
            if (t != null && t.getMessage() != null) {
                t.printStackTrace();
                Log.e(TAG, t.getMessage());
            } else {
                Log.e(TAG, "No se ha definido la causa de la excepción");
            }

            if (getListener() != null) {
                getListener().onError(errorResponse);
            }
        }
    }

    public void cancel() {
        // Cancels the task's own call and the pending login; either may not have started yet.
        onCancel();
        if (loginTask != null) {
            loginTask.cancel();
        }
    }

    /**
     * Listener con los métodos mínimos de la aplicación
     */
    public interface BaseListener {
        /**
         * Error indicado desde el servicio Seldatro ({@link ErrorResponse} devuelto por el servicio)
         */
        void onError(ErrorResponse errorResponse);
    }
}
