/*
 * Room database with two tables, one for key rows and one for pending audit rows, and one DAO for
 * each table; Date fields are stored through DateConverter.
 */
package es.seldatro.android.saltolock.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import es.seldatro.android.saltolock.data.db.converter.DateConverter
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO

@Database(
    entities = [
        LlaveDBDTO::class,
        AuditTrailDBDTO::class
    ],
    version = SaltoDB.VERSION
)

@TypeConverters(DateConverter::class)
abstract class SaltoDB : RoomDatabase() {

    abstract val auditTrailDao : AuditTrailDAO
    abstract val llaveDao : LlaveDAO

    companion object {
        /**
         * Room compares this number with the schema already on the device, so any change to the
         * entities needs this raised together with a migration.
         */
        const val VERSION = 1
        const val DB_NAME = "salto_db"
    }
}
