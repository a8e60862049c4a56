package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.mappers.OpenEventRequestMapper;
import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork;
import es.seldatro.android.asistencia.network.task.IOpenEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que envía un evento de apertura y a partir de su respuesta crea un evento padre basico
 * que será lo que se emite como evento asincrono para ser recogido por la capa de UI.
 *
 * El evento de apertura contiene un envio de asistencia que será el primer registro del evento.
 */
public class DoOpenEvent {

    protected static final String TAG = "Asistencia";

    protected Repositorio mRepositorio;

    private ClienteBackendAsistencia mClienteBackend;

    private MutableLiveData<Resource<EventInfo>> mEventoAsistencia;

    public DoOpenEvent(Repositorio repositorio) {
        mRepositorio = repositorio;
        mClienteBackend = repositorio.getClienteBackend();
        mEventoAsistencia = new MutableLiveData<>();
    }

    /**
     * Observable del evento creado con su asistencia
     *
     * @return el observable del resultado de envio al backend de la creación del nuevo evento
     */
    public LiveData<Resource<EventInfo>> obtenerEventoObservable() {
        return mEventoAsistencia;
    }

    /**
     * Caso de uso que registra un nuevo evento de asistencia
     *
     * @param eventoDeAsistencia evento a registrar en el backend
     */
    public void crearNuevoEvento(AperturaEvento eventoDeAsistencia) {
        // Envio un valor temporal para que la ui se suscriba al mismo
        mEventoAsistencia.setValue(Resource.loading(null));

        enviarOpenEventAlBackend(eventoDeAsistencia);
    }

    /**
     * Metodo que se envia un nuevo evento de apertura con un primer registro al backend
     *
     * @param eventoDeAsistencia contiene el evento de apertura
     */
    private void enviarOpenEventAlBackend(AperturaEvento eventoDeAsistencia) {
        // The request is built before the listener is registered, so a failing mapper leaves no
        // listener replaced and the observable stuck in loading.
        OpenEventRequestNetwork openEvent = OpenEventRequestMapper.convertirABackend(eventoDeAsistencia);

        // The client holds a single open-event listener; registering a new one replaces any
        // earlier one, so overlapping calls report only to the latest listener.
        mClienteBackend.setOpenEventTaskListener(crearOpenEventListener(eventoDeAsistencia.getRegistroAsistencia()));
        mClienteBackend.doOpenEventAsync(openEvent);
    }

    /**
     * Listener empleado para recuperar el resultado de la funcion doOpenEventAsync de mClienteBackend
     * En caso de éxito genera un evento con toda la información necesaria para la visualizacion del mismo y lo emite al observable.
     * Ademas actualiza el primer registro de asistencia con el id del evento y lo guarda en el repositorio de datos
     * Este metodo será el que se use en la creación de un nuevo evento
     *
     * @param asistenciaPendiente contiene los datos de la asistencia previa a enviar al backend
     * @return el listener creado
     */
    private IOpenEventTask.Listener crearOpenEventListener(final RegistroAsistencia asistenciaPendiente) {
        return new IOpenEventTask.Listener() {

            // The listener works on its own RegistroAsistencia built from the pending one, so
            // setting the event id below happens on that instance.
            private RegistroAsistencia asistencia = new RegistroAsistencia(asistenciaPendiente);

            @Override
            public void onOpenEventCompleted(AttendanceEvent evento) {
                Log.d(TAG, "Creado correctamente un nuevo evento de asistencia");

                EventInfo eventoDeAsistencia = EventInfoMapper.convertirEventoDeBackend(evento, TipoUsuario.USUARIO_ORGANIZADOR);

                // Actualizo la asistencia con el id de evento recibido del servidor
                asistencia.setEventId(eventoDeAsistencia.getEventId());

                // The save runs on its own thread and its result is ignored; success is emitted
                // even if the local save fails.
                guardarAsistenciaAsync(asistencia); // No espero respuesta

                // setValue must run on the main thread, so this callback is assumed to arrive
                // there; the error path uses postValue instead.
                mEventoAsistencia.setValue(Resource.success(eventoDeAsistencia));
            }

            @Override
            public void onOpenEventError(ErrorResponse error) {
                Log.e(TAG, "Error al crear un nuevo evento de asistencia");

                // postValue can be called from any thread; the error reaches observers on a later
                // main-thread pass.
                mEventoAsistencia.postValue(Resource.error(error.getMensajeCompleto(), null));
            }
        };
    }

    /**
     * El registro de la asistencia se puede hacer de forma asincrona y no es necesario
     * esperar la respuesta de la misma.
     */
    private void guardarAsistenciaAsync(final RegistroAsistencia asistencia) {
        // Each call starts a new unmanaged thread; nothing waits for it or sees its result.
        Thread guardarAsistenciaThread = new Thread(() -> {
            new DoSaveSignUpToDB(mRepositorio).execute(asistencia);
        });
        guardarAsistenciaThread.start();
    }
}
