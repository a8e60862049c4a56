package es.seldatro.android.saltolock.data

import android.util.Log
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO
import es.seldatro.android.saltolock.data.network.objects.AuditTrailDTO
import es.seldatro.android.saltolock.data.network.mappers.convertirABinaryData
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData

/**
 * Repositorio encargado de gestionar todas las operaciones posibles del módulo de Salto.
 */
class SaltoRepository(
    private val backendDataSource: SaltoBackendDataSource,
    private val localDataSource: LocalDataSource){

    companion object {
        const val TAG = "SaltoRepository"
    }
    /**
     * Variable que almacena la llave binaria para el usuario en sesión
     */
    var saltoBinaryData: SaltoBinaryData? = null
    /**
     * Almacena de forma persistente las propiedades binarias de la llave
     * @param llaveSalto instancia de SaltoBinaryData que almacena las propiedades binarias de la llave
     */
    suspend fun almacenarLlaveSalto(llaveSalto: SaltoBinaryData){
        //Si el objeto proporcionado no tiene una llave se sale sin almacenar
        if (llaveSalto.userId == null || llaveSalto.binaryData == null) {
            // Nothing is written, so an earlier stored key stays in place.
            Log.e(TAG, "La llave a guardar no tiene datos")
            return
        }
        // Id 0 lets the database assign or replace the row.
        val llave: LlaveDBDTO = LlaveDBDTO(
            0L,
            userId = llaveSalto.userId,
            binaryData = llaveSalto.binaryData,
            saltoExtUserId = llaveSalto.saltoExtUserId,
            dataType = llaveSalto.dataType,
            installationID = llaveSalto.installationID,
            endDate = llaveSalto.endDate
        )
        localDataSource.guardarLlave(llave)
        Log.d(TAG, "La llave se ha guardado correctamente en local")
    }
    /**
     * Solicita al backend la llave de Salto del usuario en sesión y la guarda en memoria
     * @return SaltoBinaryData con los datos de la llave del usuario en sesión
     */
    @Throws(NetworkTaskException::class)
    suspend fun solicitarLlaveSalto(): SaltoBinaryData {
        // The user is read before the request; if it is null the !! below throws before anything
        // is cached.
        val usuario = backendDataSource.obtenerUsuarioEnSesion()
        val dto = backendDataSource.getBinaryData()
        // Cache and return value are two separate conversions of the same DTO, so they are equal
        // but not the same instance.
        saltoBinaryData = convertirABinaryData(usuario!!,dto)
        return convertirABinaryData(usuario, dto)
    }

    /**
     * Obtiene el nombre de usuario del usuario que se encuentra en ssión
     * @return un string que representa mediante un nombre al usuario en sesión
     */
    fun obtenerUsuarioEnSesionBackend(): String?{
        return backendDataSource.obtenerUsuarioEnSesion()
    }
    /**
     * Enviará a Backend los AuditTrail recibidos
     */
    @Throws(NetworkTaskException::class)
    suspend fun enviarAuditTrailsPendientes(auditTrails: List<String>){
        // An empty list still performs the send with no items.
        Log.d(TAG, "Hay ${auditTrails.size} audit trails pendientes de envio. Se procede a su envio")
        // Each stored string is converted one by one; any failure aborts the whole group, so local
        // trails should only be deleted afterwards.
        backendDataSource.sendGroupAuditTrails(auditTrails.map { it.convertToAuditTrail() })
    }
    /**
     * Borra todos los AuditTrails almacenados en local
     */
    suspend fun borrarAuditTrailsPendientes(){
        localDataSource.borrarAuditTrailsPendientes()
    }
    /**
     * Obtendrá los audits trails almacenados en local
     */
    suspend fun leerAuditTrailsPendientesEnvio(): List<String>{
        // Only the raw audit text is exposed; database ids are dropped.
        return localDataSource.leerAuditTrailsPendientes().map{ it.auditData }
    }
    /**
     * Almacenará de forma persistente un AuditTrail pendiente de envio
     * @param auditTrail String que representa un AuditTrail
     */
    suspend fun almacenarAudiTrailPendiente (auditTrail: String){
        localDataSource.guardarAuditTrailPendiente(AuditTrailDBDTO(auditData = auditTrail))
        Log.d(TAG, "Almacenado el audit trail temporalmente hasta que se pueda enviar")
    }
    /**
     * Borra los datos de la llave almacenada en local
     */
    suspend fun borrarLlaveAlmacenada(){
        localDataSource.borrarLlave()
        Log.i(TAG, "La llave se ha borrado correctamente")
    }
    /**
     * Lee la llave almacenada en local y la guarda en memoria; devuelve null si no hay una válida
     */
    suspend fun leerLlaveAlmacenada(): SaltoBinaryData?{
        // Any exception, including an empty table, ends as null and leaves saltoBinaryData as it
        // was.
        return try {
            val llaveSalto = localDataSource.leerLlave()
            // Memory cache is refreshed only when the read succeeds.
            saltoBinaryData = SaltoBinaryData(
                userId = llaveSalto.userId,
                saltoExtUserId = llaveSalto.saltoExtUserId,
                binaryData = llaveSalto.binaryData,
                dataType = llaveSalto.dataType,
                installationID = llaveSalto.installationID,
                endDate = llaveSalto.endDate
            )
            SaltoBinaryData(
                userId = llaveSalto.userId,
                saltoExtUserId = llaveSalto.saltoExtUserId,
                binaryData = llaveSalto.binaryData,
                dataType = llaveSalto.dataType,
                installationID = llaveSalto.installationID,
                endDate = llaveSalto.endDate
            )
        } catch (error: Exception){
            Log.e(TAG, "No se ha encontrado una llave válida almacenada")
            null
        }

    }
}

/**
 * Wraps a raw audit string for upload; showDoor and showUser are always sent as 0, never left
 * null.
 */
fun String.convertToAuditTrail(): AuditTrailDTO {
    return AuditTrailDTO().apply {
        this.auditData = this@convertToAuditTrail
        this.showDoor = 0
        this.showUser = 0
    }
}
