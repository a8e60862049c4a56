/*
 * Unchecked exception that carries the Topic whose schedule clashed, so callers can report its
 * name.
 */
package es.seldatro.android.asistencia.visor;

import es.seldatro.android.asistencia.modelo.Topic;

public class ColisionHorariosException extends RuntimeException {
    private Topic mActividad;
    public ColisionHorariosException(Topic actividad) {
        mActividad = actividad;
    }
    public Topic getTopic() { return mActividad; }
}
