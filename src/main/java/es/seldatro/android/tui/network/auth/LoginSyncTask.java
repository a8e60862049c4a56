/*
 * Logs in to or refreshes a backend session synchronously, then stores the tokens the backend
 * returns. doLogin and doRefresh each build a request from values read through the session helper,
 * then share one path. The Retrofit call runs on the calling thread, and an I/O failure becomes a
 * NetworkTaskException with a localized message. An unsuccessful HTTP response goes to the backend
 * error notifier, and a successful body has its tokens written back through the same helper.
 */
package es.seldatro.android.tui.network.auth;

import android.content.Context;
import android.util.Log;

import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.interfaces.exception.ErrorBackendParserKt;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.ApiSeldatro;
import es.seldatro.android.tui.network.helpers.SessionHelper;
import es.seldatro.android.tui.network.objects.Session;
import es.seldatro.android.tui.network.objects.requests.LoginRequest;
import es.seldatro.android.tui.network.objects.requests.RefreshTokenRequest;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class LoginSyncTask {
  private static final String TAG = "LoginTask";

  private final Context context;
  /**
   * Holds the call most recently built by doLogin or doRefresh; each of them creates a fresh one,
   * since a Retrofit call can be executed only once.
   */
  private Call<Session> sessionCall;
  private final ApiSeldatro apiSeldatro;
  private final ISessionHelper sessionHelper;

  protected LoginSyncTask(Builder builder) {
    this.context = builder.context;
    this.apiSeldatro = builder.apiSeldatro;
    this.sessionHelper = builder.sessionHelper;
  }

  private String getUserId() {
    return sessionHelper.getSessionParamByName(
      SessionHelper.USER_ID,
      null
    );
  }

  private String getToken() {
    return sessionHelper.getApplicationToken();
  }

  private String getTokenRefresco() {
    return sessionHelper.getServiceRefreshToken();
  }

  /**
   * Sends the current user id and application token, both read through the session helper at call
   * time.
   */
  public void doLogin() throws NetworkTaskException {
    String token = getToken();

    sessionCall = apiSeldatro.doLogin(
      new LoginRequest(getUserId(),token));

    procesarRespuestaLoginORefresh(sessionCall);

  }

  /**
   * Exchanges the stored refresh token for new tokens; a successful answer overwrites the stored
   * service and refresh tokens.
   */
  public void doRefresh() throws NetworkTaskException {
    String tokenRefresco = getTokenRefresco();

    sessionCall = apiSeldatro.doRefreshToken(
      new RefreshTokenRequest(tokenRefresco)
    );

    procesarRespuestaLoginORefresh(sessionCall);

  }

  private void procesarRespuestaLoginORefresh(Call<Session> call) throws NetworkTaskException {
    String mensaje;
    Response<Session> response;

    try {
      // execute() blocks the calling thread until the backend answers, so this must not run on
      // Android's main thread.
      response = call.execute();
    } catch (IOException ex) {
      mensaje = calcularMensajeError(call, ex);
      throw new NetworkTaskException(mensaje);
    }

    if(response.isSuccessful()){
      procesarRespuestaCorrecta(response);
    }else{

      ErrorBackendParserKt.notificarErrorBackend(response);
    }
  }

  private void procesarRespuestaCorrecta(Response<Session> response) {
    Session session = response.body();

    // A successful response with an empty body fails here with NullPointerException before any
    // token is stored.
    Objects.requireNonNull(session);
    Log.d(TAG, "SessionWeb recibida");

    saveSessionSettings(session);

  }

  private void saveSessionSettings(Session session) {
    // The application token is replaced only when the backend sends a non-empty external token,
    // while the service and refresh tokens below are written even when null.
    if (session.getExternalToken() != null && !session.getExternalToken().isEmpty()) {
      sessionHelper.setApplicationToken(session.getExternalToken());
    }
    sessionHelper.setServiceToken(session.getTokenSession());
    sessionHelper.setServiceRefreshToken(session.getRefreshToken());
  }

  /**
   * Both branches return the same localized connection-error text and only the log line differs,
   * so the throwable may be null.
   */
  private String calcularMensajeError(Call<Session> call, Throwable t) {
    String mensajeError;
    if(call.isCanceled()) {
      Log.e(TAG, "Petición cancelada");
      mensajeError = context.getString(R.string.error_conexion);
    } else {
      if(t != null && t.getMessage() != null) {
        Log.e(TAG, t.getMessage());
      }else{
        Log.e(TAG, "No se ha definido la causa de la excepción");
      }
      mensajeError = context.getString(R.string.error_conexion);
    }
    return mensajeError;
  }

  public static class Builder {
    private Context context;
    private ApiSeldatro apiSeldatro;
    private ISessionHelper sessionHelper;

    public LoginSyncTask build() {
      return new LoginSyncTask(this);
    }

    public Builder context(Context context) {
      this.context = context;
      return this;
    }

    public Builder apiSeldatro(ApiSeldatro apiSeldatro) {
      this.apiSeldatro = apiSeldatro;
      return this;
    }

    public Builder sessionHelper(ISessionHelper sessionHelper) {
      this.sessionHelper = sessionHelper;
      return this;
    }
  }
}
