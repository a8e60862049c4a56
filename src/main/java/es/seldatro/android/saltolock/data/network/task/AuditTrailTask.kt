/*
 * Sends a list of audit trail entries to the backend. enviarAuditTrail runs
 * enviarAuditTrailInterna inside authTask.execute. The internal method makes the request, logs the
 * result and passes an unsuccessful response to notificarErrorBackend before returning the body.
 */
package es.seldatro.android.saltolock.data.network.task

import android.util.Log
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.data.network.objects.AuditTrailDTO

/**
 * Envía al backend el registro de los accesos efectuados por el usuario de Salto.
 */
class AuditTrailTask(private val apiClient: ApiClientSalto, private val authTask: IAuthTask) {

    companion object {
        private const val TAG = "ServerSaltoTask"
    }

    /**
     * Envía al backend el audit trail.
     */
    @Throws(NetworkTaskException::class)
    suspend fun enviarAuditTrail(auditTrails: List<AuditTrailDTO>): Void? =
        authTask.execute { enviarAuditTrailInterna(auditTrails) }

    /**
     * Being internal, it can be called from within the module without going through
     * authTask.execute.
     */
    internal suspend fun enviarAuditTrailInterna(auditTrails: List<AuditTrailDTO>): Void? {
        // Llamada al backend
        val response = apiClient.getClient().doSendAuditTrail(auditTrails)
        // The !! throws NullPointerException on a null response before the success check runs.
        if (!response!!.isSuccessful()) {
            Log.e(TAG,"Respuesta errónea al enviar el audit trail: " + response.code(),)
            notificarErrorBackend(response)
        }
        Log.i(TAG,"Audit trail enviado correctamente")
        // The body is returned as received, so the result can be null.
        return response.body()
    }
}
