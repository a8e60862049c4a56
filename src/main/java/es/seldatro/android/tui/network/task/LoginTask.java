package es.seldatro.android.tui.network.task;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.interfaces.exception.JwtException;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.ApiClient;
import es.seldatro.android.tui.network.ApiSeldatro;
import es.seldatro.android.tui.network.helpers.SessionHelper;
import es.seldatro.android.tui.network.objects.Session;
import es.seldatro.android.tui.network.objects.requests.LoginRequest;
import es.seldatro.android.tui.network.objects.requests.RefreshTokenRequest;
import es.seldatro.android.tui.preferences.TuiSettings;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tarea de Login de la aplicación
 */
@SuppressWarnings("WeakerAccess")
public class LoginTask {
    private static final String TAG = "LoginTask";
    private Call<Session> sessionCall;
    private final Context context;
    private final Listener listener;
    private TuiSettings settings;
    private ApiSeldatro apiSeldatro;
    private ISessionHelper sessionHelper;
    private final boolean forceLogin;
    private final boolean allowUntrustedServer;


    /**
     * Interface a implementar para recibir los datos del login
     */
    public interface Listener {
        /**
         * Método con la respuesta correcta del Login
         */
        void onLoginCompleted();

        /**
         * Método para notificar el error en el Login
         * @param errorResponse respuesta de error del servicio
         */
        void onLoginError(ErrorResponse errorResponse);
    }

    /**
     * Creamos el login siempre desde el {@link Builder}
     * @param builder builder para construir el Login
     */
    protected LoginTask(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        apiSeldatro = builder.apiSeldatro;
        sessionHelper = builder.sessionHelper;
        forceLogin = builder.forceLogin;
        allowUntrustedServer = builder.allowUntrustedServer;
    }

    private ISessionHelper getSessionHelper() {
        if (sessionHelper == null) {
            Log.i(TAG, "No se ha establecido el SessionHelper. Se crea uno nuevo.");
            sessionHelper = new SessionHelper.Builder()
                    .settings(getSettings())
                    .build();
        }
        return sessionHelper;
    }

    private ApiSeldatro getApiSeldatro() {
        if (apiSeldatro == null) {
            Log.i(TAG, "No se ha establecido ApiSeldatro. Se crea uno nuevo.");
            // Defaults to the no-auth client, since login is performed without a session token.
            apiSeldatro = createDefaultApiClient().getNoAuthClient();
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

    private String getUserId() {
        // Passing null as default means a missing user id is sent as null in the login request.
        return getSessionHelper().getSessionParamByName("login_provider_user_id", null);
    }

    private String getToken() {
        return getSessionHelper().getApplicationToken();
    }

    private String getTokenRefresco() {
        return getSessionHelper().getServiceRefreshToken();
    }

    /**
     *
     * Ejecuta el Login a la aplicación
     *
     * Se almacenará el token de sesión recibido
     *
     */
    public void execute() {
        // forceLogin selects a full login; otherwise the stored refresh token is used.
        if (forceLogin) {
            doLogin();
        } else {
            doRefresh();
        }
    }

    /**
     * Realiza la llamada base a la API de autentificación
     */
    private void doLogin() {
        // El login se realiza siempre a través de un código de identificación de la aplicación
        String token = getToken();

        sessionCall = getApiSeldatro().doLogin(new LoginRequest(getUserId(), token));
        sessionCall.enqueue(new Callback<Session>() {
            @Override
            public void onResponse(Call<Session> call, Response<Session> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    procesarRespuestaCorrecta(response);
                } else {
                    // Login errors are parsed directly and never looped back into login, unlike
                    // refresh errors.
                    notificarCodigoErrorRecibido(response);
                }
            }

            @Override
            public void onFailure(Call<Session> call, Throwable t) {
                notificarErrorEnPeticion(call, t);
            }
        });
    }

    /**
     * Realiza la llamada base a la API de autentificación para refrescar el refresco_token recibido previamente
     */
    private void doRefresh() {
        // El refresco del token de usuario se hace a través del código refresco_token
        String tokenRefresco = getTokenRefresco();

        sessionCall = getApiSeldatro().doRefreshToken(new RefreshTokenRequest(tokenRefresco));
        sessionCall.enqueue(new Callback<Session>() {
            @Override
            public void onResponse(Call<Session> call, Response<Session> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    procesarRespuestaCorrecta(response);
                } else {
                    // A JWT error on refresh falls back to a full login through
                    // procesarErrorRecibido.
                    procesarErrorRecibido(response, R.string.error_conexion);
                }
            }

            @Override
            public void onFailure(Call<Session> call, Throwable t) {
                notificarErrorEnPeticion(call, t);
            }
        });
    }

    private void procesarRespuestaCorrecta(Response<Session> response) {
        Session session = response.body();
        // A 200 with an empty body throws NullPointerException here, inside the Retrofit callback,
        // not via the listener.
        Objects.requireNonNull(session);
        Log.d(TAG, "SessionWeb recibida");
        saveSessionSettings(session);
        if(listener != null) {
            listener.onLoginCompleted();
        }
    }

    private ErrorResponse getErrorResponse(Response<?> response) throws IOException, JwtException {
        ErrorResponse errorResponse = null;
        if (response != null && response.errorBody() != null) {
            String errorData = response.errorBody().string();
            if(errorData != null && !errorData.isEmpty()) {
                ObjectMapper mapper = new ObjectMapper();
                errorResponse = mapper.readValue(errorData, ErrorResponse.class);

                if (errorResponse != null) {
                    JwtException.throwIfJwtException(errorResponse.getTipo());
                }
            }
        }
        return errorResponse;
    }

    protected void procesarErrorRecibido(Response<?> response, int errorMessageId) {
        try {
            ErrorResponse errorResponse = getErrorResponse(response);
            if(listener != null) {
                listener.onLoginError(errorResponse);
            }
        } catch (JwtException jwte) {
            try {
                // On a JWT error the login is retried once from here; its own errors go through
                // notificarCodigoErrorRecibido, so this does not recurse.
                doLogin();
            } catch (Exception e) {
                if(listener != null) {
                    listener.onLoginError(new ErrorResponse(e, context.getString(errorMessageId)));
                }
            }
        } catch (Throwable t) {
            if (listener != null) {
                listener.onLoginError(new ErrorResponse(t, context.getString(errorMessageId)));
            }
        }
    }

    private void saveSessionSettings(Session session) {
        // The application token is replaced only when the server sends a non-empty one; the
        // service and refresh tokens are always overwritten, even with null.
        if(session.getExternalToken() != null && !session.getExternalToken().isEmpty()) {
            getSessionHelper().setApplicationToken(session.getExternalToken());
        }
        getSessionHelper().setServiceToken(session.getTokenSession());
        getSessionHelper().setServiceRefreshToken(session.getRefreshToken());
    }

    private void notificarCodigoErrorRecibido(Response<Session> response) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            // A missing error body throws and is reported as a connection error.
            ErrorResponse errorResponse = mapper.readValue(Objects.requireNonNull(response.errorBody()).string(), ErrorResponse.class);
            if(listener != null) {
                listener.onLoginError(errorResponse);
            }
        } catch (Exception e) {
            if(listener != null) {
                listener.onLoginError(new ErrorResponse(e, context.getString(R.string.error_conexion)));
            }
        }
    }

    private void notificarErrorEnPeticion(Call<Session> call, Throwable t) {
        // Como se ignoralas excepciones en caso de cancelarse la tarea, se avisa de un error
        if (call.isCanceled()) {
            Log.e(TAG, "Petición cancelada");
            // Se le notifica al usuario de un error de conexión
            if (listener != null) {
                listener.onLoginError(new ErrorResponse(t, context.getString(R.string.error_conexion)));
            }
        } else {
            if (t != null && t.getMessage() != null) {
                Log.e(TAG, t.getMessage());
            } else {
                Log.e(TAG, "No se ha definido la causa de la excepción");
            }

            if (listener != null) {
                listener.onLoginError(new ErrorResponse(t, context.getString(R.string.error_conexion)));
            }
        }
    }

    /**
     * Cancelar el proceso de Login
     */
    public void cancel() {
        // Only the latest request is cancelled; sessionCall is replaced when doLogin is retried.
        if (sessionCall != null) {
            sessionCall.cancel();
        }
    }

    /**
     * Clase constructora para realizar el LoginTask
     * @see Builder#Builder()
     */
    public static class Builder {
        private Context context;
        private Listener listener;
        private ApiSeldatro apiSeldatro;
        private ISessionHelper sessionHelper;
        private boolean forceLogin;
        private boolean allowUntrustedServer;

        /**
         * Construye la Tarea de Login
         * @return una nueva {@link LoginTask}
         */
        public LoginTask build() {
            return new LoginTask(this);
        }

        /**
         * Establece el contexto en el Login
         * @param context contexto asociado al Login
         * @return el Builder para poder incluir más parámetros
         */
        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Listener asociado al Login
         * @param listener Listener asociado al Login
         * @return el Builder para poder incluir más parámetros
         */
        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Cliente de la API de Seldatro
         * @param apiSeldatro cliente de la API de Seldatro
         * @return el Builder para poder incluir más parámetros
         */
        public Builder apiSeldatro(ApiSeldatro apiSeldatro) {
            this.apiSeldatro = apiSeldatro;
            return this;
        }

        public Builder sessionHelper(ISessionHelper sessionHelper) {
            this.sessionHelper = sessionHelper;
            return this;
        }

        /**
         * Indica que se debe forzar el login
         * @param forceLogin indica si se debe realizar un forceLogin
         * @return el Builder para poder incluir más parámetros
         */
        public Builder forceLogin(boolean forceLogin) {
            this.forceLogin = forceLogin;
            return this;
        }

        /**
         * Indica si ser permite SSL no confiables
         * @param allowUntrustedServer indica si se debe permitir un SSL que no sea confiable
         * @return el Builder para poder incluir más parámetros
         */
        public Builder allowUntrustedServer(boolean allowUntrustedServer) {
            this.allowUntrustedServer = allowUntrustedServer;
            return this;
        }
    }
}
