/*
 * Turns one day's attendance events into display items for the list adapter, picking the item kind
 * by whether the day is past, today or future. For today, each scheduled activity is paired with
 * at most one attendance record that has the same topic and falls in its time slot. Each paired
 * record is removed, so the records left over become standalone items. Configuration values decide
 * whether topics are editable and how long an organizer may reopen a record. Callers run
 * construirLista, may then call ordenarLista, and read the result with obtenerListaItems.
 */
package es.seldatro.android.asistencia.viewmodel;

import es.seldatro.android.asistencia.adapter.sucesodiario.ComparatorSucesoDiarioItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.RegistroManualItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.RegistroManualPasadoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.RegistroProgramadoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.RegistroProgramadoPasadoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoManualConRegistroItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoManualFuturoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoManualItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoProgramadoConRegistroItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoProgramadoFuturoItem;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoProgramadoItem;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioHistorico;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.modelo.suceso.SucesoProgramadoConAsistencia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class ListaEventosDiarios {
    private final GeneralParams mConfig;
    /**
     * Stays null until construirLista runs, and each later call replaces it entirely.
     */
    private List<SucesoDiarioItem> mListaItems;

    ListaEventosDiarios(GeneralParams config) {
        this.mConfig = config;
    }

    void construirLista(List<ISucesoDiario> listaEventos) {
        // Construir la lista de items en función del tipo de lista
        if (listaEventos.size() > 0) {
            // Only the first event's type picks the branch, so a list that mixes day types is
            // built entirely with the first event's rules.
            ISucesoDiario.TipoSucesoDiario tipo = listaEventos.get(0).getTipoSuceso();
            if (tipo == ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_PASADO) {
                mListaItems = construirListaRegistrosDiaPasado(listaEventos);
            } else if (tipo == ISucesoDiario.TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL) {
                mListaItems = construirListaDiaActual(listaEventos);
            } else {
                mListaItems = construirListaDiaFuturo(listaEventos);
            }
        } else {
            // An empty input gives an empty list rather than null, so sorting and reading
            // afterwards still work.
            mListaItems = new ArrayList<>();
        }
    }

    private List<SucesoDiarioItem> construirListaRegistrosDiaPasado(List<ISucesoDiario> listaEventos) {
        List<SucesoDiarioItem> listaResultado =  new ArrayList<>();
        for (ISucesoDiario evento : listaEventos) {
            TipoAsistencia tipoAsistencia = evento.getRegistroAsistencia().getTipoAsistencia();
            // Normal, BLE, QR and external attendance count as scheduled; any other type,
            // including null, is shown as a manual record.
            boolean isAsistenciaProgramada = tipoAsistencia == TipoAsistencia.ASISTENCIA_NORMAL ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_BLE ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_QR ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_EXTERNA;

            listaResultado.add(!isAsistenciaProgramada ? new RegistroManualPasadoItem(evento) : new RegistroProgramadoPasadoItem(evento));
        }
        return listaResultado;
    }

    private List<SucesoDiarioItem> construirListaDiaFuturo(List<ISucesoDiario> listaEventos) {
        // Read once for the whole list, and only the exact, case-sensitive string "true" enables
        // editing.
        boolean isTopicEditable = mConfig.getValor("attendance.topic.editable").equals("true");
        List<SucesoDiarioItem> listaResultado =  new ArrayList<>();
        for (ISucesoDiario evento : listaEventos) {
            // Backend-origin topics become scheduled future items that carry the editable flag;
            // every other origin becomes a manual future item.
            listaResultado.add(evento.getActividad().getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND ?
                    new SucesoProgramadoFuturoItem(evento, isTopicEditable) :
                    new SucesoManualFuturoItem(evento));
        }
        return listaResultado;
    }

    private List<SucesoDiarioItem> construirListaDiaActual(List<ISucesoDiario> listaEventos) {
        List<SucesoDiarioProgramado> sucesosProgramados = new ArrayList<>();
        List<SucesoDiarioHistorico> registrosHistoricos = new ArrayList<>();

        // Clasificar elementos en listas
        for (ISucesoDiario evento : listaEventos) {
            // The record check comes first, so an event that is both a record and an activity is
            // filed as a record. An event that is neither is dropped.
            if (evento.esRegistroAsistencia()) {
                // The casts need record events to be SucesoDiarioHistorico and activity events to
                // be SucesoDiarioProgramado; any other class throws ClassCastException.
                registrosHistoricos.add((SucesoDiarioHistorico) evento);
            } else if (evento.esActividad()) {
                sucesosProgramados.add((SucesoDiarioProgramado) evento);
            }
        }

        List<SucesoDiarioItem> listaResultado = new ArrayList<>();
        // Recorrer lista de sucesos y emparejar con posibles registros de la lista de registros
        for (SucesoDiarioProgramado actividad : sucesosProgramados) {
            // Verificar si existe registro para el suceso programado
            int posicionRegistroEnLista = hayRegistroCoincidenteConActividad(actividad, registrosHistoricos);

            SucesoDiarioItem elementoSucesoDia;
            // For example, activities A (9:00–10:00) and B (10:00–11:00) share a topic, and there
            // is one record at 10:00. A is visited first and the window is inclusive, so A takes
            // the record. The record is then removed, and B gets an item without one.
            if (posicionRegistroEnLista != -1) {
                // Crear elementoSucesoDia con actividad y registros
                RegistroAsistencia registro = registrosHistoricos.get(posicionRegistroEnLista).getRegistroAsistencia();
                // The activity, its scheduled slot and the matched record are combined into one
                // event before the item is created.
                ISucesoDiario suceso = new SucesoProgramadoConAsistencia(actividad.getActividad(), actividad.getSuceso(), registro);
                elementoSucesoDia = crearItemSucesoDiaHoy(suceso);
                // Quitar registro de la lista para que no salga dentro de los registros manuales
                registrosHistoricos.remove(posicionRegistroEnLista);
            } else {
                // Crear elementoSucesoDia con actividad y sin registro
                elementoSucesoDia = crearItemSucesoDiaHoy(actividad);
            }
            // Añadir elemento a la lista de resultado
            listaResultado.add(elementoSucesoDia);
        }

        // Añadir registros manuales no emparejados con suceso programado
        List<SucesoDiarioItem> listaElementosSucesoDia = construirListaRegistrosDiaActual(new ArrayList<>(registrosHistoricos));
        // Unpaired records come after all activities, and they stay there unless the caller runs
        // ordenarLista.
        listaResultado.addAll(listaElementosSucesoDia);

        return listaResultado;
    }

    /**
     * Returns the index of the first matching record, or -1 if none matches. The caller uses the
     * index at once, before the list changes.
     */
    private int hayRegistroCoincidenteConActividad(SucesoDiarioProgramado actividad, List<SucesoDiarioHistorico> registrosHistoricos) {
        int posicionRegistroEmparejadoEnLista = -1;

        // Buscar registro en la lista que coincida con el suceso
        for (int index = 0; index < registrosHistoricos.size(); index++) {
            ISucesoDiario registro = registrosHistoricos.get(index);
            if (esMismoEventoEnHorario(actividad, (SucesoDiarioHistorico) registro)) {
                return index;
            }
        }
        return posicionRegistroEmparejadoEnLista;
    }

    private boolean esMismoEventoEnHorario(SucesoDiarioProgramado actividad, SucesoDiarioHistorico registro) {
        // Uses equals on the activity's topic id, so a null id on the record side simply gives no
        // match.
        boolean esMismoEvento = actividad.getActividad().getIdTopic().equals(registro.getRegistroAsistencia().getIdTopic());
        if (esMismoEvento) {
            Suceso suceso = actividad.getSuceso();
            // An activity without a scheduled slot never matches a record, even when the topic is
            // the same.
            if (suceso != null) {
                Date horaPrevista = suceso.getHoraInicio();
                Date horaFinPrevista = suceso.getHoraFin();
                // The record keeps only its hour and minute, so 09:41:59 on any date becomes
                // 09:41. That value is then compared, bounds included, against the slot's start
                // and end as they are stored.
                Date horaRegistro = obtenerHoraRegistro(registro.getRegistroAsistencia().getFecha());
                // Comprobar si la hora del registro está dentro del horario previsto
                return horaPrevista.compareTo(horaRegistro) <= 0
                        && horaFinPrevista.compareTo(horaRegistro) >= 0;
            }
        }
        return false;
    }

    /**
     * Builds a Date on the epoch day, in the default time zone, that carries only the given hour
     * and minute. Starting from epoch millis 0 leaves seconds and milliseconds at zero.
     */
    private Date obtenerHoraRegistro(Date fecha) {
        Calendar calendarioHoraRegistro = Calendar.getInstance();
        calendarioHoraRegistro.setTime(fecha);

        Calendar calendarioTimeSuceso = Calendar.getInstance();
        calendarioTimeSuceso.setTimeInMillis(0);
        calendarioTimeSuceso.set(Calendar.HOUR_OF_DAY, calendarioHoraRegistro.get(Calendar.HOUR_OF_DAY));
        calendarioTimeSuceso.set(Calendar.MINUTE, calendarioHoraRegistro.get(Calendar.MINUTE));
        return calendarioTimeSuceso.getTime();
    }

    private SucesoDiarioItem crearItemSucesoDiaHoy(ISucesoDiario suceso) {
        // Read again for every item built; only the exact string "true" enables editing.
        String isTopicEditableParam = mConfig.getValor("attendance.topic.editable");
        boolean isTopicEditable = isTopicEditableParam.equals("true");
        SucesoDiarioItem elementoAsistenciaSucesoHoy;
        // The two branches test different origins. With a record, only app-origin topics become
        // manual items. Without a record, only backend-origin topics become scheduled items. A
        // third origin therefore lands on opposite sides in the two cases.
        if (suceso.esActividad() && suceso.esRegistroAsistencia()) {
            boolean isMostrarBotonRectificacion = esMostrarBotonReabrir(suceso);

            // Crear item de actividad programada con registro de asistencia asociado
            elementoAsistenciaSucesoHoy = suceso.getActividad().getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA ?
                    new SucesoManualConRegistroItem(suceso, isMostrarBotonRectificacion) :
                    new SucesoProgramadoConRegistroItem(suceso, isMostrarBotonRectificacion, isTopicEditable);
        } else {
            // Crear item de actividad programada sin registro de asistencia asociado
            elementoAsistenciaSucesoHoy = suceso.getActividad().getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND ?
                    new SucesoProgramadoItem(suceso, isTopicEditable) :
                    new SucesoManualItem(suceso);
        }
        return elementoAsistenciaSucesoHoy;
    }

    /**
     * Only organizer records can show the reopen button, and only while the absolute gap between
     * now and the record time is within the reopening window. With the parameter at 15, a record
     * from 14 minutes ago shows the button and one from 16 minutes ago does not. A missing or
     * non-numeric parameter is caught and leaves the 30-minute default in place.
     */
    private boolean esMostrarBotonReabrir(ISucesoDiario asistencia) {
        boolean isMostrarBotonRectificacion;
        RegistroAsistencia registroAsistencia = asistencia.getRegistroAsistencia();
        if (registroAsistencia.getTipoAsistente() == TipoAsistente.ASISTENTE_ORGANIZADOR) {
            Date horaRegistro = registroAsistencia.getFecha();
            Calendar calendarioHoy = Calendar.getInstance();

            long diferenciaMilisegundos = Math.abs(calendarioHoy.getTimeInMillis() - horaRegistro.getTime());
            // Tiempo de reapertura (por defecto 30 minutos)
            long tiempoReapertura = 30 * 60 * 1000;
            try {
                String tiempoReaperturaParametro = mConfig.getValor("attendance.reopening.minutes");
                long tiempoMinutos = Long.parseLong(tiempoReaperturaParametro);
                // The parameter is in minutes and is converted to milliseconds here, using long
                // arithmetic.
                tiempoReapertura = tiempoMinutos * 60 * 1000L;
            } catch (Exception e) {
                e.printStackTrace();
            }

            isMostrarBotonRectificacion = diferenciaMilisegundos <= tiempoReapertura;
        } else {
            isMostrarBotonRectificacion = false;
        }
        return isMostrarBotonRectificacion;
    }

    /**
     * Builds today's standalone record items. Each item decides its own reopen button, and the
     * scheduled-versus-manual rule is the same one used for past records.
     */
    private List<SucesoDiarioItem> construirListaRegistrosDiaActual(List<ISucesoDiario> listaRegistros) {
        List<SucesoDiarioItem> listaResultadoFinal = new ArrayList<>();

        for (ISucesoDiario suceso : listaRegistros) {
            boolean isMostrarBotonRectificacion = esMostrarBotonReabrir(suceso);

            TipoAsistencia tipoAsistencia = suceso.getRegistroAsistencia().getTipoAsistencia();
            boolean isAsistenciaProgramada = tipoAsistencia == TipoAsistencia.ASISTENCIA_NORMAL ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_BLE ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_QR ||
                    tipoAsistencia == TipoAsistencia.ASISTENCIA_EXTERNA;

            listaResultadoFinal.add(!isAsistenciaProgramada ?
                    new RegistroManualItem(suceso, isMostrarBotonRectificacion) :
                    new RegistroProgramadoItem(suceso, isMostrarBotonRectificacion));
        }
        return listaResultadoFinal;
    }

    void ordenarLista() {
        // Sorts the stored list in place, so it must come after construirLista; before that call
        // the list is null.
        Collections.sort(mListaItems, new ComparatorSucesoDiarioItem());
    }

    List<SucesoDiarioItem> obtenerListaItems() {
        // Returns the internal list itself, so a caller's changes to it affect later sorting.
        return mListaItems;
    }
}
