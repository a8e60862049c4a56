/*
 * Compile-time constants for the llave table and its columns, usable in annotation arguments and
 * queries; the id column has no constant here.
 */
package es.seldatro.android.saltolock.data.db.dto

/**
 * Table and column names of the stored key.
 */
object LlaveDTO {
    const val TABLE_NAME = "llave"
    const val USER_ID = "user_id"
    const val BINARY_DATA = "binary_data"
    const val EXT_USER_ID = "salto_ext_user_id"
    const val DATA_TYPE = "data_type"
    const val INSTALLATION_ID = "installation_id"
    const val END_DATE = "end_date"
}
