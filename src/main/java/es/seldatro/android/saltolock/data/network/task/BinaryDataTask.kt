/*
 * Asks the backend for the user's Salto key and returns it as a SaltoBinaryDataDTO. solicitarClave
 * logs the start and delegates to solicitarClaveInterna inside authTask.execute. The internal
 * method calls doGetBinaryData, logs the outcome, passes an unsuccessful response to
 * notificarErrorBackend, and then returns the body as non-null.
 */
package es.seldatro.android.saltolock.data.network.task

import android.util.Log
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.data.network.objects.SaltoBinaryDataDTO

/**
 * Solicita al backend la clave de Salto del usuario.
 */
class BinaryDataTask(private val apiClient: ApiClientSalto, private val authTask: IAuthTask) {

    companion object {
        private const val TAG = "BinaryDataTask"
    }

    /**
     * Solicita al backend la clave de Salto associada al usuario.
     * @return [SaltoBinaryDataDTO].
     */
    @Throws(NetworkTaskException::class)
    suspend fun solicitarClave(): SaltoBinaryDataDTO {
        Log.d(TAG, "Inicio de solicitud de la clave al backend")
        // The request runs only inside the lambda given to authTask.execute, not directly from
        // this method.
        return authTask.execute { solicitarClaveInterna() }
    }

    /**
     * Being internal, it can be called from within the module without going through authTask.
     */
    internal suspend fun solicitarClaveInterna(): SaltoBinaryDataDTO {
        Log.d(TAG, "Inicio de solicitud de la clave del usuario de Salto")
        // Llamada al backend
        val response = apiClient.getClient().doGetBinaryData()
        if (!response.isSuccessful()) {
            Log.e(TAG,"Respuesta errónea al solicitar la clave: " + response.code(),)
            notificarErrorBackend(response)
        }
        Log.i(TAG,"Clave de salto obtenida correctamente")
        // A null body, such as an empty successful reply, makes !! throw NullPointerException
        // instead of returning a key.
        return response.body()!!
    }
}
