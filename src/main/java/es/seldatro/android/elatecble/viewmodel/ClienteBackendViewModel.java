/*
 * Fetches the service configuration from the backend and publishes it through a single LiveData
 * holding a Resource. solicitarConfigBackend first emits loading, then builds and runs a
 * GetConfigTask. The task's listener converts the network response through ConversorConfigParams
 * and emits success, or emits error with the response's short message. Observers only see the
 * holder as read-only LiveData.
 */
package es.seldatro.android.elatecble.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.elatecble.modelo.ConfigParams;
import es.seldatro.android.elatecble.network.mappers.ConversorConfigParams;
import es.seldatro.android.elatecble.network.objects.ConfigElatecBLENetwork;
import es.seldatro.android.elatecble.network.task.GetConfigTask;

/**
 * ViewModel encargado de recuperar la configuración del servicio desde el backend.
 */
public class ClienteBackendViewModel extends ViewModel {

    private static final String TAG = "ElatecVTUI";

    /**
     * One holder shared by the request method and the listener; each new request overwrites
     * whatever value the previous one left.
     */
    private final MutableLiveData<Resource<ConfigParams>> configParamsObservable = new MutableLiveData<>();

    /**
     * Obtiene el observable con el resultado de obtener la configuración desde el servicio.
     * @return Observable con el resultado de obtener la configuración desde el servicio.
     */
    public LiveData<Resource<ConfigParams>> getResultadoActivacionObservable() {
        return configParamsObservable;
    }

    /**
     * Solicita la configuración contra el backend.
     * Se recibe resultado de forma asíncrona.
     * @param context Contexto.
     */
    public void solicitarConfigBackend(Context context) {
        // setValue must run on the main thread, so this method must be called from it; loading is
        // emitted before the task starts so observers see the in-progress state first.
        configParamsObservable.setValue(Resource.loading(null));

        GetConfigTask getConfigTask = new GetConfigTask.Builder()
                .context(context)
                .listener(createGetConfigListener())
                .allowUntrustedServer(false)
                .build();
        try {
            // Returns before the result exists; the listener reports it later. Anything thrown
            // while starting the task is printed and not rethrown, so the caller never sees it.
            getConfigTask.execute();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Crear el listener de la llamada contra el backend.
     * @return Listener de la llamada contra el backend.
     */
    private GetConfigTask.Listener createGetConfigListener() {
        return new GetConfigTask.Listener() {
            @Override
            public void onConfigCompleted(ConfigElatecBLENetwork configElatecBLENetwork) {
                Log.d(TAG, "Recibida respuesta correctamente");
                Log.d(TAG, "Valor a transmitir: " + configElatecBLENetwork.getFieldToSend());
                Log.d(TAG, "Umbral de potencia de transmisión: " + configElatecBLENetwork.getMinimumTransmissionThreshold());
                Log.d(TAG, "Tiempo de búsqueda del lector: " + configElatecBLENetwork.getReaderSearchTime());
                // The network object is converted to the model before publishing, so observers
                // only ever receive ConfigParams.
                ConfigParams configParams = ConversorConfigParams.convertirDeBackend(configElatecBLENetwork);
                configParamsObservable.setValue(Resource.success(configParams));
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Log.e(TAG, "Se ha producido un error en la respuesta. Error:" + errorResponse.getMensajeCompleto());
                // Only getMensaje reaches observers, while the fuller getMensajeCompleto text goes
                // to the log; the error Resource carries no data.
                configParamsObservable.setValue(Resource.error(errorResponse.getMensaje(), null));
            }
        };
    }
}
