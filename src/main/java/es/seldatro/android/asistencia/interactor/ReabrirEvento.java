package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.IReopenEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Este caso de uso obtiene el evento fruto de la respuesta a la llamada de reopen Event al backend.
 *
 * El evento es del tipo base.
 *
 * Este caso de uso tiene como unico objetivo exponer a la capa superior el evento.
 */
public class ReabrirEvento {

    // Logging
    protected static final String TAG = "Asistencia";

    private ClienteBackendAsistencia mClienteBackend;

    private MutableLiveData<Resource<EventInfoBase>> mEventoAbiertoObservable;

    public ReabrirEvento(Repositorio repositorio) {
        // Only the backend client is kept; this use case never uses the repository's stored data.
        mClienteBackend = repositorio.getClienteBackend();
        mEventoAbiertoObservable = new MutableLiveData<>();
    }

    public LiveData<Resource<EventInfoBase>> obtenerEventoAbiertoObservable() {
        return mEventoAbiertoObservable;
    }

    /**
     * Este metodo inicia el flujo de reapertura de evento
     *
     * @param eventId: id del evento a reabrir
     */
    public void reabrirEvento(String eventId) {
        mEventoAbiertoObservable.setValue(Resource.loading(null));

        reabrirEventoEnBackend(eventId);
    }

    /**
     * Este metodo llama al backend para reabrir un evento.
     *
     * @param eventId eventId del evento a reabrir
     */
    private void reabrirEventoEnBackend(String eventId) {
        mClienteBackend.setReopenEventTaskListener(crearReopenEventListener());
        // The listener is registered before the async call so a fast reply still finds it.
        mClienteBackend.doReopenEventAsync(eventId);
    }

    /**
     * Listener empleado para recuperar el resultado de la funcion doReopenEventAsync de mClienteBackend
     * En caso de éxito genera un evento con toda la información necesaria para la visualizacion del mismo y lo emite al observable.
     * Este metodo será el que se use en la reapertura de un evento
     *
     * @return el listener creado
     */
    private IReopenEventTask.Listener crearReopenEventListener() {
        return new IReopenEventTask.Listener() {
            @Override
            public void onReopenEventCompleted(EventNetwork resultado) {
                Log.d(TAG, "Reabierto correctamente un evento");

                EventInfoBase evento = EventInfoMapper.convertirEventoBaseDeBackend(resultado);

                mEventoAbiertoObservable.setValue(Resource.success(evento));
            }

            @Override
            public void onReopenEventError(ErrorResponse error) {
                Log.e(TAG, "Error al reabrir un evento");

                // Unlike the other interactors, the error path uses setValue, so this callback
                // must arrive on the main thread.
                mEventoAbiertoObservable.setValue(Resource.error(error.getMensajeCompleto(), null));
            }
        };
    }
}
