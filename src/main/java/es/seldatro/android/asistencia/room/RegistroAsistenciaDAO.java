/*
 * Declares the Room queries for attendance rows in the asistencias table: one insert that returns
 * the new row id, and two date-window reads for one user and user type, one newest first and one
 * oldest first that also filters by attendee type.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;

import java.util.Date;
import java.util.List;

/**
 * Attendance records of the users of this device, from "desde" (included) to "hasta" (excluded).
 */
@Dao
public interface RegistroAsistenciaDAO {

    /**
     * Returns the row id of the new record; a conflicting row makes the insert fail instead of
     * replacing the existing one.
     */
    @Insert
    long insertRegistroAsistenciaDB(RegistroAsistenciaDB registro);

    /**
     * A null userId or date bound here never matches, because SQL comparisons with NULL are never
     * true, so the list comes back empty.
     */
    @Query("SELECT * FROM asistencias WHERE user_id = :userId AND tipo_usuario = :tipoUsuario"
            + " AND fecha >= :desde AND fecha < :hasta ORDER BY fecha DESC")
    List<RegistroAsistenciaDB> leerRegistrosEntreFechasDESC(String userId, int tipoUsuario, Date desde, Date hasta);

    @Query("SELECT * FROM asistencias WHERE user_id = :userId AND tipo_usuario = :tipoUsuario"
            + " AND tipo_asistente = :tipoAsistente AND fecha >= :desde AND fecha < :hasta ORDER BY fecha")
    List<RegistroAsistenciaDB> leerRegistrosEntreFechas(String userId, int tipoUsuario, int tipoAsistente, Date desde, Date hasta);
}
