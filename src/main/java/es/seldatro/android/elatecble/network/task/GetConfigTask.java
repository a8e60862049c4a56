package es.seldatro.android.elatecble.network.task;

import android.util.Log;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.elatecble.R;
import es.seldatro.android.elatecble.network.ApiClientElatecBLE;
import es.seldatro.android.elatecble.network.ApiElatecBLE;
import es.seldatro.android.elatecble.network.objects.ConfigElatecBLENetwork;
import es.seldatro.android.tui.network.task.LoggedTask;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the module configuration from the backend. Results go to the optional listener.
 */
public class GetConfigTask extends LoggedTask {

    private static final String TAG = "GetConfigTask";

    private Listener listener;

    private ApiElatecBLE apiElatecBLE;

    private Call<ConfigElatecBLENetwork> call;

    protected GetConfigTask() {

    }

    @Override
    protected BaseListener getListener() {
        return listener;
    }

    @Override
    protected void doLoggedTask() {

        // The call is stored so that onCancel can abort it while it is still in flight.
        call = getApiElatecBLE().getElatecBLEConfig();

        call.enqueue(new Callback<ConfigElatecBLENetwork>() {
            @Override
            public void onResponse(Call<ConfigElatecBLENetwork> call, Response<ConfigElatecBLENetwork> response) {
                // Only 200 counts as success. Other 2xx codes take the error path. body() may
                // still be null on a 200.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (listener != null) {
                        listener.onConfigCompleted(response.body());
                    }
                } else {
                    // This uses the error_get_cards string for a config request.
                    procesarErrorRecibido(response, R.string.error_get_cards);
                }
            }

            @Override
            public void onFailure(Call<ConfigElatecBLENetwork> call, Throwable t) {
                notificarErrorEnPeticion(call, t, R.string.error_get_cards);
            }
        });
    }

    // Creación de objeto conexión con la app backend
    private ApiElatecBLE getApiElatecBLE() {
        // The client is created lazily once per task and reused on later runs.
        if (apiElatecBLE == null) {
            Log.i(TAG, "No se ha establecido ApiElatecBLE. Se crea uno nuevo.");
            apiElatecBLE = createDefaultApiClient().getClient();
        }

        return apiElatecBLE;
    }

    private ApiClientElatecBLE createDefaultApiClient() {
        return new ApiClientElatecBLE.Builder()
                .sessionHelper(this.getSessionHelper())
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(allowUntrustedServer)
                .build();
    }

    /**
     * Se sobreescribe el comportamiento del método para forzar el cancel de la llamada
     */
    @Override
    protected void onCancel() {
        // If the task is cancelled before doLoggedTask has run, call is null and there is nothing
        // to abort.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Builder para la creación de instancias de la tarea.
     */
    public static class Builder extends LoggedTask.BaseBuilder<GetConfigTask, Builder> {

        /**
         * Establece el listener que escuchará la finalización del task. Este método es opcional.
         * @param listener El listener que escuchará el evento de finalización.
         * @return El objeto builder.
         */
        public Builder listener(Listener listener) {
            this.objeto.listener = listener;
            return this;
        }

        @Override
        protected GetConfigTask createObject() {
            return new GetConfigTask();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }

    public interface Listener extends BaseListener {

        /**
         * Método llamado al completar correctamente la tarea.
         *
         * @param config La configuración recibida del servidor.
         */
        void onConfigCompleted(ConfigElatecBLENetwork config);
    }
}
