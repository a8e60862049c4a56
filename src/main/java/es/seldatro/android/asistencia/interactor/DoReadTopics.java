package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioHistorico;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Caso de uso que lee las actividades de un día concreto.
 * En función de la fecha lee las actividades programadas de un día en el futuro,
 * las actividades que se asistieron un día concreto (pasado o presente).
 */
public class DoReadTopics extends UseCase<List<ISucesoDiario>, Date> {

    public DoReadTopics(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public List<ISucesoDiario> execute(Date date) {
        List<ISucesoDiario> actividades;
        // Positive means the date is before today, zero means the same calendar day, negative
        // means a later day, all by the device's default time zone.
        int comparadorFecha = compararFechaConDiaActual(date);
        if (comparadorFecha > 0) {
            // Día hacia el pasado
            actividades = leerActividadesDiaPasado(date);
        } else if (comparadorFecha == 0) {
            // Día actual
            actividades = leerActividadesDiaHoy();
        } else {
            // Día hacia el futuro
            actividades = new ArrayList<ISucesoDiario>(leerActividadesDiaFuturo(date));
        }
        return actividades;
    }

    /**
     * Compara la fecha proporcionada con el día actual
     *
     * @param date fecha con la que comparar el dia actual
     * @return devuelve 0 si el día es el mismo, valor negativo si fecha es en el futuro, valor positivo
     * si fecha es hacia el pasado
     */
    private int compararFechaConDiaActual(Date date) {
        Calendar calendarioHoy = Calendar.getInstance();
        Calendar calendario = Calendar.getInstance();
        // A null date fails here, because Calendar.setTime cannot take null.
        calendario.setTime(date);

        eliminarDatosHora(calendarioHoy);
        eliminarDatosHora(calendario);

        // Both calendars are cut to midnight first, so any time on the same day compares as 0; for
        // example 09:00 and 23:59 on one day are equal.
        return calendarioHoy.compareTo(calendario);
    }

    /**
     * The calendar is changed in place. HOUR_OF_DAY is set to 0, so 15:30 becomes 00:00 of the
     * same day, whatever AM_PM was.
     */
    private void eliminarDatosHora(Calendar calendario) {
        calendario.set(Calendar.MILLISECOND, 0);
        calendario.set(Calendar.SECOND, 0);
        calendario.set(Calendar.MINUTE, 0);
        calendario.set(Calendar.HOUR_OF_DAY, 0);
    }

    /**
     * Lee las asistencias de profesor registradas en el dia pasado dado
     *
     * @param date dia a proporcionar las actividades del pasado
     * @return lista de actividades del pasado en función de la fecha
     */
    private List<ISucesoDiario> leerActividadesDiaPasado(Date date) {

        Calendar inicioDia = Calendar.getInstance();
        inicioDia.setTime(date);
        eliminarDatosHora(inicioDia);

        Calendar finDia = Calendar.getInstance();
        finDia.setTime(date);
        // Adding a day before truncating gives midnight of the next day, so the range runs from
        // the start of this day to the start of the next.
        finDia.add(Calendar.DAY_OF_YEAR, 1);
        eliminarDatosHora(finDia);

        // Obtengo las asistencias de profesor de un rango de fechas del dia pasado hasta un dia despues
        List<SucesoDiarioHistorico> actividadesHistorico = new DoLoadAssistancesInDates(mRepositorio).
                leerAsistenciasProfesor(inicioDia.getTime(), finDia.getTime());

        // Se cambia el tipo de suceso a tipo dia pasado
        for (SucesoDiarioHistorico actividadHistorico : actividadesHistorico) {
            actividadHistorico.setTipoSuceso(ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_PASADO);
        }

        // The copy widens the list to the ISucesoDiario type; the elements stay the same objects
        // that were changed above.
        return new ArrayList<ISucesoDiario>(actividadesHistorico);
    }

    /**
     * Lee las actividades programadas del día actual, y se relacionan con los sucesos historicos
     * de ha habido asistencia pare el mismo topic
     *
     * @return lista de actividades del dia actual
     */
    private List<ISucesoDiario> leerActividadesDiaHoy() {
        Calendar inicioDia = Calendar.getInstance();
        eliminarDatosHora(inicioDia);

        Calendar finDia = Calendar.getInstance();
        // Tomorrow at midnight is the end of the range for today's query.
        finDia.add(Calendar.DAY_OF_YEAR, 1);
        eliminarDatosHora(finDia);

        // Obtengo las actividades de un rango de fechas dadas (el rango debe contener una fecha concreta)
        List<SucesoDiario> actividadesDiaHoy = new DoLoadTopicsAndAssistancesInDates(mRepositorio).
                execute(inicioDia.getTime(), finDia.getTime());

        // Se cambia el tipo de suceso a tipo dia actual
        for (SucesoDiario actividadDiario : actividadesDiaHoy) {
            actividadDiario.setTipoSuceso(ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL);
        }

        return new ArrayList<ISucesoDiario>(actividadesDiaHoy);
    }

    /**
     * Lee las actividades programadas del dia dado
     *
     * @param date dia a proporcionar las actividades del futuro
     * @return lista de actividades proximas del dia concreto
     */
    private List<SucesoDiarioProgramado> leerActividadesDiaFuturo(Date date) {

        Calendar calendario = Calendar.getInstance();
        calendario.setTime(date);
        eliminarDatosHora(calendario);

        // Leo las actividades de ese día
        List<SucesoDiarioProgramado> actividadesDiario = mRepositorio.obtenerActividadesDeFecha(calendario.getTime());

        // Se cambia el tipo de suceso a tipo dia futuro
        for (SucesoDiarioProgramado actividadDiario : actividadesDiario) {
            actividadDiario.setTipoSuceso(ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_FUTURO);
        }

        // The repository list is returned as is, after its items are tagged; execute copies it
        // into an ISucesoDiario list.
        return actividadesDiario;
    }
}
