/*
 * Extends the event data of EventInfoBase with the details of one attendee: member, user type,
 * attendee and attendance types, notes, origin, IP, mode, location, server time and an on-time
 * flag. There are two ways to copy. From another EventInfo, the base fields and the attendee
 * fields are both copied, with new Member and Ubicacion objects and a cloned Date. From a plain
 * EventInfoBase, only the event fields are copied and the attendee fields keep their defaults.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.Date;

public class EventInfo extends EventInfoBase {
    private Member member;
    private TipoUsuario tipoUsuario;
    private TipoAsistente tipoAsistente;
    private TipoAsistencia tipoAsistencia;

    private String notasAsistencia;
    private String origen;
    private String ip;
    private ModoAsistencia modoAsistencia;
    private Ubicacion ubicacion;
    private Date serverTime;
    private boolean esAsistenciaEnTiempo;

    /**
     * All attendee fields start null and the on-time flag false; base fields take EventInfoBase's
     * defaults.
     */
    public EventInfo() {

    }

    /**
     * The base copy runs first; the source's member must be non-null, since Member's copy
     * constructor dereferences it.
     */
    public EventInfo(EventInfo eventInfo) {
        super(eventInfo);
        this.member = new Member(eventInfo.getMember());
        this.tipoUsuario = eventInfo.getTipoUsuario();
        this.tipoAsistente = eventInfo.getTipoAsistente();
        this.tipoAsistencia = eventInfo.getTipoAsistencia();
        this.notasAsistencia = eventInfo.getNotasAsistencia();
        this.origen = eventInfo.getOrigen();
        this.ip = eventInfo.getIp();
        this.modoAsistencia = eventInfo.getModoAsistencia();
        this.ubicacion = new Ubicacion(eventInfo.getUbicacion());
        // Cloned so the copy's server time cannot be changed through the source's Date; null is
        // kept as null.
        this.serverTime = eventInfo.getServerTime() == null ? null :
                (Date) eventInfo.getServerTime().clone();
        this.esAsistenciaEnTiempo = eventInfo.esAsistenciaEnTiempo();
    }

    /**
     * Promotes a base event to an EventInfo: the event fields are copied, while member, types,
     * location and time stay null and the on-time flag is false.
     */
    public EventInfo(EventInfoBase eventInfoBase) {
        super(eventInfoBase);
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public TipoUsuario getTipoUsuario() {
        return tipoUsuario;
    }

    public void setTipoUsuario(TipoUsuario tipoUsuario) {
        this.tipoUsuario = tipoUsuario;
    }

    public TipoAsistente getTipoAsistente() {
        return tipoAsistente;
    }

    public void setTipoAsistente(TipoAsistente tipoAsistente) {
        this.tipoAsistente = tipoAsistente;
    }

    public TipoAsistencia getTipoAsistencia() {
        return tipoAsistencia;
    }

    public void setTipoAsistencia(TipoAsistencia tipoAsistencia) {
        this.tipoAsistencia = tipoAsistencia;
    }

    public String getNotasAsistencia() {
        return notasAsistencia;
    }

    public void setNotasAsistencia(String notasAsistencia) {
        this.notasAsistencia = notasAsistencia;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public ModoAsistencia getModoAsistencia() {
        return modoAsistencia;
    }

    public void setModoAsistencia(ModoAsistencia modoAsistencia) {
        this.modoAsistencia = modoAsistencia;
    }

    public Ubicacion getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(Ubicacion ubicacion) {
        this.ubicacion = ubicacion;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public boolean esAsistenciaEnTiempo() {
        return esAsistenciaEnTiempo;
    }

    public void setEsAsistenciaEnTiempo(boolean esAsistenciaEnTiempo) {
        this.esAsistenciaEnTiempo = esAsistenciaEnTiempo;
    }

}
