/*
 * Extends a scheduled activity with its attendance record for the day. It keeps the parent's
 * topic, slot and text, but reports esRegistroAsistencia as true and returns the record instead of
 * throwing.
 */
package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;

public class SucesoProgramadoConAsistencia extends SucesoDiarioProgramado {

    private RegistroAsistencia mRegistroAsistencia = null;

    public SucesoProgramadoConAsistencia(Topic topic, Suceso suceso, RegistroAsistencia registroAsistencia) {
        super(topic, suceso);
        this.mRegistroAsistencia = registroAsistencia;
        this.mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL;
    }

    @Override
    public boolean esRegistroAsistencia() {
        return true;
    }

    @Override
    public RegistroAsistencia getRegistroAsistencia() {
        return this.mRegistroAsistencia;
    }

}
