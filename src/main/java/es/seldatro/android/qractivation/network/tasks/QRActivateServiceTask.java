/*
 * Sends one QR activation request and reports the outcome to a listener. A Builder sets the
 * listener and the request. When the LoggedTask base runs doLoggedTask, the task gets an
 * ApiQRActivation from getClient, enqueues the POST and keeps the Call so that onCancel can cancel
 * it. An HTTP 200 response goes to onActivationCompleted. Any other status goes to
 * procesarErrorRecibido and a transport failure to notificarErrorEnPeticion, both with the same
 * error string resource.
 */
package es.seldatro.android.qractivation.network.tasks;

import android.util.Log;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.qractivation.R;
import es.seldatro.android.qractivation.network.ApiClientQRActivation;
import es.seldatro.android.qractivation.network.ApiQRActivation;
import es.seldatro.android.qractivation.network.objects.QRRequestNetwork;
import es.seldatro.android.qractivation.network.objects.QRResponseNetwork;
import es.seldatro.android.tui.network.task.LoggedTask;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRActivateServiceTask extends LoggedTask {
    private static final String TAG = "QRActivateServiceTask";

    // WS
    private ApiQRActivation  apiQrActivation;

    // Tarea
    private Call<QRResponseNetwork> call;

    //Listener
    private Listener  listener;

    // petición
    private QRRequestNetwork  request;

    /**
     * Instancia una nueva clase de objeto {@link QRActivateServiceTask}
     */
    protected QRActivateServiceTask() {
    }

    /**
     * Listener para peticiones de activación del servicio
     */
    public interface Listener extends LoggedTask.BaseListener {
        /**
         * Interface fields are implicitly public static final, so this is a shared constant
         * visible to listeners and callers.
         */
        static final String WARNING_CHANGE_DEVICE_EXCEPTION= "WarningChangeDeviceException";
        /**
         * Informa al listener que la activación ha completado sin error
         */
        public void onActivationCompleted(final QRResponseNetwork response);
    }

    /* (non-Javadoc)
     * @see es.seldatro.android.tui.network.task.LoggedTask#getListener()
     */
    @Override
    protected LoggedTask.BaseListener getListener() {
        return listener;
    }
    public QRRequestNetwork getRequest() {
        return request;
    }

    /* (non-Javadoc)
     * @see es.seldatro.android.tui.network.task.LoggedTask#doLoggedTask()
     */
    @Override
    protected void doLoggedTask() {
        ApiQRActivation apiQrActivation = getApiQrActivation();
        // Without a request the task only logs and returns; no call is made and the listener gets
        // no callback.
        if (getRequest() == null) {
            Log.e(TAG, "No se han especificado los parámetros necesarios para activar el servicio");
            return;
        }

        // Stored in the field so that onCancel can reach the call in flight.
        call = apiQrActivation.doQRActivateService(getRequest());
        call.enqueue(new Callback<QRResponseNetwork>() {
            @Override
            public void onResponse(Call<QRResponseNetwork> call, Response<QRResponseNetwork> response) {
                // Only exactly 200 counts as success; another 2xx code such as 201 also takes the
                // error path.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The listener is optional; with no listener a successful body is simply
                    // dropped.
                    if (listener != null)
                        listener.onActivationCompleted(response.body());
                    return;
                }
                procesarErrorRecibido(response, R.string.error_activation_qr_service);
            }
            @Override
            public void onFailure(Call<QRResponseNetwork> call, Throwable t) {
                notificarErrorEnPeticion(call, t, R.string.error_activation_qr_service);
            }
        });
    }

    /**
     * Creates the API proxy lazily on first use and reuses it afterwards, so later runs of this
     * task keep the same proxy.
     */
    private ApiQRActivation getApiQrActivation() {
        if (apiQrActivation == null) {
            // Si no se ha especificado uno:
            Log.i("LoggedTask", "No se ha establecido Api. Se crea uno nuevo.");
            apiQrActivation = createDefaultApiClient().getClient();
        }
        return apiQrActivation;
    }

    /**
     * Builds a client from the task's session helper and its allowUntrustedServer setting, with
     * basic logging.
     */
    private ApiClientQRActivation createDefaultApiClient(){
        return  new ApiClientQRActivation.Builder()
                .sessionHelper(getSessionHelper())
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(allowUntrustedServer)
                .build();
    }

    @Override
    protected void onCancel() {
        // call is still null if the task never reached the enqueue step, for example when no
        // request was set.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Constructor para {@link QRActivateServiceTask}
     */
    public static class Builder extends BaseBuilder<QRActivateServiceTask,
            Builder> {
        /**
         * Establece el listener que recibe los eventos de la tarea
         *
         * @param listener
         * @return instancia de builder para cadenas.
         */
        public Builder listener(final Listener listener) {
            // objeto is the QRActivateServiceTask being built; these setters write straight into
            // its private fields before build.
            objeto.listener = listener;
            return this;
        }

        public Builder request(final QRRequestNetwork request) {
            objeto.request = request;
            return this;
        }

        /* (non-Javadoc)
         * @see es.seldatro.android.tui.network.task.LoggedTask.BaseBuilder#createObject()
         */
        @Override
        protected QRActivateServiceTask createObject() {
            return new QRActivateServiceTask();
        }

        /* (non-Javadoc)
         * @see es.seldatro.android.tui.network.task.LoggedTask.BaseBuilder#self()
         */
        @Override
        protected Builder self() {
            return this;
        }
    }
}
