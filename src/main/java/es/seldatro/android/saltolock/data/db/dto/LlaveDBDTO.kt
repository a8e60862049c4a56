/*
 * Room entity for one stored key. Its id is the caller's own primary key rather than a generated
 * one, so under LlaveDAO's REPLACE insert, saving the same id overwrites the earlier row.
 */
package es.seldatro.android.saltolock.data.db.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = LlaveDTO.TABLE_NAME)
data class LlaveDBDTO (
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = LlaveDTO.USER_ID)
    val userId: String,
    @ColumnInfo(name = LlaveDTO.BINARY_DATA)
    val binaryData: String,
    @ColumnInfo(name = LlaveDTO.EXT_USER_ID)
    val saltoExtUserId: String?,
    @ColumnInfo(name = LlaveDTO.DATA_TYPE)
    var dataType: String?,
    @ColumnInfo(name = LlaveDTO.INSTALLATION_ID)
    var installationID: String?,
    @ColumnInfo(name = LlaveDTO.END_DATE)
    var endDate: Date?,
)
