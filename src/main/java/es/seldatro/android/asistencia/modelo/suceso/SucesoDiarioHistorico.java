/*
 * Wraps a past attendance record as a daily event with type DIA_PASADO. It has no activity or
 * schedule: getActividad and getSuceso throw, so callers must check esActividad or tieneHorario
 * first. Name and info text come from the record.
 */
package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;

public class SucesoDiarioHistorico extends SucesoDiario {

    private RegistroAsistencia mRegistroAsistencia = null;

    public SucesoDiarioHistorico(RegistroAsistencia registroAsistencia) {
        this.mRegistroAsistencia = registroAsistencia;
        this.mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_PASADO;
    }

    @Override
    public TipoSucesoDiario getTipoSuceso() {
        return this.mTipoSuceso;
    }

    @Override
    public boolean esActividad() {
        return false;
    }

    @Override
    public boolean esRegistroAsistencia() {
        return true;
    }

    @Override
    public Topic getActividad() {
        throw new RuntimeException("No tiene asociada una actividad");
    }

    @Override
    public boolean tieneHorario() {
        return false;
    }

    @Override
    public Suceso getSuceso() {
        throw new RuntimeException("No tiene asociado un horario");
    }

    @Override
    public RegistroAsistencia getRegistroAsistencia() {
        return this.mRegistroAsistencia;
    }

    @Override
    public String getNombreActividad() {
        return this.mRegistroAsistencia.getNombreTopic();
    }

    @Override
    public String getInfoActividad() {
        return crearInfoActividad(this.mRegistroAsistencia);
    }

    /**
     * Usaremos el mismo formato para usarlo fuera
     */
    public static String crearInfoActividad(RegistroAsistencia registroAsistencia) {

        // If either hour is null, only the record's info is returned, and that may be null.
        // Otherwise the result is, for example, "10:00 - 11:00" or "10:00 - 11:00. Aula 3" when
        // the info is non-empty.
        String horaIni = registroAsistencia.getHoraInicio();
        String horaFin = registroAsistencia.getHoraFin();

        String todaInfo;
        if (horaIni == null || horaFin == null) {
            todaInfo = registroAsistencia.getInfo();
        } else {
            todaInfo = horaIni + " - " + horaFin;
            if (registroAsistencia.getInfo() != null && registroAsistencia.getInfo().length() > 0) {
                todaInfo += ". " + registroAsistencia.getInfo();
            }
        }

        return todaInfo;
    }
}
