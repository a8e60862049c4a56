package es.seldatro.android.asistencia.room.converters;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Clase encargada de convertir a tipos comprensibles objetos más comlejos que necesitamos.
 * En este caso, utilizamos esta clase para convertir fechas a marcas de tiempo y viceversa.
 *
 * */

public final class DateConverter {

    /**
     * Contructor privado para evitar que se pueda instanciar el objeto
     */
    private DateConverter() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Room calls this when reading a timestamp column; a null column value yields a null Date
     * instead of failing on unboxing.
     */
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    /**
     * Inverse of fromTimestamp: a null Date is stored as a null column, otherwise as epoch
     * milliseconds.
     */
    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
