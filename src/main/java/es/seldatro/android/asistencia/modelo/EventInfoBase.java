/*
 * Holds the event-level data shared by event views: identifier, topic, schedule start and end
 * hours, an info text, event type, notes, the start, reopening and end dates of the event, an
 * attendance code and the number of attendees. Accessors store references as given. The copy
 * constructor builds a new TopicMember and clones each Date so the copy's dates are independent.
 * esReapertura derives from the start and reopening dates whether the event was reopened.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.Date;

public class EventInfoBase {
    private String eventId;

    private TopicMember topic;
    private Date horaInicioHorario;
    private Date horaFinHorario;
    /**
     * Read and written through getInfoHorarioTopic and setInfoHorarioTopic, not a getInfo
     * accessor.
     */
    private String info;

    private TipoEvento tipoEvento;
    private String observacionesEvento;
    private Date fechaInicioEvento;
    private Date fechaReaperturaEvento;
    private Date fechaFinEvento;
    private String codigoAsistencia;
    /**
     * A primitive count, so it is 0 until set and can never be null.
     */
    private int numeroAsistentes;

    public EventInfoBase() {

    }

    /**
     * Every Date is null-checked before cloning, so missing dates stay null in the copy instead of
     * failing.
     */
    public EventInfoBase(EventInfoBase eventInfoBase) {
        this.eventId = eventInfoBase.getEventId();
        this.topic = new TopicMember(eventInfoBase.getTopic());
        this.horaInicioHorario =
                eventInfoBase.getHoraInicioHorario() == null ? null : (Date) eventInfoBase.getHoraInicioHorario().clone();
        this.horaFinHorario =
                eventInfoBase.getHoraFinHorario() == null ? null : (Date) eventInfoBase.getHoraFinHorario().clone();
        // The info text is copied through getInfoHorarioTopic, its only getter.
        this.info = eventInfoBase.getInfoHorarioTopic();
        this.tipoEvento = eventInfoBase.getTipoEvento();
        this.observacionesEvento = eventInfoBase.getObservacionesEvento();
        this.fechaInicioEvento =
                eventInfoBase.getFechaInicioEvento() == null ? null : (Date) eventInfoBase.getFechaInicioEvento().clone();
        this.fechaReaperturaEvento =
                eventInfoBase.getFechaReaperturaEvento() == null ? null : (Date) eventInfoBase.getFechaReaperturaEvento().clone();
        this.fechaFinEvento =
                eventInfoBase.getFechaFinEvento() == null ? null : (Date) eventInfoBase.getFechaFinEvento().clone();
        this.codigoAsistencia = eventInfoBase.getCodigoAsistencia();
        this.numeroAsistentes = eventInfoBase.getNumeroAsistentes();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public TopicMember getTopic() {
        return topic;
    }

    public void setTopic(TopicMember topic) {
        this.topic = topic;
    }

    public Date getHoraInicioHorario() {
        return horaInicioHorario;
    }

    public void setHoraInicioHorario(Date horaInicioHorario) {
        this.horaInicioHorario = horaInicioHorario;
    }

    public Date getHoraFinHorario() {
        return horaFinHorario;
    }

    public void setHoraFinHorario(Date horaFinHorario) {
        this.horaFinHorario = horaFinHorario;
    }

    public String getInfoHorarioTopic() {
        return info;
    }

    public void setInfoHorarioTopic(String info) {
        this.info = info;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public String getObservacionesEvento() {
        return observacionesEvento;
    }

    public void setObservacionesEvento(String observacionesEvento) {
        this.observacionesEvento = observacionesEvento;
    }

    public Date getFechaInicioEvento() {
        return fechaInicioEvento;
    }

    public void setFechaInicioEvento(Date fechaInicioEvento) {
        this.fechaInicioEvento = fechaInicioEvento;
    }

    public Date getFechaReaperturaEvento() {
        return fechaReaperturaEvento;
    }

    public void setFechaReaperturaEvento(Date fechaReaperturaEvento) {
        this.fechaReaperturaEvento = fechaReaperturaEvento;
    }

    public Date getFechaFinEvento() {
        return fechaFinEvento;
    }

    public void setFechaFinEvento(Date fechaFinEvento) {
        this.fechaFinEvento = fechaFinEvento;
    }

    public String getCodigoAsistencia() {
        return codigoAsistencia;
    }

    public void setCodigoAsistencia(String codigoAsistencia) {
        this.codigoAsistencia = codigoAsistencia;
    }

    public int getNumeroAsistentes() {
        return numeroAsistentes;
    }

    public void setNumeroAsistentes(int numeroAsistentes) {
        this.numeroAsistentes = numeroAsistentes;
    }

    /**
     * Returns true whenever the reopening date differs from the start date in either direction,
     * e.g. start 10:00 and reopening 10:00 gives compareTo 0 and false, while reopening 11:30
     * gives true. Both dates must be set: a null start date fails on the call, and a null
     * reopening date makes Date.compareTo throw a NullPointerException.
     */
    public boolean esReapertura() {
        return this.fechaInicioEvento.compareTo(this.fechaReaperturaEvento) != 0;
    }
}
