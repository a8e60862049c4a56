/*
 * Sends one TUS card record to the backend asynchronously and reports the outcome through the
 * task's listener. doLoggedTask resolves the API, lazily creating an authenticated client from the
 * task's session settings if none was set. It then enqueues the POST and keeps the Call so that
 * onCancel can abort it. The request and listener are set only through the nested Builder before
 * the task runs.
 */
package es.seldatro.android.didtransporte.network.task;

import android.util.Log;

import java.net.HttpURLConnection;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.didtransporte.R;
import es.seldatro.android.didtransporte.network.ApiTUS;
import es.seldatro.android.didtransporte.network.ApiTUSClient;
import es.seldatro.android.didtransporte.network.dto.TUSCardDTO;
import es.seldatro.android.didtransporte.network.dto.TUSCardResponseDTO;
import es.seldatro.android.tui.network.task.LoggedTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tarea para enviar los datos de la tarjeta TUS al backend
 */
public class SendCardTask extends LoggedTask {
    private static final String TAG = "QRActivateServiceTask";

    private ApiTUS apiTUS;                 //Api con la información necesaria para enviar
    private Listener listener;             //Listener de la tarea

    //**Datos de la tarjeta a enviar al backend
    private TUSCardDTO request;

    private Call<TUSCardResponseDTO> call;

    @Override
    protected BaseListener getListener() {
        return listener;
    }

    /**
     * Interfaz para recibir el resultado del envío de la tarjeta
     */
    public interface Listener extends BaseListener {
        /**
         * Método para cuando ha sido completado el envio de la tarjeta al backend
         */
        void onSendCompleted(TUSCardResponseDTO response);
    }

    protected SendCardTask() {
    }

    public TUSCardDTO getRequest() {
        return request;
    }

    @Override
    protected void doLoggedTask() {
        ApiTUS api = getApiTUS();
        // Without a request nothing is sent and the listener receives no callback, so anyone
        // waiting on it is never notified.
        if (getRequest() == null) {
            Log.e(TAG, "No se han especificado los parámetros necesarios para activar el servicio");
        } else {
            call = api.doSendTUSCard(getRequest());
            call.enqueue(new Callback<TUSCardResponseDTO>() {
                @Override
                public void onResponse(Call<TUSCardResponseDTO> call, Response<TUSCardResponseDTO> response) {
                    // Only status 200 counts as success; any other code, including other 2xx codes
                    // such as 201, goes to the shared error handling with the card-send error
                    // message.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // The listener is optional; when none is set, a successful body is
                        // dropped.
                        if (listener != null) {
                            listener.onSendCompleted(response.body());
                        }
                    } else {
                        procesarErrorRecibido(response, R.string.error_envio_tarjeta_backend);
                    }
                }

                @Override
                public void onFailure(Call<TUSCardResponseDTO> call, Throwable t) {
                    // Network failures, conversion failures and cancellations made through
                    // onCancel all arrive here.
                    notificarErrorEnPeticion(call, t, R.string.error_envio_tarjeta_backend);
                }
            });

        }
    }

    private ApiTUS getApiTUS() {
        // The client is created once per task and reused on later runs; it uses getClient, the
        // authenticated variant.
        if (apiTUS == null) {
            Log.i("LoggedTask", "No se ha establecido Api. Se crea uno nuevo.");
            apiTUS = createDefaultApiClient().getClient();
        }
        return apiTUS;
    }

    private ApiTUSClient createDefaultApiClient() {
        return new ApiTUSClient.Builder()
                .sessionHelper(getSessionHelper())
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(allowUntrustedServer)
                .build();
    }

    @Override
    protected void onCancel() {
        // call stays null until doLoggedTask has enqueued a request, so cancelling before that
        // does nothing.
        if (call != null) {
            call.cancel();
        }
    }

    public static class Builder extends BaseBuilder<SendCardTask, Builder> {
        public Builder listener(Listener value) {
            // objeto is the instance created by the base builder; the listener is written directly
            // into its private field.
            objeto.listener = value;
            return self();
        }
        public Builder request(TUSCardDTO value) {
            objeto.request = value;
            return self();
        }

        @Override
        protected SendCardTask createObject() {
            return new SendCardTask();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
