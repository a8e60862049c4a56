/*
 * Room access to the stored key rows: insert or replace a row by id, delete every row, or read a
 * single row whose data type column is 'NORMAL'.
 */
package es.seldatro.android.saltolock.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO
import es.seldatro.android.saltolock.data.db.dto.LlaveDTO

@Dao
interface LlaveDAO {

    /**
     * Returns the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateLlave(llave: LlaveDBDTO): Long

    @Query("DELETE FROM ${LlaveDTO.TABLE_NAME}")
    suspend fun deleteLlave()

    @Query("SELECT * FROM ${LlaveDTO.TABLE_NAME} WHERE ${LlaveDTO.DATA_TYPE} = 'NORMAL' LIMIT 1")
    suspend fun leerLlave(): LlaveDBDTO

}
