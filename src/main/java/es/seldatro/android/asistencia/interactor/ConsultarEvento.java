package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.IGetEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Interactor para realizar la consulta de un evento de asistencia
 */
public class ConsultarEvento {

    protected static final String TAG = "Asistencia";

    private final ClienteBackendAsistencia mClienteBackend;
    private final MutableLiveData<Resource<EventInfoBase>> mEventoAsistencia;

    /**
     * Crea una instancia del {@link ConsultarEvento}
     * @param repositorio se usa para acceder al {@link ClienteBackendAsistencia}
     */
    public ConsultarEvento(Repositorio repositorio) {
        mClienteBackend = repositorio.getClienteBackend();
        mEventoAsistencia = new MutableLiveData<>();
    }

    /**
     * Obtiene el objeto observable sobre el que notificar el estado de la consulta de evento
     * @return el objeto observable para el evento de asistencia
     */
    public LiveData<Resource<EventInfoBase>> obtenerEventoObservable() {
        return mEventoAsistencia;
    }

    /**
     * Realiza la consulta del evento basándose en su id
     * @param idEvento identificador del evento
     */
    public void consultarEvento(String idEvento) {
        // setValue requires the main thread; the success listener also uses setValue, while the
        // error one posts to the main thread.
        mEventoAsistencia.setValue(Resource.loading(null));
        consultarEventoEnBackend(idEvento, false);
    }

    /**
     * Realiza la consulta de verificar código sobre el evento, basándose en su id
     * @param idEvento identificador del evento
     */
    public void verificarCodigoAsistencia(String idEvento) {
        mEventoAsistencia.setValue(Resource.loading(null));
        consultarEventoEnBackend(idEvento, true);
    }

    // Consultar evento en el backend
    private void consultarEventoEnBackend(String idEvento, boolean isVerifyCode) {
        // Both queries share one listener slot on the client, so a new request replaces the
        // listener of any query in progress.
        mClienteBackend.setGetEventTaskListener(crearGetEventListener());
        mClienteBackend.doGetEventAsync(idEvento, isVerifyCode);
    }

    // Crear un listener que asigna los resultados a un objeto observable
    private IGetEventTask.Listener crearGetEventListener() {
        return new IGetEventTask.Listener() {
            @Override
            public void onGetEventCompleted(EventNetwork evento) {
                Log.d(TAG, "Consultado correctamente un evento de asistencia");
                EventInfoBase eventoBase = EventInfoMapper.convertirEventoBaseDeBackend(evento);
                mEventoAsistencia.setValue(Resource.success(eventoBase));
            }

            @Override
            public void onGetEventError(ErrorResponse errorResponse) {
                Log.e(TAG, "Error al consultar un evento de asistencia");
                // postValue delivers on the main thread later, so an earlier setValue can arrive
                // after this error.
                mEventoAsistencia.postValue(Resource.error(errorResponse.getMensajeCompleto(), null));
            }
        };
    }
}
