package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.EventInfoMapper;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.ICloseEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Interactor para realizar el cierre de un evento de asistencia
 */
public class CerrarEvento {

    protected static final String TAG = "Asistencia";

    private final ClienteBackendAsistencia mClienteBackend;
    private final MutableLiveData<Evento<Resource<EventInfoBase>>> mEventoCerradoObservable;

    /**
     * Crea una instancia del {@link CerrarEvento}
     * @param repositorio se usa para poder acceder al {@link ClienteBackendAsistencia}
     */
    public CerrarEvento(Repositorio repositorio) {
        mClienteBackend = repositorio.getClienteBackend();
        mEventoCerradoObservable = new MutableLiveData<>();
    }

    /**
     * Obtiene el objeto observable sobre el que notificar el estado del cierre
     * @return el objeto observable para el evento de asistencia
     */
    public LiveData<Evento<Resource<EventInfoBase>>> obtenerEventoCerradoObservable() {
        return mEventoCerradoObservable;
    }

    /**
     * Realiza el cierre del evento basándose en su id
     * @param idEvento        identificador del evento
     */
    public void cerrarEvento(String idEvento) {
        // Loading is published with setValue, so this must be called on the main thread.
        mEventoCerradoObservable.setValue(new Evento<>(Resource.loading(null)));
        cerrarEventoEnBackend(idEvento);
    }

    // Cerrar evento en el backend
    private void cerrarEventoEnBackend(String idEvento) {
        // The listener is set before the request is started so the response always finds it; a
        // later call replaces it.
        mClienteBackend.setCloseEventTaskListener(crearCloseEventListener());
        mClienteBackend.doCloseEventAsync(idEvento);
    }

    // Crear un listener que asigna los resultados a un objeto observable
    private ICloseEventTask.Listener crearCloseEventListener() {
        return new ICloseEventTask.Listener() {
            @Override
            public void onCloseEventCompleted(EventNetwork evento) {
                Log.d(TAG, "Cerrado correctamente un evento");
                EventInfoBase eventoCerrado = EventInfoMapper.convertirEventoBaseDeBackend(evento);
                // Each result is wrapped in Evento so an observer acts on it once, even after
                // being re-attached.
                mEventoCerradoObservable.setValue(new Evento<>(Resource.success(eventoCerrado)));
            }

            @Override
            public void onCloseEventError(ErrorResponse errorResponse) {
                Log.e(TAG, "Error al cerrar un evento");
                mEventoCerradoObservable.setValue(new Evento<>(Resource.error(errorResponse.getMensajeCompleto(), null)));
            }
        };
    }
}
