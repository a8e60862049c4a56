package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.AddTopicRequestMapper;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.AddTopicRequest;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.network.task.IAddTopicTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a new activity to the backend and, once accepted, stores the backend's copy in the local
 * repository.
 */
public class CrearNuevaActividad extends UseCase<Void, Topic> {

    protected static final String TAG = "Asistencia";

    private final ClienteBackendAsistencia mClienteBackend;
    private final MutableLiveData<Resource<Topic>> mNuevoTopic;

    public CrearNuevaActividad(Repositorio repositorio) {
        super(repositorio);
        mClienteBackend = repositorio.getClienteBackend();
        mNuevoTopic = new MutableLiveData<>();
    }

    /**
     * Obtiene el objeto observable sobre el que notificar el resultado del almacenamiento de una
     * nueva actividad
     * @return el objeto observable con el topic
     */
    public LiveData<Resource<Topic>> obtenerActividadObservable() {
        return mNuevoTopic;
    }

    /**
     * Almacena una nueva actividad en el servidor y en el sistema local
     * @param nuevaActividad actividad a almacenar
     */
    @Override
    public Void execute(Topic nuevaActividad) {
        // setValue here needs the main thread; the later results are posted, so they can come from
        // any thread.
        mNuevoTopic.setValue(Resource.loading(null));
        enviarNuevaActividadAlBackend(nuevaActividad);
        return null;
    }

    // Enviar la actividad al backend
    private void enviarNuevaActividadAlBackend(Topic nuevoTopic) {
        AddTopicRequest addTopicRequest = AddTopicRequestMapper.convertirABackend(nuevoTopic);
        mClienteBackend.setAddTopicTaskListener(crearAddTopicListener());
        mClienteBackend.doAddTopicAsync(addTopicRequest);
    }

    // Crear el listener que notificará el resultado del envío de la actividad al backend
    private IAddTopicTask.Listener crearAddTopicListener() {
        return new IAddTopicTask.Listener() {
            @Override
            public void onAddTopicCompleted(MemberTopic memberTopic) {
                Log.d(TAG, "Enviada correctamente una nueva actividad al backend");
                // What is stored and published is the version the backend returns, not the Topic
                // passed to execute.
                Topic topic = ConversorBackend.convertirActividadBackend(memberTopic);
                guardarActividadAsync(topic);
            }

            @Override
            public void onAddTopicError(ErrorResponse errorResponse) {
                Log.e(TAG, "Error al enviar la nueva actividad al backend");
                mNuevoTopic.postValue(
                        Resource.error(errorResponse.getMensajeCompleto(), null));
            }
        };
    }

    // Guarda la actividad recibida en el repositorio
    private void guardarActividadAsync(Topic topic) {
        // Stored on a new thread so the repository write runs off the thread that delivers the
        // callback; success is posted only after the write ends.
        new Thread(() -> {
            List<Topic> nuevoTopics = new ArrayList<>();
            nuevoTopics.add(topic);
            mRepositorio.guardarActividades(nuevoTopics);
            Log.i(TAG, "Nueva actividad almacenada en el repositorio");
            mNuevoTopic.postValue(Resource.success(topic));
        }).start();
    }
}
