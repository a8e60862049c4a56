/*
 * Stores one attendance record: id, date, location, topic id and name, schedule hours as text,
 * info, notes, the attendance, topic-origin, user and attendee types, event id and mode. The
 * no-arg constructor presets four of the enum fields. The copy constructor copies every field,
 * null-safely creating a new Ubicacion and cloning the date. The date is copied on both read and
 * write, while the location is shared by reference through its accessors.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.Date;

public class RegistroAsistencia {

    //***********************************************
    // Miembros de datos
    //***********************************************
    private Long id;
    /**
     * Held as a private copy: the constructor, setter and getter clone it, so no outside Date
     * reference ever aliases it.
     */
    private Date fecha;
    private Ubicacion ubicacion;
    private String idTopic;
    private String nombre;
    /**
     * Kept as text; no format is imposed or checked here.
     */
    private String horaInicio;
    private String horaFin;
    private String info;
    private String observaciones;
    private TipoAsistencia tipoAsistencia;
    private TipoOrigenTopic tipoOrigenTopic;
    private TipoUsuario tipoUsuario;
    private String eventId;
    private ModoAsistencia modoAsistencia;
    private TipoAsistente tipoAsistente;

    //***********************************************
    // Constructores
    //***********************************************
    public RegistroAsistencia() {
        // Defaults are normal attendance, organiser user, in-person mode and normal attendee; id,
        // date, location, strings and topic origin stay null.
        this.tipoAsistencia = TipoAsistencia.ASISTENCIA_NORMAL;
        this.tipoUsuario = TipoUsuario.USUARIO_ORGANIZADOR;
        this.modoAsistencia = ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL;
        this.tipoAsistente = TipoAsistente.ASISTENTE_NORMAL;
    }

    /**
     * Unlike AsistenciaInfo's copy, a null location or date is carried over as null rather than
     * passed on to be copied; the Long, strings and enum constants are shared as they are.
     */
    public RegistroAsistencia(RegistroAsistencia registroAsistencia) {
        this.id = registroAsistencia.id;
        this.fecha = registroAsistencia.fecha == null ? null :
                (Date) registroAsistencia.fecha.clone();
        this.ubicacion = registroAsistencia.ubicacion == null ? null :
                new Ubicacion(registroAsistencia.ubicacion);
        this.idTopic = registroAsistencia.idTopic;
        this.nombre = registroAsistencia.nombre;
        this.horaInicio = registroAsistencia.horaInicio;
        this.horaFin = registroAsistencia.horaFin;
        this.info = registroAsistencia.info;
        this.observaciones = registroAsistencia.observaciones;
        this.tipoAsistencia = registroAsistencia.tipoAsistencia;
        this.tipoOrigenTopic = registroAsistencia.tipoOrigenTopic;
        this.tipoUsuario = registroAsistencia.tipoUsuario;
        this.eventId = registroAsistencia.eventId;
        this.modoAsistencia = registroAsistencia.modoAsistencia;
        this.tipoAsistente = registroAsistencia.tipoAsistente;
    }

    //***********************************************
    // Métodos estándar
    //***********************************************
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getFecha() {
        // Returns a fresh clone on each call, so a caller changing the returned Date leaves the
        // record untouched.
        return this.fecha == null ? null : (Date) this.fecha.clone();
    }

    public void setFecha(Date fecha) {
        // Cloning on input means later changes to the caller's Date do not reach the record.
        this.fecha = fecha == null ? null : (Date) fecha.clone();
    }

    public Ubicacion getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(Ubicacion ubicacion) {
        // Stored by reference, so changes made through the caller's Ubicacion show up in this
        // record.
        this.ubicacion = ubicacion;
    }

    public String getIdTopic() {
        return idTopic;
    }

    public void setIdTopic(String idTopic) {
        this.idTopic = idTopic;
    }

    public String getNombreTopic() {
        // The topic name lives in the field called nombre; the accessor names carry the "Topic"
        // part.
        return nombre;
    }

    public void setNombreTopic(String nombre) {
        this.nombre = nombre;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public TipoAsistencia getTipoAsistencia() {
        return tipoAsistencia;
    }

    public void setTipoAsistencia(TipoAsistencia tipoAsistencia) {
        this.tipoAsistencia = tipoAsistencia;
    }

    public TipoOrigenTopic getTipoOrigenTopic() {
        return tipoOrigenTopic;
    }

    public void setTipoOrigenTopic(TipoOrigenTopic tipoOrigenTopic) {
        this.tipoOrigenTopic = tipoOrigenTopic;
    }

    public TipoUsuario getTipoUsuario() {
        return tipoUsuario;
    }

    public void setTipoUsuario(TipoUsuario tipoUsuario) {
        this.tipoUsuario = tipoUsuario;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public ModoAsistencia getModoAsistencia() {
        return modoAsistencia;
    }

    public void setModoAsistencia(ModoAsistencia modoAsistencia) {
        this.modoAsistencia = modoAsistencia;
    }

    public TipoAsistente getTipoAsistente() {
        return tipoAsistente;
    }

    public void setTipoAsistente(TipoAsistente tipoAsistente) {
        this.tipoAsistente = tipoAsistente;
    }
}
