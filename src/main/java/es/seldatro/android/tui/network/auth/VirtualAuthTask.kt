package es.seldatro.android.tui.network.auth

import android.content.Context
import android.util.Log

import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.ErrorAutenticacionException
import es.seldatro.android.commons.network.interfaces.exception.ErrorResponseBackendException
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenCaducado
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.tui.network.ApiSeldatro

/**
 * Tarea de login y refresh de Virtual sincrona
 */
class VirtualAuthTask private constructor(
    private val context: Context?,
    private val sessionHelper: ISessionHelper?,
    private val apiSeldatroNoAuth: ApiSeldatro?
) : IAuthTask {

    /**
     * Comprueba la sesion y ejecuta la tarea obtenida como args, haciendo login primero si no hay sesion valida
     * @param func Funcion a ejecutar
     *
     * @return Retorna el resultado de la llamada func
     * @throws NetworkTaskException en el caso de algún error o una excepcion en la ejecucion de la api
     *
     */
    @Throws(NetworkTaskException::class)
    override suspend fun <T : Any?> execute(func: suspend () -> T): T {
        // With a valid session, func runs first and login or refresh happens only if func reports
        // a token error. Otherwise login always precedes func.
        @Suppress("UNCHECKED_CAST")
        return (if (isSessionOk()) {
            executeInternalTask(func)
        } else {
            doLoginAndTask(func)
        }) as T
    }

    /**
     * Checkeamos si la sesion es valida
     *
     * @return true en caso de que la sesion sea valida, false en el caso contrario
     */
    private fun isSessionOk(): Boolean {
        return try {
            // A null sessionHelper is turned into an exception, so it ends in the same false
            // result as a missing token, and the caller then tries to log in.
            sessionHelper?.let {
                // An empty token counts as no session, the same as null.
                it.serviceToken != null && it.serviceToken.isNotEmpty()
            } ?: throw NullPointerException()
        } catch (e: Exception) {
            Log.w(TAG, "No hay token de sesión o no es válido", e)
            false
        }
    }

    /**
     * Ejecuta la tarea; si el token no es valido hace login y si ha caducado hace refresh antes de reintentarla
     *
     * @param func Funcion a ejecutar
     *
     * @return Retorna el resultado de la llamada func
     * @throws ErrorResponseBackendException Error devuelto por el backend
     */
    @Throws(NetworkTaskException::class)
    internal suspend fun <T : Any?> executeInternalTask(func: suspend () -> T?): T? {
        // Each token error gets exactly one recovery path and one retry of func. Any other
        // exception from func is not caught here and reaches the caller as thrown.
        return try {
            func()
        } catch (valido: ErrorTokenNoValido) {
            doLoginAndTask(func)
        } catch (caducado: ErrorTokenCaducado) {
            doRefreshAndTask(func)
        } catch (e: ErrorResponseBackendException) {
            throw e
        }
    }

    /**
     * Ejecuta un escenario de tarea en el que primero se hace login y luego se ejecuta la tarea
     *
     * @param func Funcion a ejecutar
     *
     * @return Retorna el resultado de la llamada func
     * @throws NetworkTaskException en el caso de un error en el login o en la tarea
     *
     */
    @Throws(NetworkTaskException::class)
    internal suspend fun <T : Any?> doLoginAndTask(func: suspend () -> T?): T? {
        // Login always runs before func. A token error thrown by func here is not retried again;
        // if it is a RuntimeException, it is wrapped like a login failure.
        return try {
            val task = crearLoginTask()
            task.doLogin()
            func()
        } catch (e: RuntimeException) {
            e.printStackTrace()
            throw NetworkTaskException(e)
        }
    }

    /**
     * Ejecuta un escenario de tarea en la cual intentamos hacer refresh del token y, a posteriori, intentaremos ejecutar
     * la tarea func pendiente, en el caso de fallar la autenticacion, ejecutaremos login y volveremos a ejecutar la tarea
     *
     * @param func Funcion a ejecutar
     *
     * @return Retorna el resultado de la llamada func
     * @throws NetworkTaskException en el caso de un error distinto al de autenticacion
     */
    @Throws(NetworkTaskException::class)
    internal suspend fun <T : Any?> doRefreshAndTask(func: suspend () -> T?): T? {
        val task = crearLoginTask()
        try {
            task.doRefresh()
            return func()
        } catch (e: ErrorAutenticacionException) {
            task.doLogin()
            return func()
        } catch (e: Exception) {
            e.printStackTrace()
            throw NetworkTaskException(e)
        }
    }

    /**
     * Crea una instancia de una tarea de login sincrona
     *
     * @return Retorna una instancia de [LoginSyncTask] es decir, una nueva instancia de la tarea de login sincrona
     *
     */
    private fun crearLoginTask(): LoginSyncTask {
        // A new LoginSyncTask is built on every call, so no login state is kept between calls. It
        // uses the no-auth API instance.
        return LoginSyncTask.Builder()
            .context(context)
            .apiSeldatro(apiSeldatroNoAuth)
            .sessionHelper(sessionHelper)
            .build()
    }

    /**
     * Builder para el objeto VirtualAuthTask
     */
    data class Builder(
        private var context: Context? = null,
        private var apiSeldatro: ApiSeldatro? = null,
        private var sessionHelper: ISessionHelper? = null
    ) {
        /**
         * Construye una nueva instancia de VirtualAuthTask con la configuración actual del Builder.
         *
         * @return Una nueva instancia de VirtualAuthTask.
         *
         */
        fun build(): VirtualAuthTask {
            // No field is checked here, so a task can be built with nulls. A null sessionHelper
            // only shows up later, as a failed session check.
            return VirtualAuthTask(
                context = context,
                sessionHelper = sessionHelper,
                apiSeldatroNoAuth = apiSeldatro
            )
        }

        /**
         * Configura el contexto de la aplicación para el Builder.
         *
         * @param context El contexto de la aplicación.
         * @return El mismo Builder para permitir encadenamiento de métodos.
         *
         */
        fun context(context: Context?) = apply { this.context = context }

        /**
         * Configura la parte no-auth de la API para el Builder.
         *
         * @param apiSeldatro La parte no-auth de la API.
         * @return El mismo Builder para permitir encadenamiento de métodos.
         *
         */
        fun apiSeldatro(apiSeldatro: ApiSeldatro?) = apply { this.apiSeldatro = apiSeldatro }

        /**
         * Configura el helper de sesión para el Builder.
         *
         * @param sessionHelper El helper de sesión.
         * @return El mismo Builder para permitir encadenamiento de métodos.
         *
         */
        fun sessionHelper(sessionHelper: ISessionHelper?) =
            apply { this.sessionHelper = sessionHelper }
    }

    companion object {
        /**
         * Nombre de la clase para el registro de logs
         */
        private const val TAG = "VirtualAuthTask"
    }
}
