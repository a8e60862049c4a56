/*
 * Common view of a row in the daily list, used by ComparatorSucesoDiarioItem to pick a sort time
 * and by the adapters through SucesoDiarioItem.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;

public interface ISucesoDiarioItem {
    boolean esDeslizable();
    boolean esActividad();
    boolean esAsistenciaRegistrada();
    boolean tieneHorario();
    Topic getActividad();
    Suceso getSuceso();
    RegistroAsistencia getRegistroAsistencia();
}
