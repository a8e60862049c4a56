/*
 * Lets Room store a Date as epoch milliseconds in a nullable integer column, with null mapped to
 * null both ways.
 */
package es.seldatro.android.saltolock.data.db.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let {
            Date(value)
        }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time?.toLong()
    }
}
