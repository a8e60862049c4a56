/*
 * Declares the Room database of four tables at schema version 5, with no exported schema. It also
 * names the converters Room uses to store Date values and the days of the week of a time slot.
 * AsistenciaDB_Impl implements the three DAO getters, creating one DAO of each kind per database
 * instance.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.converters.DateConverter;
import es.seldatro.android.asistencia.room.converters.DiasSemanaConverter;
import es.seldatro.android.asistencia.room.objects.ConfigDB;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;
import es.seldatro.android.asistencia.room.objects.TopicDB;

/**
 * Local database of the attendance module ("asistencia_db"): topics, their time slots, attendance
 * records and the general parameters.
 */
@Database(entities = {TopicDB.class, Suceso.class, RegistroAsistenciaDB.class, ConfigDB.class}, version = 5, exportSchema = false)
@TypeConverters({DateConverter.class, DiasSemanaConverter.class})
public abstract class AsistenciaDB extends RoomDatabase {

    public abstract TopicsDAO getTopicsDao();

    public abstract RegistroAsistenciaDAO getRegistroAsistenciaDao();

    public abstract ConfigDAO getConfigDao();
}
