/*
 * Room row for one pending audit record; the id sits outside the constructor, so equals and copy
 * ignore it.
 */
package es.seldatro.android.saltolock.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AuditTrailDTO.TABLE_NAME)
data class AuditTrailDBDTO(
    val auditData: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
