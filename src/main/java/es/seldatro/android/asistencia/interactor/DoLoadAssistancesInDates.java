/*
 * Reads attendance records from the repository, either for a date range (teacher) or for a single
 * calendar day (student), and wraps each record in a SucesoDiarioHistorico. For the student path,
 * the day runs from midnight to the next midnight in the device's default time zone. Each student
 * result is marked as a past-day event before being returned as an ISucesoDiario list.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioHistorico;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DoLoadAssistancesInDates {

    private Repositorio mRepositorio;

    public DoLoadAssistancesInDates(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    /**
     * Passes the dates straight to the repository without trimming the time, so both bounds keep
     * whatever hour the caller gives.
     */
    List<SucesoDiarioHistorico> leerAsistenciasProfesor(Date fechaInicio, Date fechaFin) {
        List<RegistroAsistencia> asistencias = mRepositorio.leerAsistenciasProfesorEntreFechas(fechaInicio, fechaFin);
        Log.d("TAG", "Leidos las asistencias de profesor del histórico entre fechas");
        return crearSucesosRegistrados(asistencias);
    }


    public List<ISucesoDiario> leerAsistenciasEstudiante(Date fecha) {
        List<SucesoDiarioHistorico> sucesos = crearSucesosRegistrados(leerAsistenciasEstudiantesEnFecha(fecha));
        for (SucesoDiarioHistorico suceso : sucesos) {
            suceso.setTipoSuceso(ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_PASADO);
        }
        // Copied into a new list so that the element type widens to ISucesoDiario.
        return new ArrayList<>(sucesos);
    }


    private List<RegistroAsistencia> leerAsistenciasEstudiantesEnFecha(Date fecha) {
        Calendar inicioIntervalo = Calendar.getInstance();
        inicioIntervalo.setTime(fecha);
        eliminarDatosHora(inicioIntervalo);
        Calendar finIntervalo = Calendar.getInstance();
        finIntervalo.setTime(fecha);
        // Adding a day before zeroing the time gives the next midnight. For a fecha of 5 March at
        // 14:30, the range is 5 March 00:00 to 6 March 00:00.
        finIntervalo.add(Calendar.DAY_OF_YEAR, 1);
        eliminarDatosHora(finIntervalo);
        List<RegistroAsistencia> asistencias = mRepositorio
                .leerAsistenciasEstudianteEntreFechas(inicioIntervalo.getTime(), finIntervalo.getTime());
        Log.d("TAG", "Leidos las asistencias de estudiante del histórico entre fechas");
        return asistencias;
    }

    private void eliminarDatosHora(Calendar calendario) {
        calendario.set(Calendar.MILLISECOND, 0);
        calendario.set(Calendar.SECOND, 0);
        calendario.set(Calendar.MINUTE, 0);
        calendario.set(Calendar.HOUR_OF_DAY, 0);
    }


    private List<SucesoDiarioHistorico> crearSucesosRegistrados(List<RegistroAsistencia> registrosAsistencia) {
        List<SucesoDiarioHistorico> sucesos = new ArrayList<>();
        for (RegistroAsistencia an : registrosAsistencia) {
            sucesos.add(new SucesoDiarioHistorico(an));
        }
        return sucesos;
    }
}
