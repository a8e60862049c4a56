/*
 * Combines scheduled activities and historical teacher attendance into one SucesoDiario list.
 * Attendance records in the date range become SucesoDiarioHistorico objects. Scheduled activities
 * are requested for the start date only and are placed first.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioHistorico;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class DoLoadTopicsAndAssistancesInDates {

    private Repositorio mRepositorio;

    DoLoadTopicsAndAssistancesInDates(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    List<SucesoDiario> execute(Date fechaInicio, Date fechaFin) {

        //Buscamos entre las asistencias historicas
        List<RegistroAsistencia> asistencias = mRepositorio.leerAsistenciasProfesorEntreFechas(fechaInicio, fechaFin);
        List<SucesoDiarioHistorico> sucesos = new ArrayList<>();
        for (RegistroAsistencia an : asistencias) {
            sucesos.add(new SucesoDiarioHistorico(an));
        }

        // Only fechaInicio is passed to the repository here; fechaFin plays no part in choosing
        // the scheduled activities.
        List<SucesoDiarioProgramado> actividades = mRepositorio.obtenerActividadesDeFecha(fechaInicio);

        List<SucesoDiario> resultados = new ArrayList<>();
        // Scheduled activities come first, then history; nothing sorts the list by time or removes
        // duplicates.
        resultados.addAll(actividades);
        resultados.addAll(sucesos);

        Log.d("TAG", "Leidos las asistencias y actividades de hoy");
        return resultados;
    }


}
