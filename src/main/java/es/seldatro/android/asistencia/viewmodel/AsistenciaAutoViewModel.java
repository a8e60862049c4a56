/*
 * Holds the shared state and entry points for the attendance screens in one activity-scoped
 * ViewModel. Each backend or database operation is delegated to an interactor built on the same
 * Repositorio, and screens observe that interactor's LiveData through the getters here. Between
 * screens, the view model keeps the user's role, the date shown, the event being prepared, the
 * event in progress, the record to reopen and how the attendee got the event. The day list merges
 * two sources through a MediatorLiveData. A Timer can close the event in progress by posting to
 * the main thread. Many methods read mEventoEnCurso or mNuevoEvento, so their setter or
 * preparation method must run first.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.interactor.CerrarEvento;
import es.seldatro.android.asistencia.interactor.ConsultarAsistenciasEvento;
import es.seldatro.android.asistencia.interactor.ConsultarEvento;
import es.seldatro.android.asistencia.interactor.DoLoadAssistancesInDates;
import es.seldatro.android.asistencia.interactor.DoOpenEvent;
import es.seldatro.android.asistencia.interactor.EnviarAsistenciaAlBackend;
import es.seldatro.android.asistencia.interactor.ReabrirEvento;
import es.seldatro.android.asistencia.interactor.SincronizadorBackend;
import es.seldatro.android.asistencia.interactor.SolicitarConfigBackend;
import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoEvento;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ViewModel compartido por las pantallas de la actividad de asistencia: rol y configuración del
 * servicio, actividades del día (organizador) o asistencias registradas (asistente), apertura,
 * temporización, cierre y reapertura de eventos, y registro de asistencias.
 */
public class AsistenciaAutoViewModel extends ViewModel {

    private static final String TAG = "Asistencia";

    /**
     * Forma en la que el asistente ha obtenido el evento al que registra su asistencia.
     */
    public enum TipoRegistroEnEvento {
        EVENTO_REGISTRO_CON_CODIGO,
        EVENTO_REGISTRO_CON_BLE,
        EVENTO_REGISTRO_CON_QR
    }

    /**
     * Also read directly for configuration parameters, for local attendance reads and to cancel
     * requests in onStop.
     */
    private final Repositorio mRepositorio;

    private final SolicitarConfigBackend mSolicitarConfigBackend;
    private final SincronizadorBackend mSincronizadorBackend;
    private final DoOpenEvent mDoOpenEvent;
    private final EnviarAsistenciaAlBackend mEnviarAsistencia;
    private final CerrarEvento mCerrarEvento;
    private final ReabrirEvento mReabrirEvento;
    private final ConsultarEvento mConsultarEvento;
    private final ConsultarAsistenciasEvento mConsultarAsistencias;

    /**
     * The day being shown. It starts at the moment of construction; each day-navigation method
     * sets it first and then loads that day.
     */
    private final MutableLiveData<Date> mFechaAsistencia;
    /**
     * Attendee records read from the local database; one of the two sources merged into
     * mActividadesDia.
     */
    private final MutableLiveData<Resource<List<ISucesoDiario>>> mAsistenciasEstudiante = new MutableLiveData<>();
    /**
     * Fed by either the synchroniser's organiser activities or the attendee records; whichever
     * source emitted last decides the list shown.
     */
    private final MediatorLiveData<Resource<List<SucesoDiarioItem>>> mActividadesDia = new MediatorLiveData<>();

    /**
     * Bound to the main looper so the timer thread can hand the close request to the main thread.
     */
    private final Handler mManejadorPrincipal = new Handler(Looper.getMainLooper());

    /**
     * Null until calcularTipoUsuarioDeApp runs.
     */
    private TipoUsuario mTipoUsuario;
    /**
     * Set by either preparation method and replaced by each new one; abrirNuevoEventoAsistencia
     * and actualizarNotasNuevoEventoAsistencia work on it.
     */
    private AperturaEvento mNuevoEvento;
    private EventInfoBase mEventoEnCurso;
    private RegistroAsistencia mRegistroAReabrir;
    /**
     * Starts as code, so registrarAsistenciaAlumno sends ASISTENCIA_NORMAL unless a screen sets
     * BLE or QR.
     */
    private TipoRegistroEnEvento mTipoRegistroEnEvento = TipoRegistroEnEvento.EVENTO_REGISTRO_CON_CODIGO;
    private boolean mAsistenciaAlumnoRemota;
    /**
     * At most one pending close: starting a new timing cancels the previous timer.
     */
    private Timer mTemporizadorEvento;

    AsistenciaAutoViewModel(Repositorio repositorio) {
        mRepositorio = repositorio;
        mSolicitarConfigBackend = new SolicitarConfigBackend(repositorio);
        mSincronizadorBackend = new SincronizadorBackend(repositorio);
        mDoOpenEvent = new DoOpenEvent(repositorio);
        mEnviarAsistencia = new EnviarAsistenciaAlBackend(repositorio);
        mCerrarEvento = new CerrarEvento(repositorio);
        mReabrirEvento = new ReabrirEvento(repositorio);
        mConsultarEvento = new ConsultarEvento(repositorio);
        mConsultarAsistencias = new ConsultarAsistenciasEvento(repositorio);
        // Starts as the current date and time; the day list is keyed on this value.
        mFechaAsistencia = new MutableLiveData<>(Calendar.getInstance().getTime());

        // Both sources go through publicarActividadesDia, so every emission from either one
        // rebuilds the whole list and keeps its status.
        mActividadesDia.addSource(mSincronizadorBackend.obtenerActividadesDia(), this::publicarActividadesDia);
        mActividadesDia.addSource(mAsistenciasEstudiante, this::publicarActividadesDia);
    }

    //------------------------------------------------------
    // Rol y configuración
    //------------------------------------------------------

    public void solicitarDatosConfiguracionBackend() {
        // Called with no argument; the role comes back through getConfigGeneralObservable.
        mSolicitarConfigBackend.execute(null);
    }

    /**
     * @return el rol del usuario que informa el backend, una vez guardada la configuración.
     */
    public LiveData<Resource<String>> getConfigGeneralObservable() {
        return mSolicitarConfigBackend.getConfigObservable();
    }

    /**
     * Establece el tipo de usuario de la aplicación a partir del rol del backend; sin rol (respuesta
     * vacía) el usuario es asistente.
     */
    public TipoUsuario calcularTipoUsuarioDeApp(String rolUsuario) {
        // A null role means an attendee, and any other text is mapped by EventInfoMapper. The
        // result is also kept for obtenerTipoUsuarioDeApp.
        mTipoUsuario = rolUsuario == null ? TipoUsuario.USUARIO_ASISTENTE : EventInfoMapper.convertirATipoUsuario(rolUsuario);
        return mTipoUsuario;
    }

    public TipoUsuario obtenerTipoUsuarioDeApp() {
        return mTipoUsuario;
    }

    public GeneralParams obtenerParametrosConfiguracion() {
        return mRepositorio.obtenerConfigGeneral();
    }

    private boolean esParametroActivado(String clave) {
        // A parameter counts as on only when its value is exactly "true". An absent value, "TRUE"
        // or "1" all read as off.
        return "true".equals(obtenerParametrosConfiguracion().getValor(clave));
    }

    public boolean esLecturaQRNotasProfesorActivada() {
        return esParametroActivado(GeneralParams.GENERAL_PARAM_QR_ORGANISER_ENABLED);
    }

    public boolean esModoAsistenciaNoVisible() {
        // Inverted: true whenever the visibility parameter is not exactly "true", including when
        // it is absent.
        return !esParametroActivado(GeneralParams.GENERAL_PARAM_MODE_VISIBLE);
    }

    public boolean sonActividadesEditables() {
        return esParametroActivado(GeneralParams.GENERAL_PARAM_TOPIC_EDITABLE);
    }

    public boolean sonNotasAsistenciaAlumnoActivadas() {
        return esParametroActivado(GeneralParams.GENERAL_PARAM_NOTE_VISIBLE);
    }

    public boolean sonNotasAsistenciaAsistenteObligatorias() {
        return esParametroActivado(GeneralParams.GENERAL_PARAM_NOTE_REQUIRED);
    }

    public boolean sonNotasAsistenciaOrganizadorObligatorias() {
        return esParametroActivado(GeneralParams.GENERAL_PARAM_NOTE_ORGANISER_REQUIRED);
    }

    public boolean esUbicacionObligatoria() {
        return esParametroActivado(GeneralParams.GENERAL_PARAM_LOCATION_REQUIRED);
    }

    //------------------------------------------------------
    // Sucesos del día
    //------------------------------------------------------

    public LiveData<Date> obtenerFechaAsistencia() {
        return mFechaAsistencia;
    }

    public LiveData<Resource<List<SucesoDiarioItem>>> obtenerActividadesDia() {
        return mActividadesDia;
    }

    /**
     * Convierte los sucesos del día en los elementos de la lista, conservando el estado.
     */
    private void publicarActividadesDia(Resource<List<ISucesoDiario>> recurso) {
        // Stays null when the resource has no data yet, so a loading resource carries null rather
        // than an empty list.
        List<SucesoDiarioItem> elementos = null;
        if (recurso.data != null) {
            // Built anew on each emission with the configuration read at that moment, then filled,
            // sorted and turned into list items.
            ListaEventosDiarios lista = new ListaEventosDiarios(obtenerParametrosConfiguracion());
            lista.construirLista(recurso.data);
            lista.ordenarLista();
            elementos = lista.obtenerListaItems();
        }
        // The source's status is carried over. ERROR keeps whatever data was converted, and
        // LOADING and any other status fall to the default branch.
        switch (recurso.status) {
            case SUCCESS:
                mActividadesDia.setValue(Resource.success(elementos));
                break;
            case ERROR:
                mActividadesDia.setValue(Resource.error(recurso.message, elementos));
                break;
            default:
                mActividadesDia.setValue(Resource.loading(elementos));
                break;
        }
    }

    /**
     * Envía al backend las actividades editadas o, sin cambios pendientes, recibe las del backend;
     * después lee las actividades del día consultado.
     */
    public void sincronizarConBackend() {
        // Uses the date currently shown; the result arrives through obtenerActividadesDia by way
        // of the synchroniser's source.
        mSincronizadorBackend.setFechaConsultaTranSincro(mFechaAsistencia.getValue());
        mSincronizadorBackend.solicitarTopicsAlBackendAsync();
    }

    /**
     * Lee las actividades de la fecha indicada, enviando antes al backend las editadas.
     */
    public void solicitarTopicsFecha(Date fecha) {
        // The date is set before the asynchronous call, so observers of obtenerFechaAsistencia see
        // the new day while its activities are still loading.
        mFechaAsistencia.setValue(fecha);
        mSincronizadorBackend.setFechaConsultaTranSincro(fecha);
        mSincronizadorBackend.sincronizarTopicsConBackendAsync();
    }

    public void solicitarTopicsDiaAnterior() {
        solicitarTopicsFecha(sumarDias(-1));
    }

    public void solicitarTopicsDiaSiguiente() {
        solicitarTopicsFecha(sumarDias(1));
    }

    public void solicitarAsistenciasEstudianteRegistradas() {
        solicitarAsistenciasEstudianteRegistradasFecha(mFechaAsistencia.getValue());
    }

    /**
     * Lee de la base de datos local las asistencias registradas por el asistente en la fecha.
     */
    public void solicitarAsistenciasEstudianteRegistradasFecha(Date fecha) {
        mFechaAsistencia.setValue(fecha);
        // LOADING is set synchronously from the calling thread. The worker thread must use
        // postValue, because setValue is only allowed on the main thread.
        mAsistenciasEstudiante.setValue(Resource.loading(null));
        // Each call starts its own thread and posts SUCCESS with whatever the local read returns;
        // the list follows through mActividadesDia.
        new Thread(() -> mAsistenciasEstudiante.postValue(
                Resource.success(new DoLoadAssistancesInDates(mRepositorio).leerAsistenciasEstudiante(fecha))))
                .start();
    }

    public void solicitarAsistenciasEstudianteDiaAnterior() {
        solicitarAsistenciasEstudianteRegistradasFecha(sumarDias(-1));
    }

    public void solicitarAsistenciasEstudianteDiaSiguiente() {
        solicitarAsistenciasEstudianteRegistradasFecha(sumarDias(1));
    }

    /**
     * Counts from the date shown, not from today. Adding 1 gives the next calendar day, and
     * DAY_OF_YEAR carries over month and year ends.
     */
    private Date sumarDias(int dias) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(mFechaAsistencia.getValue());
        calendario.add(Calendar.DAY_OF_YEAR, dias);
        return calendario.getTime();
    }

    //------------------------------------------------------
    // Apertura de un evento (organizador)
    //------------------------------------------------------

    /**
     * Prepara la apertura de un evento de una actividad programada, en el horario del suceso.
     */
    public void iniciarNuevoEventoAsistencia(Topic actividad, Suceso suceso) {
        RegistroAsistencia registro = crearRegistroOrganizador(actividad, TipoAsistencia.ASISTENCIA_NORMAL);
        // Without a suceso, the record keeps no start time, end time or info.
        if (suceso != null) {
            // Times use 24-hour hours and minutes; nine past eight in the evening becomes 20:09.
            SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm", Locale.getDefault());
            registro.setHoraInicio(formatoHora.format(suceso.getHoraInicio()));
            registro.setHoraFin(formatoHora.format(suceso.getHoraFin()));
            registro.setInfo(suceso.getInfo());
        }
        mNuevoEvento = new AperturaEvento(TipoEvento.EVENTO_NORMAL, registro);
    }

    /**
     * Prepara la apertura de un evento manual (sin horario) de una actividad.
     */
    public void iniciarNuevoEventoAsistenciaManual(Topic actividad, String notas) {
        RegistroAsistencia registro = crearRegistroOrganizador(actividad, TipoAsistencia.ASISTENCIA_MANUAL);
        registro.setObservaciones(notas);
        mNuevoEvento = new AperturaEvento(TipoEvento.EVENTO_MANUAL, registro);
    }

    /**
     * Fields shared by both preparation paths. The user and attendee types are always organiser,
     * which ResumenAsistenciaFragment checks to offer the attendee list.
     */
    private RegistroAsistencia crearRegistroOrganizador(Topic actividad, TipoAsistencia tipoAsistencia) {
        RegistroAsistencia registro = new RegistroAsistencia();
        registro.setIdTopic(actividad.getIdTopic());
        registro.setNombreTopic(actividad.getNombre());
        registro.setTipoOrigenTopic(actividad.getTipoOrigen());
        registro.setTipoAsistencia(tipoAsistencia);
        registro.setTipoUsuario(TipoUsuario.USUARIO_ORGANIZADOR);
        registro.setTipoAsistente(TipoAsistente.ASISTENTE_ORGANIZADOR);
        return registro;
    }

    public void actualizarNotasNuevoEventoAsistencia(String notas) {
        // Ignored if no event has been prepared yet.
        if (mNuevoEvento != null) {
            mNuevoEvento.getRegistroAsistencia().setObservaciones(notas);
        }
    }

    public AperturaEvento obtenerNuevoEventoAsistencia() {
        return mNuevoEvento;
    }

    /**
     * Abre en el backend el evento preparado, con la ubicación actual del organizador (si se tiene).
     */
    public void abrirNuevoEventoAsistencia(Ubicacion ubicacion) {
        // Precondition: one of the preparation methods must have set mNuevoEvento. The opening
        // time is stamped now, not when the event was prepared.
        RegistroAsistencia registro = mNuevoEvento.getRegistroAsistencia();
        registro.setFecha(Calendar.getInstance().getTime());
        registro.setUbicacion(ubicacion);
        // The result arrives through getNuevoEventoAbierto.
        mDoOpenEvent.crearNuevoEvento(mNuevoEvento);
    }

    public LiveData<Resource<EventInfo>> getNuevoEventoAbierto() {
        return mDoOpenEvent.obtenerEventoObservable();
    }

    //------------------------------------------------------
    // Evento en curso
    //------------------------------------------------------

    public void establecerEventoEnCurso(EventInfoBase evento) {
        mEventoEnCurso = evento;
    }

    public EventInfoBase obtenerEventoEnCurso() {
        return mEventoEnCurso;
    }

    /**
     * Programa el cierre del evento en el backend al cumplirse su duración: la de apertura
     * (attendance.expiration.minutes) o, si el evento se ha reabierto, la de reapertura
     * (attendance.reopened.minutes).
     */
    public void iniciarTemporizacionEvento(EventInfoBase evento) {
        // Cancelling first keeps a single pending close, for instance when an event is timed again
        // after reopening.
        finalizarTemporizacionEvento();
        // Reopening timing applies only when both dates exist and the event reports itself as
        // reopened; otherwise the opening date and the expiration key are used.
        boolean esReapertura = evento.getFechaInicioEvento() != null && evento.getFechaReaperturaEvento() != null
                && evento.esReapertura();
        Date inicio = esReapertura ? evento.getFechaReaperturaEvento() : evento.getFechaInicioEvento();
        String clave = esReapertura ? GeneralParams.GENERAL_PARAM_REOPENED_MINUTES : GeneralParams.GENERAL_PARAM_EXPIRATION_TIME;
        long minutos;
        // If the configured value is absent or not a whole number, parseLong throws
        // NumberFormatException. The value a fresh GeneralParams holds for the same key is then
        // parsed instead.
        try {
            minutos = Long.parseLong(obtenerParametrosConfiguracion().getValor(clave));
        } catch (NumberFormatException e) {
            minutos = Long.parseLong(new GeneralParams().getValor(clave));
        }
        // Without a start date, the count starts now.
        long inicioMilisegundos = inicio != null ? inicio.getTime() : System.currentTimeMillis();
        // The delay is start plus minutes times 60,000, minus now, and never less than 0. A
        // 30-minute event opened 10 minutes ago waits 1,200,000 ms; one opened 40 minutes ago
        // closes at once.
        long retardo = Math.max(0L, inicioMilisegundos + minutos * 60 * 1000L - System.currentTimeMillis());
        // The id is captured now, so the timer closes this event even if mEventoEnCurso changes
        // later.
        final String idEvento = evento.getEventId();
        // Each Timer owns a thread; finalizarTemporizacionEvento cancels it, which also drops the
        // pending task.
        mTemporizadorEvento = new Timer("TemporizadorEventoAsistencia");
        mTemporizadorEvento.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i(TAG, "Se ha cumplido el tiempo del evento de asistencia");
                // Posted to the main looper instead of run on the timer thread, so the close
                // starts from the same thread as one from the button and reaches getEventoCerrado
                // observers the same way.
                mManejadorPrincipal.post(() -> mCerrarEvento.cerrarEvento(idEvento));
            }
        }, retardo);
    }

    public void finalizarTemporizacionEvento() {
        if (mTemporizadorEvento != null) {
            // Cancel drops the scheduled task, and clearing the field lets later calls skip this
            // branch.
            mTemporizadorEvento.cancel();
            mTemporizadorEvento = null;
        }
    }

    public void cerrarEventoEnCurso() {
        // Precondition: establecerEventoEnCurso must have stored an event; the result arrives
        // through getEventoCerrado.
        mCerrarEvento.cerrarEvento(mEventoEnCurso.getEventId());
    }

    public LiveData<Evento<Resource<EventInfoBase>>> getEventoCerrado() {
        return mCerrarEvento.obtenerEventoCerradoObservable();
    }

    public void consultarAsistenciasEventoEnCurso() {
        // Precondition: an event in progress must be stored. The result arrives through
        // getAsistenciasEvento.
        mConsultarAsistencias.consultarAsistencias(mEventoEnCurso.getEventId());
    }

    /**
     * Consulta los asistentes de un evento ya registrado (histórico).
     */
    public void consultarAsistenciasEvento(String idEvento) {
        // Uses the same observable as the in-progress query, so observers see the result of
        // whichever query ran last.
        mConsultarAsistencias.consultarAsistencias(idEvento);
    }

    public LiveData<Resource<List<AsistenciaInfo>>> getAsistenciasEvento() {
        return mConsultarAsistencias.obtenerEventoObservable();
    }

    /**
     * Registra, desde el dispositivo del organizador, la asistencia de un asistente por su documento.
     */
    public void asistirAsistenteManualDesdeAppProfesor(String documento, Ubicacion ubicacion, String notas, boolean remoto) {
        SolicitudMarcaje solicitud = new SolicitudMarcaje();
        solicitud.setTipoAsistencia(TipoAsistencia.ASISTENCIA_MANUAL);
        solicitud.setDocumento(documento);
        solicitud.setUbicacion(ubicacion);
        solicitud.setNotasAsistencia(notas);
        // The remote flag chooses distance mode; otherwise attendance is in person.
        solicitud.setModoAsistencia(remoto ? ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA : ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);
        // Registered against the event in progress, which must be stored; the outcome arrives
        // through getRegistroAlumno.
        mEnviarAsistencia.registrarAsistenciaDeAsistente(mEventoEnCurso.getEventId(), solicitud);
    }

    public LiveData<Resource<EventInfo>> getRegistroAlumno() {
        return mEnviarAsistencia.obtenerRegistroObservable();
    }

    //------------------------------------------------------
    // Reapertura
    //------------------------------------------------------

    public void establecerRegistroAsistenciaAReabrir(RegistroAsistencia registro) {
        mRegistroAReabrir = registro;
    }

    public RegistroAsistencia obtenerRegistroAsistenciaAReabrir() {
        return mRegistroAReabrir;
    }

    public void reabrirEvento(RegistroAsistencia registro) {
        // Only the record's event id is sent; the reopened event arrives through
        // getEventoReabiertoEnCurso.
        mReabrirEvento.reabrirEvento(registro.getEventId());
    }

    public LiveData<Resource<EventInfoBase>> getEventoReabiertoEnCurso() {
        return mReabrirEvento.obtenerEventoAbiertoObservable();
    }

    //------------------------------------------------------
    // Asistencia del asistente
    //------------------------------------------------------

    public void establecerAsistenciaAlumnoRemota(boolean remota) {
        mAsistenciaAlumnoRemota = remota;
    }

    public void establecerTipoRegistroEnEvento(TipoRegistroEnEvento tipoRegistro) {
        mTipoRegistroEnEvento = tipoRegistro;
    }

    /**
     * Consulta el evento de un código de asistencia de 6 dígitos.
     */
    public void verificarCodigoAsistencia(String codigo) {
        // The code is passed on as received; the event found arrives through getEventoConsultado.
        mConsultarEvento.verificarCodigoAsistencia(codigo);
    }

    public LiveData<Resource<EventInfoBase>> getEventoConsultado() {
        return mConsultarEvento.obtenerEventoObservable();
    }

    /**
     * Registra la asistencia del usuario al evento en curso y la guarda en el dispositivo.
     */
    public void registrarAsistenciaAlumno(String notas, Ubicacion ubicacion) {
        SolicitudMarcaje solicitud = new SolicitudMarcaje();
        // BLE and QR map to their own types, and the code default maps to ASISTENCIA_NORMAL.
        solicitud.setTipoAsistencia(mTipoRegistroEnEvento == TipoRegistroEnEvento.EVENTO_REGISTRO_CON_BLE
                ? TipoAsistencia.ASISTENCIA_BLE
                : mTipoRegistroEnEvento == TipoRegistroEnEvento.EVENTO_REGISTRO_CON_QR
                        ? TipoAsistencia.ASISTENCIA_QR : TipoAsistencia.ASISTENCIA_NORMAL);
        // Remote attendance is marked as distance mode; otherwise it is in person.
        solicitud.setModoAsistencia(mAsistenciaAlumnoRemota
                ? ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA : ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);
        solicitud.setNotasAsistencia(notas);
        solicitud.setUbicacion(ubicacion);
        // Sent against the event in progress, always as an attendee user, so mEventoEnCurso must
        // be stored first.
        mEnviarAsistencia.registrarYGuardarAsistencia(mEventoEnCurso.getEventId(), solicitud, TipoUsuario.USUARIO_ASISTENTE);
    }

    //------------------------------------------------------
    // Ciclo de vida
    //------------------------------------------------------

    /**
     * Cancela las peticiones al backend en curso.
     */
    public void onStop() {
        // Only cancels requests through the repository; the event timer is not touched and keeps
        // running.
        mRepositorio.onStop();
    }

    @Override
    protected void onCleared() {
        // Stops the timer when the activity scope ends, so no close fires after the view model is
        // gone.
        finalizarTemporizacionEvento();
        super.onCleared();
    }
}
