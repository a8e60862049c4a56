package es.seldatro.android.saltolock.data

import android.content.Context
import androidx.room.Room
import es.seldatro.android.saltolock.data.db.AuditTrailDAO
import es.seldatro.android.saltolock.data.db.LlaveDAO
import es.seldatro.android.saltolock.data.db.SaltoDB
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO

/**
 * Clase que se encarga de gestionar todos los datos locales del módulo de Salto
 */
class LocalDataSource(context: Context) {
    /**
     * A schema version change wipes the stored key and pending audit trails instead of failing, so
     * they must be fetchable again from the backend.
     */
    private val db: SaltoDB = Room.databaseBuilder(context, SaltoDB::class.java, "salto_db")
        .fallbackToDestructiveMigration()
        .build()
    /**
     * Both DAOs share the single database built above; one instance per LocalDataSource.
     */
    private val llaveDAO: LlaveDAO = db.llaveDao
    private val auditTrailDAO: AuditTrailDAO = db.auditTrailDao
    /**
     * Borra todos los datos acerca de la llave del usuario almecanada en local por el módulo
     */
    suspend fun borrarLlave(){
        llaveDAO.deleteLlave()
    }
    /**
     * Guarda en local el conjunto de datos que forman la llave del usuario
     * @param llave llave de tipo LlaveDBDTO
     */
    suspend fun guardarLlave(llave: LlaveDBDTO): Long{
        // Returns the row id given by the DAO; the repository always builds the entity with id 0,
        // letting the DAO decide insert or replace.
        return llaveDAO.insertOrUpdateLlave(llave)
    }
    /**
     * Lee de local la llave del usuario almacenada en local por este módulo
     */
    suspend fun leerLlave(): LlaveDBDTO {
        // Declared non-null, so an empty table shows up as an exception, which the repository
        // catches and turns into null.
        return llaveDAO.leerLlave()
    }
    /**
     * Lee en local los audits trails que todavia no se han enviado al backend
     */
    suspend fun leerAuditTrailsPendientes(): MutableList<AuditTrailDBDTO> {
        return auditTrailDAO.leerAuditTrailsPendientes().toMutableList()
    }
    /**
     * Guarda en local un audit trail
     */
    suspend fun guardarAuditTrailPendiente(auditTrail: AuditTrailDBDTO) {
        auditTrailDAO.guardarAuditTrailPendiente(auditTrail)
    }
    /**
     * Borrar todos los audit trail almacenados en local
     */
    suspend fun borrarAuditTrailsPendientes() {
        // Clears every stored trail, not just the ones sent; call only after a successful send of
        // the list read before.
        return auditTrailDAO.borrarAuditTrailsPendientes()
    }
}
