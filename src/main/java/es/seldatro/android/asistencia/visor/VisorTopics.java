/*
 * Keeps its own list of Topic objects, built from those given to setActividades, and answers
 * schedule questions about them. It finds which activities and Suceso entries fall on a date and
 * checks date or hour changes against other activities, leaving the throwing to Topic methods. It
 * also finds a free hour for a new Suceso, searching one-hour steps from 10:00 on Monday ("L").
 * setActividades must run before the check and search methods, which iterate mActividades
 * directly.
 */
package es.seldatro.android.asistencia.visor;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class VisorTopics {
    /**
     * Text form of the same starting hour that HORA_INICIAL_INTERNA holds as a number.
     */
    public static final String HORA_INICIAL = "10:00";
    private static final int HORA_INICIAL_INTERNA = 10;
    /**
     * Both the search step and the length of a created Suceso.
     */
    private static final int INTERVALO_BUSQUEDA_MINUTOS = 60;
    /**
     * Once desactivarConflictosHorariosOtrasActividades clears this, only a Topic's own Suceso
     * entries are considered; no method here sets it back.
     */
    private boolean mBuscarConflictosHorarioOtrasActividadesActivo = true;
    private List<Topic> mActividades;

    /**
     * Stores Topic objects built from each element rather than the given ones; a null list throws
     * NullPointerException in the loop.
     */
    public void setActividades(List<Topic> actividades) {
        mActividades = new ArrayList<>();
        for (Topic actividad : actividades) {
            mActividades.add(new Topic(actividad));
        }
    }

    public void desactivarConflictosHorariosOtrasActividades() {
        mBuscarConflictosHorarioOtrasActividadesActivo = false;
    }

    //this returns the sorted list of SucesoDiarioProgramado objects scheduled on the given date
    public List<SucesoDiarioProgramado> obtenerActividadesDeFecha(Date date) {
        List<SucesoDiarioProgramado> sucesos = new ArrayList<>();
        if (mActividades == null) return sucesos;
        for (Topic t : mActividades) {
            //compruebo si esta en el intervalo de fechas de la actividad
            boolean isEnTiempo = false;

            // The range is inclusive and compares full Date values with their time; e.g. if
            // fechaFin is midnight of a day, a date later that same day is outside.
            if (t.tieneFechasDefinidas()) {
                isEnTiempo = (t.getFechaInicio().compareTo(date) <= 0) && (t.getFechaFin().compareTo(date) >= 0);
            }
            //si esta en la fecha o no tiene fechas, sumo SUCESOS a la lista
            if(isEnTiempo || !t.tieneFechasDefinidas()) {
                // A Topic with no Suceso gives one all-day entry, which the comparator puts before
                // timed entries.
                if (t.getSucesos() == null || t.getSucesos().size() <= 0) {
                    //devuelvo todo el dia
                    sucesos.add(new SucesoDiarioProgramado(t));
                } else {
                    //saco los horarios si hay
                    obtenerActividadesConSucesosEnFecha(date, t, sucesos);
                }
            }
        }
        // ComparatorSucesoDiario puts all-day entries first, orders them by Topic id, and orders
        // timed entries by start hour.
        Collections.sort(sucesos, new ComparatorSucesoDiario());
        return sucesos;
    }

    private void obtenerActividadesConSucesosEnFecha(Date fecha,
                                                     Topic actividad,
                                                     List<SucesoDiarioProgramado> sucesosDiarios) {
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); e.g. a Wednesday gives 4, which maps
        // to "X".
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        //search for the Horarios that corresponds this date
        for (Suceso s : actividad.getSucesos()) {
            if( s.getDiasSemana().contains( getCadenaDiaSemana(weekday) ) ) {
                sucesosDiarios.add(new SucesoDiarioProgramado(actividad, s));
            }
        }
    }

    private static String getCadenaDiaSemana(int diaSemana) {
        // Index 0 is unused because Calendar day numbers start at 1.
        String[] DIAS = { "", "D", "L", "M", "X", "J", "V", "S"};
        return DIAS[ diaSemana ];
    }


    /**
     * Skips the stored Topic with the same getIdTopic, so a Topic is not checked against itself;
     * does nothing when other-activity checks are off.
     */
    public void verificarHorariosActividad(Topic actividad) {
        if (mBuscarConflictosHorarioOtrasActividadesActivo) {
            String idActividadActual = actividad.getIdTopic();
            for (Topic t : mActividades) {
                if (t.getIdTopic().equals(idActividadActual)) {
                    continue;
                }
                t.comprobarSiAlgunHorarioCoincide(actividad);
            }
        }
    }

    /**
     * The parent Topic, matched by getId, is always checked. Other Topic objects are checked only
     * when other-activity checks are on and their dates overlap the parent's.
     */
    public void verificarCambioDeHorario(Suceso cambioHorario) {
        Topic actividadPadre = cambioHorario.getTopicPadre();

        for (Topic actividad : mActividades) {
            if (actividad.getId().equals(actividadPadre.getId())) { //actualizando el padre
                actividad.comprobarSiAlgunHorarioCoincide(cambioHorario);
            } else if (mBuscarConflictosHorarioOtrasActividadesActivo && actividad.esActividadCoincidenteEnTiempo(actividadPadre)) {
                actividad.comprobarSiAlgunHorarioCoincide(cambioHorario);
            }
        }
    }

    /**
     * With other-activity checks on, the search tests the Topic's date range against every stored
     * Topic; otherwise it tests only this Topic's own Suceso entries.
     */
    public Suceso crearSucesoNoCoincidente(final Topic actividad) {
        return mBuscarConflictosHorarioOtrasActividadesActivo
                ? crearSucesoNoCoincidente(actividad.getFechaInicio(), actividad.getFechaFin())
                : crearSucesoNoCoincidenteEnActividad(actividad);
    }

    private Suceso crearSucesoNoCoincidente(Date fechaInicio, Date fechaFin) {
        Date inicio;
        Date fin;
        Calendar calendario = Calendar.getInstance();
        // Starts from time zero so the candidate carries no date of its own, then sets the hour of
        // day to 10.
        calendario.setTimeInMillis(0);
        calendario.set(Calendar.HOUR_OF_DAY, HORA_INICIAL_INTERNA);
        inicio = calendario.getTime();//initial hour but the 0 minute
        boolean encontradoHorarioLibre = false;
        // Tries up to 24 one-hour steps (10:00, 11:00, and on past midnight to 09:00) and stops
        // with calendario at the free start.
        for (int i = 0; i < 24; i++) {
            inicio = calendario.getTime();
            //ver si la hora candidata colisiona o no
            if (esHoraLibreEnFecha(fechaInicio, fechaFin, inicio)) {
                encontradoHorarioLibre = true;
                break;
            }
            //se incrementa 1 hora
            calendario.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
        }
        if (!encontradoHorarioLibre) {
            throw new IllegalArgumentException("No hay horarios libres esa fecha");
        }
        // The end is one step after the free start; e.g. start 12:00 gives end 13:00.
        calendario.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
        fin = calendario.getTime();
        // The new Suceso is on Monday only, matching the day checked during the search, with empty
        // info.
        return new Suceso(inicio, fin, Collections.singletonList("L"), "");
    }

    /**
     * Only Topic objects whose dates overlap the range count; a Topic without dates, or a null
     * range, never blocks an hour.
     */
    private boolean esHoraLibreEnFecha(Date fechaInicio, Date fechaFin, Date inicio) {
        for (Topic actividad : mActividades) {
            if (esActividadCoincidenteConIntervalo(actividad, fechaInicio, fechaFin)) {
                if (esHoraOcupadaEnActividad(inicio, "L", actividad)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean esHoraOcupadaEnActividad(Date inicio, String diaSemana, Topic actividad) {
        for (Suceso suceso : actividad.getSucesos()) {
            if (suceso.getDiasSemana().contains(diaSemana)) {
                if (esHoraOcupadaEnSuceso(inicio, suceso)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the other Topic contains the range start, lies inside the range, or contains the
     * range end. E.g. for range 10–20, Topic 5–12 passes the first test, 12–15 the second and
     * 18–25 the third, while 21–30 passes none.
     */
    private static boolean esActividadCoincidenteConIntervalo(Topic actividad, Date fechaInicio, Date fechaFin) {
        boolean resultado = false;
        if (actividad.tieneFechasDefinidas() && fechaInicio != null && fechaFin != null) {
            Date otroInicio = actividad.getFechaInicio();
            Date otroFin = actividad.getFechaFin();
            //si el otro topic contiene el inicio del intervalo
            boolean CoincideIni = otroInicio.compareTo(fechaInicio) <= 0 && otroFin.compareTo(fechaInicio) >= 0;
            //si el otro topic queda dentro del intervalo
            boolean CoincideFin = otroInicio.compareTo(fechaInicio) >= 0 && otroFin.compareTo(fechaFin) <= 0;
            //si el otro topic contiene el final del intervalo
            boolean CoincideENElRango = otroInicio.compareTo(fechaFin) <= 0 && otroFin.compareTo(fechaFin) >= 0;
            if (CoincideIni || CoincideFin || CoincideENElRango) {
                resultado = true;
            }
        }
        return resultado;
    }

    /**
     * Treats the candidate as filling one step, e.g. 11:00 to 12:00, and lets
     * Suceso.estaHorarioDentroDeIntervalo judge it against the other Suceso.
     */
    private static boolean esHoraOcupadaEnSuceso(Date inicio, Suceso otroSuceso) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTimeInMillis(0);
        calendario.setTime(inicio);
        //se incrementa 1 hora
        calendario.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
        Date fin = calendario.getTime();
        return Suceso.estaHorarioDentroDeIntervalo(otroSuceso, inicio, fin);
    }

    /**
     * Same hourly search, but only against this Topic's own Monday Suceso entries; throws if all
     * 24 hours are taken.
     */
    private Suceso crearSucesoNoCoincidenteEnActividad(final Topic actividad) {
        Date inicio;
        Date fin;
        Calendar calendario = Calendar.getInstance();
        calendario.setTimeInMillis(0);
        calendario.set(Calendar.HOUR_OF_DAY, HORA_INICIAL_INTERNA);
        inicio = calendario.getTime();//initial hour but the 0 minute
        boolean encontradoHorarioLibre = false;
        for (int i = 0; i < 24; i++) {
            inicio = calendario.getTime();

            if (!esHoraOcupadaEnActividad(inicio, "L", actividad)) {
                encontradoHorarioLibre = true;
                break;
            }
            //se incrementa la hora
            calendario.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
        }
        if (encontradoHorarioLibre) {
            //el nuevo suceso dura un intervalo de busqueda
            calendario.add(Calendar.MINUTE, INTERVALO_BUSQUEDA_MINUTOS);
            fin = calendario.getTime();
            return new Suceso(inicio, fin, Collections.singletonList("L"), "");
        }
        throw new IllegalArgumentException("No hay horarios libres esa fecha");
    }

}
