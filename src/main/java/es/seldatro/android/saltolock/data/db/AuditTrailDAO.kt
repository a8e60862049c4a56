/*
 * Room access to audit records held locally until they are sent: each record is inserted on its
 * own, all are read back together, and one delete empties the whole table.
 */
package es.seldatro.android.saltolock.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDTO

@Dao
interface AuditTrailDAO {
    /**
     * REPLACE overwrites a row with the same id; a new entity whose id is still 0 gets a generated
     * id instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun guardarAuditTrailPendiente(auditTrail: AuditTrailDBDTO)

    @Query("DELETE FROM ${AuditTrailDTO.TABLE_NAME}")
    suspend fun borrarAuditTrailsPendientes()

    @Query("SELECT * FROM ${AuditTrailDTO.TABLE_NAME}")
    suspend fun leerAuditTrailsPendientes(): List<AuditTrailDBDTO>

}
