package es.seldatro.android.saltolock.data

import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.data.network.objects.AuditTrailDTO
import es.seldatro.android.saltolock.data.network.objects.SaltoBinaryDataDTO
import es.seldatro.android.saltolock.data.network.task.AuditTrailTask
import es.seldatro.android.saltolock.data.network.task.BinaryDataTask

/**
 * Clase que se encarga de gestionar las peticiones realizadas desde el módulo de Salto al backend
 */
class SaltoBackendDataSource(
    private val apiClientSalto: ApiClientSalto,
    private val loginTask: IAuthTask
) {
    /**
     * Solicitar al backend la llave de Salto para el usuario en sesión.
     * Devuelve todos los datos binarios relevantes a la llave bajo el modelo genérico de SaltoDTO
     * @return SaltoBinaryDataDTO para la información de la llave y el usuario al que pertenece
     */
    @Throws(NetworkTaskException::class)
    suspend fun getBinaryData(): SaltoBinaryDataDTO = BinaryDataTask(apiClientSalto, loginTask).solicitarClave()
    /**
     * Envía al backend un conjunto de AuditTrails
     * @param auditTrails lista de AuditTrails en formato AuditTrailDTO
     */
    @Throws(NetworkTaskException::class)
    suspend fun sendGroupAuditTrails(auditTrails: List<AuditTrailDTO>) {
        // A new task is built per call with the shared client and login task; a
        // NetworkTaskException propagates to the caller.
        AuditTrailTask(apiClientSalto, loginTask).enviarAuditTrail(auditTrails)
    }

    /**
     * Función que obtiene el nombre del usuario que se encuentra en sesión
     * @return un string que representa el usuario en sesión
     */
    fun obtenerUsuarioEnSesion(): String?{
        // Null when no user is in session; callers decide how to handle that.
        return apiClientSalto.sessionHelper.getUserInSession()
    }

}
