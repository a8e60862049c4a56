/*
 * Room DAO for the config table: it reads every parameter, wipes them all, or stores one, and a
 * stored row replaces any existing row with the same clave.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import es.seldatro.android.asistencia.room.objects.ConfigDB;

import java.util.List;

/**
 * General parameters of the attendance service.
 */
@Dao
public interface ConfigDAO {

    @Query("SELECT * FROM config")
    List<ConfigDB> getAllParams();

    @Query("DELETE FROM config")
    void deleteAllParams();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertParam(ConfigDB config);
}
