package es.seldatro.android.asistencia.visor;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;

import java.util.Comparator;

/**
 * Orders day entries with whole-day activities (no suceso) first, then by start hour.
 */
public class ComparatorSucesoDiario implements Comparator<SucesoDiarioProgramado> {
    @Override
    public int compare(SucesoDiarioProgramado suceso1, SucesoDiarioProgramado suceso2) {
        Topic actividad1 = suceso1.getActividad();
        Topic actividad2 = suceso2.getActividad();
        Suceso s1 = suceso1.getSuceso();
        Suceso s2 = suceso2.getSuceso();
        // si los 2 Horarios son null ordenas por el id de la actividad
        if(s1 == null && s2 == null){
            // Two whole-day entries are ordered by topic id.
            return actividad1.getId().compareTo(actividad2.getId());
        }
        //si los 2 Horarios lo tenemos definidos
        else if(s1 != null && s2 != null){
            //si es el evento
            if(actividad1.getId().compareTo(actividad2.getId()) == 0 && s1.getId().compareTo(s2.getId()) == 0){
                return 0;
            }
            else {
                return s1.getHoraInicio().compareTo(s2.getHoraInicio());
            }
        }else {

            //si solo tenemos un Horarios
            if (s2 != null) {
                //primero las actividades de TODO el dia
                return -1;
            } else {
                //primero las actividades de TODO el dia
                return 1;
            }
        }
    }
}
