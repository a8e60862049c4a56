/*
 * Facade that pairs the Room-backed RepositorioDB with the in-memory VisorTopics and holds the
 * current user id, the general configuration and the backend client. Topic and suceso reads and
 * writes go to the database. After leerTopics, a topic update or a successful suceso change, the
 * full topic list is reread from the database and pushed into VisorTopics, so schedule checks and
 * date queries work on stored data. Attendance records are written and queried under mUserId, so
 * setUserId should be called before those methods, and setClienteBackend before onStop.
 */
package es.seldatro.android.asistencia.repositorio;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.visor.VisorTopics;

import java.util.Date;
import java.util.List;

public class Repositorio {
    private RepositorioDB mRepositorioDB;
    private VisorTopics mVisorTopics;
    /**
     * Null until setUserId is called; it is passed unchanged to every attendance insert and query
     * below.
     */
    private String mUserId;
    /**
     * Starts as a fresh GeneralParams and is replaced only by leerConfigGeneral or
     * guardarConfigGeneral.
     */
    private GeneralParams mConfigGeneral;
    private ClienteBackendAsistencia mClienteBackend;

    public Repositorio(RepositorioDB mRepositorioDB, VisorTopics mVisorTopics) {
        this.mRepositorioDB = mRepositorioDB;
        this.mVisorTopics = mVisorTopics;
        this.mVisorTopics.desactivarConflictosHorariosOtrasActividades();
        this.mConfigGeneral = new GeneralParams();
    }

    public void onStop() {
        // Throws NullPointerException if setClienteBackend was never called.
        this.mClienteBackend.onStop();
    }

    // Getters / Setters
    public ClienteBackendAsistencia getClienteBackend() {
        return mClienteBackend;
    }

    public void setClienteBackend(ClienteBackendAsistencia mClienteBackend) {
        this.mClienteBackend = mClienteBackend;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
    // End Getters / Setters

    public void verificarHorariosActividad(Topic actividadAValidar) {
        mVisorTopics.verificarHorariosActividad(actividadAValidar);
    }

    public void verificarCambioDeHorario(Suceso sucesoAVerificar) {
        mVisorTopics.verificarCambioDeHorario(sucesoAVerificar);
    }

    public Suceso crearSucesoNoCoincidente(Topic actividad) {
        return mVisorTopics.crearSucesoNoCoincidente(actividad);
    }

    public List<SucesoDiarioProgramado> obtenerActividadesDeFecha(Date fecha) {
        return mVisorTopics.obtenerActividadesDeFecha(fecha);
    }

    public GeneralParams obtenerConfigGeneral() {
        return this.mConfigGeneral;
    }

    // Acciones en base de datos
    public void borrarTopics() {
        // Neither this nor guardarActividades refreshes VisorTopics, so the viewer keeps its
        // previous list until leerTopics or a topic or suceso change reloads it.
        mRepositorioDB.borrarTopics();
    }

    public void guardarActividades(List<Topic> actividades) {
        mRepositorioDB.guardarActividades(actividades);
    }

    public List<Topic> leerTopics() {
        List<Topic> actividades = mRepositorioDB.leerTopics();
        this.mVisorTopics.setActividades(actividades);
        return actividades;
    }

    public void actualizarTopic(Topic actividad) {
        mRepositorioDB.actualizarTopic(actividad);
        // Rereads every topic with its sucesos rather than patching only the changed one, so
        // VisorTopics always mirrors the stored state.
        this.mVisorTopics.setActividades(mRepositorioDB.leerTopics());
    }

    public boolean annadirSuceso(Suceso suceso) {
        boolean success = mRepositorioDB.annadirSuceso(suceso);
        // The viewer is reloaded only when the insert succeeded; on failure it keeps its previous
        // list.
        if (success) {
            this.mVisorTopics.setActividades(mRepositorioDB.leerTopics());
        }

        return success;
    }

    public void actualizarSuceso(Suceso suceso) {
        mRepositorioDB.actualizarSuceso(suceso);
        this.mVisorTopics.setActividades(mRepositorioDB.leerTopics());
    }

    public void borrarSuceso(Suceso suceso) {
        mRepositorioDB.borrarSuceso(suceso);
        this.mVisorTopics.setActividades(mRepositorioDB.leerTopics());
    }

    public List<Topic> leerActivicadesNoSyncBD() {
        return mRepositorioDB.leerActivicadesNoSyncBD();
    }

    public boolean guardarNuevaAsistencia(RegistroAsistencia registroAsistencia) {
        return mRepositorioDB.guardarNuevaAsistencia(registroAsistencia, mUserId);
    }

    public boolean guardarNuevaAsistenciaAlumno(EventInfo eventoDeAsistencia) {
        return mRepositorioDB.guardarNuevaAsistenciaAlumno(eventoDeAsistencia, mUserId);
    }

    public List<RegistroAsistencia> leerAsistenciasEntreFechasDESC(TipoUsuario tipoUsuario, Date desde, Date hasta) {
        return mRepositorioDB.leerAsistenciasEntreFechasDESC(mUserId, tipoUsuario, desde, hasta);
    }

    public List<RegistroAsistencia> leerAsistenciasProfesorEntreFechas(Date desde, Date hasta) {
        // The professor query pairs the organizer user type with the organizer attendee type,
        // while the student query below pairs USUARIO_ASISTENTE with ASISTENTE_NORMAL.
        return mRepositorioDB.leerAsistenciasEntreFechas(mUserId, TipoUsuario.USUARIO_ORGANIZADOR, TipoAsistente.ASISTENTE_ORGANIZADOR, desde, hasta);
    }

    public List<RegistroAsistencia> leerAsistenciasEstudianteEntreFechas(Date desde, Date hasta) {
        return mRepositorioDB.leerAsistenciasEntreFechas(mUserId, TipoUsuario.USUARIO_ASISTENTE, TipoAsistente.ASISTENTE_NORMAL, desde, hasta);
    }

    public void leerConfigGeneral() {
        mConfigGeneral = mRepositorioDB.leerConfig();
    }

    public void guardarConfigGeneral(GeneralParams configuracionGeneral) {
        // The cached copy is replaced before the database write, so obtenerConfigGeneral returns
        // the new values as soon as this call starts.
        this.mConfigGeneral = configuracionGeneral;
        mRepositorioDB.guardarConfig(configuracionGeneral);
    }
}
