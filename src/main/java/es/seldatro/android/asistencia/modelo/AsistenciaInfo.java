/*
 * Carries one attendee's attendance data: the member, attendee and attendance types, notes,
 * origin, IP, attendance mode, location, server time and an on-time flag. Accessors store and
 * return references directly. The copy constructor builds new Member and Ubicacion objects and
 * clones the Date, so the copy does not share those mutable parts with its source; strings and
 * enum constants are shared as they are.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.Date;

public class AsistenciaInfo {
    private Member member;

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
     * Leaves every reference field null and the on-time flag false until setters fill them.
     */
    public AsistenciaInfo() {

    }

    /**
     * The source's member must be non-null, because Member's copy constructor reads its fields
     * directly and would throw a NullPointerException.
     */
    public AsistenciaInfo(AsistenciaInfo asistenciaInfo) {
        this.member = new Member(asistenciaInfo.getMember());
        this.tipoAsistente = asistenciaInfo.getTipoAsistente();
        this.tipoAsistencia = asistenciaInfo.getTipoAsistencia();
        this.notasAsistencia = asistenciaInfo.getNotasAsistencia();
        this.origen = asistenciaInfo.getOrigen();
        this.ip = asistenciaInfo.getIp();
        this.modoAsistencia = asistenciaInfo.getModoAsistencia();
        this.ubicacion = new Ubicacion(asistenciaInfo.getUbicacion());
        // Date is mutable, so cloning keeps later changes to the source's timestamp from showing
        // up in this copy; a null time stays null.
        this.serverTime = asistenciaInfo.getServerTime() == null ? null :
                (Date) asistenciaInfo.getServerTime().clone();
        this.esAsistenciaEnTiempo = asistenciaInfo.esAsistenciaEnTiempo();
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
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

    /**
     * Getter for the on-time flag, named with the "es" prefix rather than get or is.
     */
    public boolean esAsistenciaEnTiempo() {
        return esAsistenciaEnTiempo;
    }

    public void setEsAsistenciaEnTiempo(boolean esAsistenciaEnTiempo) {
        this.esAsistenciaEnTiempo = esAsistenciaEnTiempo;
    }
}
