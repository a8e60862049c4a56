package es.seldatro.android.tui.network.auth

import android.content.Context
import android.util.Log

import com.fasterxml.jackson.databind.ObjectMapper

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.JwtException
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.tui.R
import es.seldatro.android.tui.network.ApiClient
import es.seldatro.android.tui.network.ApiSeldatro
import es.seldatro.android.tui.network.helpers.SessionHelper
import es.seldatro.android.tui.network.task.LoginTask
import es.seldatro.android.tui.preferences.TuiSettings

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Response

/**
 * El objetivo de esta clase es proporcionar una implementación
 * predeterminada de la interfaz [IAuthAsyncTask]
 */
class VirtualAuthAsyncTask private constructor(context: Context?, sessionHelper_: ISessionHelper?,
                                               settings_: TuiSettings?, apiSeldatroNoAuth_: ApiSeldatro?,
                                               allowUntrustedServer: Boolean) : IAuthAsyncTask {
    private var context: Context? = null
    private var sessionHelper: ISessionHelper? = null
    private var settings: TuiSettings? = null
    private var apiSeldatroNoAuth: ApiSeldatro? = null
    private var loginTask: LoginTask? = null
    private var loggedTask: () -> Unit = {}
    private var taskErrorListener: (ErrorResponse) -> Unit  = {}
    private var allowUntrustedServer: Boolean = false

    init {
        this.context = context
        this.sessionHelper = sessionHelper_
        this.settings = settings_
        this.apiSeldatroNoAuth = apiSeldatroNoAuth_
        this.allowUntrustedServer = allowUntrustedServer
    }


    /**
     * Created lazily on first use and then kept. Its settings come from settingsInternal, which
     * may in turn create TuiSettings from context.
     */
    private val sessionHelperInternal: ISessionHelper?
        get() {
            if (this.sessionHelper == null) {
                Log.i(TAG, "No se ha establecido el SessionHelper. Se crea uno nuevo.")
                this.sessionHelper = SessionHelper.Builder()
                        .settings(this.settingsInternal)
                        .build()
            }
            return sessionHelper
        }

    /**
     * The client built on demand takes its session helper from sessionHelperInternal, so both
     * share one helper. If build() returns null, this stays null and is rebuilt on the next
     * access.
     */
    private val apiSeldatroNoAuthInternal: ApiSeldatro?
        get() {
            if (this.apiSeldatroNoAuth == null) {
                Log.i(TAG, "No se ha establecido ApiSeldatro. Se crea uno nuevo.")
                val apiClient = createDefaultApiClient()
                this.apiSeldatroNoAuth = apiClient?.noAuthClient as ApiSeldatro?
            }
            return this.apiSeldatroNoAuth
        }

    private val settingsInternal: TuiSettings?
        get() {
            if (this.settings == null) {
                Log.i(TAG, "No se han establecido los settings. Se crean unos nuevos.")
                this.settings = TuiSettings(context)
            }
            return settings
        }

    /**
     * Crea un ApiClient por defecto con nivel de log BASIC.
     */
    private fun createDefaultApiClient(): ApiClientBase<*>? {
        return ApiClient.Builder()
                .sessionHelper(this.sessionHelperInternal)
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(allowUntrustedServer)
                .build()
    }

    /**
     * Both callbacks are stored on the instance and replace the ones from any earlier call. A
     * login started here keeps the func and listener of this call, so an earlier login that
     * finishes later still runs its own.
     */
    override fun execute(func: () -> Unit, listener: (ErrorResponse) -> Unit) {
        this.loggedTask = func
        this.taskErrorListener = listener

        if (isSessionOk()) {
            this.loggedTask();
        } else {
            doLoginAndTask();
        }
    }

    private fun isSessionOk(): Boolean {
        var sessionOk = true

        try {
            // A null or empty service token counts as no session. Any exception while reading it,
            // including a null helper hitting !!, also counts as no session and leads to a forced
            // login.
            if (this.sessionHelperInternal!!.serviceToken == null || this.sessionHelperInternal!!.serviceToken.length <= 0) {
                sessionOk = false
            }
        } catch (e: Exception) {
            Log.w(TAG, "No hay token de sesión o no es válido", e)
            sessionOk = false
        }

        return sessionOk
    }

    /**
     * Cancela la tarea de login en curso, si existe.
     */
    fun cancel() {
        // Does nothing when no login has been started on this instance.
        if (this.loginTask != null) {
            loginTask?.cancel()
        }
    }

    /**
     * Lanza la tarea de login (o de refresco si no se fuerza el login) y,
     * al completarse, ejecuta la tarea pendiente.
     */
    private fun doLoginOrRefreshAndTask(forcezarLogin: Boolean) {
        try {
            val loginTask = LoginTask.Builder()
                    .context(context)
                    .apiSeldatro(this.apiSeldatroNoAuthInternal)
                    .sessionHelper(this.sessionHelperInternal)
                    .forceLogin(forcezarLogin)
                    .listener(newLoginTaskListener())
                    .allowUntrustedServer(allowUntrustedServer)
                    .build()

            // The field is assigned only after execute() returns. If execute() throws, cancel()
            // still refers to the previous task, or to none.
            loginTask.execute()
            this.loginTask = loginTask

        } catch (ex: RuntimeException) {
            // Every RuntimeException from building or starting the task is wrapped in
            // NetworkTaskException, so callers only need to handle that one type.
            ex.printStackTrace()
            throw NetworkTaskException(ex)
        }
    }

    private fun doLoginAndTask() {
        doLoginOrRefreshAndTask(true)
    }

    private fun doRefreshAndTask() {
        doLoginOrRefreshAndTask(false)
    }

    private fun newLoginTaskListener(): LoginTask.Listener {
        val task = loggedTask
        val errorListener = taskErrorListener
        return object : LoginTask.Listener {
            /**
             * The callbacks are those stored when the listener is created, so later calls to
             * execute do not change what this login runs.
             */
            override fun onLoginCompleted() {
                task()
            }

            override fun onLoginError(error: ErrorResponse) {
                errorListener(error)
            }
        }
    }

    /**
     * Sirve para procesar varios objetos ErrorResponse [es.seldatro.android.commons.network.objects.ErrorResponse] que se utilizan
     * para notificar los errores de negocio recibidos desde el servidor.
     *
     *
     * En este caso el servidor ha podido procesar la petición pero ha detectado algún error.
     *
     * @param response Error que ha sido recibido desde el servicio
     */
    override fun procesarErrorRecibido(response: Response<*>, idError: Int) {
        try {
            val errorResponse = getErrorResponse(response)
            if (errorResponse != null) {
                taskErrorListener(errorResponse)
            }
        } catch (ex: JwtException) {
            //Sesion JWT caducada, realizo un nuevo login o refresco
            try {
                // An authentication failure forces a full login, while any other JWT error only
                // asks for a refresh. In both cases the pending loggedTask runs again once the new
                // session is ready.
                if (ex.isJwtAutenticationException()) {
                    doLoginAndTask()
                } else {
                    doRefreshAndTask()
                }
            } catch (ex2: Exception) {
                // Reached when starting the new login or refresh fails. This also covers the
                // NetworkTaskException thrown by doLoginOrRefreshAndTask, so a failed relogin
                // reaches the listener instead of escaping to the caller.
                taskErrorListener(ErrorResponse(ex2, context!!.getString(idError)))
            }
        } catch (ex: Throwable) {
            taskErrorListener(ErrorResponse(ex, context!!.getString(idError)))
        }
    }

    private fun getErrorResponse(response: Response<*>?): ErrorResponse? {
        var respuesta: ErrorResponse? = null
        //Proceso un error devuelto por el servicio
        if (response?.errorBody() != null) {
            val body = response.errorBody()
            // An error body can be read only once, so the text is kept in a local and parsed from
            // there.
            val cuerpoRespuesta = body!!.string()
            // An empty body leaves respuesta null, and procesarErrorRecibido then notifies nothing
            // unless the status is 403.
            if (cuerpoRespuesta.length > 0) {
                val mapper = ObjectMapper()
                respuesta = mapper.readValue(cuerpoRespuesta, ErrorResponse::class.java)
                //Compruebo si se trata de un error de sesion caducada
                if (respuesta != null) {
                    // May throw JwtException from inside getErrorResponse. In that case
                    // taskErrorListener is not called with the body; procesarErrorRecibido starts
                    // a new login or refresh instead.
                    JwtException.throwIfJwtException(respuesta.tipo)
                }
            }
        }

        //Sesion caducada
        if (response != null && response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
            throw JwtException("Error no permitido", "JwtExpirationException")
        }

        return respuesta
    }

    /**
     * Sirve para procesar los errores que se han podido producir mientras se intentaba
     * acceder a los servicios.
     *
     * @param ex       Error que ha sido generado
     * @param idError  Identificador del recurso que contiene el mensaje que se debe mostrar al usuario
     */
    override fun notificarErrorEnPeticion(call: Call<*>, ex: Throwable, idError: Int) {

        // A cancelled call is only logged, and the listener is never called for it.
        if (call.isCanceled()) {
            Log.e(TAG, "Petición cancelada")

        } else {
            //Se ha detectado algun problema en el cliente
            val errorResponse: ErrorResponse
            var causeLog: String
            val exceptionName = ex?.javaClass?.simpleName
            // The exception class is compared by simple name. Only an UnknownHostException gets
            // the generic connection message; every other exception uses the idError resource.
            if ("UnknownHostException" == exceptionName) {
                causeLog = context!!.getString(R.string.error_conexion)
                errorResponse = ErrorResponse(ex, causeLog)
            } else {
                causeLog = context!!.getString(idError)
                errorResponse = ErrorResponse(ex, causeLog)
            }

            // Log error
            causeLog = ex?.message ?: "No se ha definido la causa de la excepción"
            Log.e(TAG, causeLog)
            taskErrorListener(errorResponse)
        }
    }

    /** Builder para VirtualAuthAsyncTask  */
    data class Builder(
            private var context: Context? = null,
            private var apiSeldatroNoAuth: ApiSeldatro? = null,
            private var sessionHelper: ISessionHelper? = null,
            private var settings: TuiSettings? = null,
            private var allowUntrustedServer: Boolean = false) {

        fun context(context: Context?) = apply { this.context = context }
        fun apiSeldatro(apiSeldatro: ApiSeldatro?) = apply { this.apiSeldatroNoAuth = apiSeldatro }
        fun sessionHelper(sessionHelper: ISessionHelper?) = apply { this.sessionHelper = sessionHelper }
        fun settings(settings: TuiSettings?) = apply { this.settings = settings }
        fun allowUntrustedServer(allowUntrustedServer: Boolean) = apply { this.allowUntrustedServer = allowUntrustedServer }

        fun build() = VirtualAuthAsyncTask(context, sessionHelper, settings, apiSeldatroNoAuth, allowUntrustedServer)
    }

    companion object {
        private val TAG = "VirtualAuthAsyncTask"
    }
}
