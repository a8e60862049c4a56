package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.mappers.SolicitudMarcajeMapper;
import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork;
import es.seldatro.android.asistencia.network.task.ISignUpTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que recoge la solicitud de registro de un alumno de la capa de UI y la traduce
 * al formato de backend. El resultado de la solicitud al backend generará un evento padre
 * que, si se solicita, se guardara en el repositorio.
 */
public class EnviarAsistenciaAlBackend {

    // Logging
    protected static final String TAG = "Asistencia";

    protected Repositorio mRepositorio;

    private ClienteBackendAsistencia mClienteBackend;

    private MutableLiveData<Resource<EventInfo>> mRegAsistencia;

    public EnviarAsistenciaAlBackend(Repositorio repositorio) {
        mRepositorio = repositorio;
        mClienteBackend = repositorio.getClienteBackend();
        mRegAsistencia = new MutableLiveData<>();
    }

    /**
     * Observable del resultado de la petición de marcaje enviada al backend
     *
     * @return el observable del resultado del envio del marcaje al backend
     */
    public LiveData<Resource<EventInfo>> obtenerRegistroObservable() {
        return mRegAsistencia;
    }

    /**
     * Caso de uso que registra la asistencia de un usuario asistente,
     * la respuesta no se guarda en el repositorio, tan solo se actualiza.
     *
     * @param solicitudMarcaje registro de asistencia del asistente
     */
    public void registrarAsistenciaDeAsistente(String eventId, SolicitudMarcaje solicitudMarcaje) {
        // The loading state is set with setValue, so this method must be called on the main
        // thread.
        mRegAsistencia.setValue(Resource.loading(null));

        enviarRegistroAlBackend(eventId, solicitudMarcaje);
    }

    /**
     * Metodo que se envia un evento de asistencia sin guardar al backend
     *
     * @param solicitudMarcaje contiene la solicitud de marcaje
     */
    private void enviarRegistroAlBackend(String eventId, SolicitudMarcaje solicitudMarcaje) {
        MarcajeNetwork signUp = SolicitudMarcajeMapper.convertirAMarcajeBackend(solicitudMarcaje);

        // Both paths register on the same sign-up listener slot; a later call replaces the
        // listener of a request still running.
        mClienteBackend.setSignUpTaskListener(crearSignUpListener());
        mClienteBackend.doSignUpAsync(eventId, signUp);
    }

    /**
     * Caso de uso que registra un evento de asistencia de un usuario asistente y lo guarda en el repositorio
     *
     * @param solicitudMarcaje registro de asistencia que se quiere enviar al backend
     * @param tipoUsuario      tipo de usuario que ha enviado el marcaje al backend
     */
    public void registrarYGuardarAsistencia(String eventId, SolicitudMarcaje solicitudMarcaje, TipoUsuario tipoUsuario) {
        mRegAsistencia.setValue(Resource.loading(null));

        enviarRegistroAlBackendYGuardar(eventId, solicitudMarcaje, tipoUsuario);
    }

    /**
     * Metodo que se envia un evento de asistencia del alumno al backend y si la respuesta es correcta
     * se guarda en la base de datos local
     *
     * @param eventId          id del evento a enviar al backend
     * @param solicitudMarcaje contiene los datos de la solicitud de marcaje del alumno
     * @param tipoUsuario      tipo de usuario que ha enviado el marcaje
     */
    private void enviarRegistroAlBackendYGuardar(String eventId, SolicitudMarcaje solicitudMarcaje, TipoUsuario tipoUsuario) {
        MarcajeNetwork signUp = SolicitudMarcajeMapper.convertirAMarcajeBackend(solicitudMarcaje);

        mClienteBackend.setSignUpTaskListener(crearSignUpListenerConAsistencia(tipoUsuario));
        mClienteBackend.doSignUpAsync(eventId, signUp);
    }

    /**
     * Listener que se utilizará en el caso de que se quiera enviar un marcaje al backend sin ser guardado en la base de dato local del móvil.
     */
    private ISignUpTask.Listener crearSignUpListener() {
        return new ISignUpTask.Listener() {
            @Override
            public void onSignUpCompleted(AttendanceEvent resultado) {
                Log.d(TAG, "Enviada correctamente una nueva asistencia al backend");

                EventInfo eventoDeAsistencia = EventInfoMapper.convertirEventoDeBackend(resultado, TipoUsuario.USUARIO_ASISTENTE);
                // In this path the event is always mapped as USUARIO_ASISTENTE and nothing is
                // stored locally.
                mRegAsistencia.setValue(Resource.success(eventoDeAsistencia));
            }

            @Override
            public void onSignUpError(ErrorResponse error) {
                Log.e(TAG, "Error al enviar la asistencia al backend");
                mRegAsistencia.postValue(Resource.error(error.getMensajeCompleto(), null));
            }
        };
    }

    /**
     * En caso de que sea llamada esta función el resultado obtenido del backend se guarda
     * como asistencia del alumno en la base de datos local.
     */
    private ISignUpTask.Listener crearSignUpListenerConAsistencia(final TipoUsuario tipoUsuario) {
        return new ISignUpTask.Listener() {
            @Override
            public void onSignUpCompleted(AttendanceEvent resultado) {
                Log.d(TAG, "Enviada correctamente una nueva asistencia al backend");

                EventInfo eventoDeAsistencia = EventInfoMapper.convertirEventoDeBackend(resultado, tipoUsuario);

                // Success is emitted before the local save starts, so observers cannot tell
                // whether the save worked.
                mRegAsistencia.setValue(Resource.success(eventoDeAsistencia));

                guardarAsistenciaAsync(eventoDeAsistencia); // No espero respuesta
            }

            @Override
            public void onSignUpError(ErrorResponse error) {
                Log.e(TAG, "Error al enviar la asistencia al backend");

                mRegAsistencia.postValue(Resource.error(error.getMensajeCompleto(), null));
            }
        };
    }

    /**
     * El registro de la asistencia se puede hacer de forma asincrona y no es necesario
     * esperar la respuesta de la misma.
     */
    private void guardarAsistenciaAsync(final EventInfo eventoDeAsistencia) {
        Thread guardarAsistenciaThread = new Thread(() -> {
            // The result of the save goes only to the log; no observer hears about it.
            if (mRepositorio.guardarNuevaAsistenciaAlumno(eventoDeAsistencia)) {
                Log.i(TAG, "Registrada una nueva asistencia de alumno");
            } else {
                Log.e(TAG, "Error al guardar una asistencia en la base de datos");
            }
        });
        guardarAsistenciaThread.start();
    }
}
