package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;

/**
 * A daily event: either a scheduled activity or an attendance record.
 */
public interface ISucesoDiario {

    enum TipoSucesoDiario {
        TIPO_SUCESO_DIA_PASADO,
        TIPO_SUCESO_DIA_ACTUAL,
        TIPO_SUCESO_DIA_FUTURO
    }

    /**
     * When false, getActividad may throw in implementations.
     */
    boolean esActividad();

    /**
     * When true, getRegistroAsistencia returns the record; otherwise it may throw.
     */
    boolean esRegistroAsistencia();

    TipoSucesoDiario getTipoSuceso();

    /**
     * La actividad asociada con un evento diario.
     */
    Topic getActividad();

    /**
     * Información sobre el horario asociado. Puede ser nulo
     */
    Suceso getSuceso();

    RegistroAsistencia getRegistroAsistencia();

    /**
     * Nombre a usar en la interfaz de usuario
     */
    String getNombreActividad();

    /**
     * Información a usar en la interfaz de usuario
     */
    String getInfoActividad();


    /**
     * Indica si el evento tiene un horario asociado.
     */
    boolean tieneHorario();
}
