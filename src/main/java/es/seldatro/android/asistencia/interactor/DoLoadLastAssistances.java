/*
 * Use case that loads the attendance records of one user type from a 31-day window ending at
 * tomorrow's midnight, which covers today and the 30 days before. The records are returned as a
 * success.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DoLoadLastAssistances extends UseCase<Resource<List<RegistroAsistencia>> , TipoUsuario > {

    public DoLoadLastAssistances(Repositorio mRepositorio) {
        super(mRepositorio);
    }

    @Override
    public Resource<List<RegistroAsistencia>> execute(TipoUsuario tipoUsuario) {
        Calendar cal = Calendar.getInstance();
        //Se ponen las horas a cero
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        //Dia de mañana
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date fin = cal.getTime();
        //31 días antes
        cal.add(Calendar.DAY_OF_YEAR, -31);
        Date comienzo = cal.getTime();
        // The earlier date goes first.
        List<RegistroAsistencia> asistencias = mRepositorio.leerAsistenciasEntreFechasDESC(tipoUsuario,comienzo, fin);
        Log.d("Asistencia", "Leidos las últimas asistencias del histórico");

        // Returns success whenever the repository returns, and an empty list is still a success.
        return Resource.success(asistencias);
    }
}
