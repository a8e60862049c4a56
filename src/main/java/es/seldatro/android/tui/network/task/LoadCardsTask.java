package es.seldatro.android.tui.network.task;

import android.util.Log;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.ApiSeldatro;
import es.seldatro.android.tui.network.objects.requests.GetCardsRequest;
import es.seldatro.android.tui.network.objects.response.LoadCardsResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tarea de cargar las tarjetas de usuario en la app
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class LoadCardsTask extends LoggedTask {
    private static final String TAG = "LoadCardsTask";
    private Call<LoadCardsResponse> call;
    private Listener listener;
    private GetCardsRequest request;

    /**
     * Listener de la tarea de cargar las tarjetas
     */
    public interface Listener extends BaseListener {

        /**
         * Tipo de excepción de aviso por cambio de dispositivo
         */
        String WARNING_CHANGE_DEVICE_EXCEPTION = "WarningChangeDeviceException";

        /**
         * Método al completarse la descarga
         * @param response respuesta correcta al obtener las tarjetas
         */
        void onLoadCompleted(LoadCardsResponse response);
    }

    /**
     * Se establece el constructor de manera protegida, para que la construcción de la tarea se haga a través del Builder
     */
    protected LoadCardsTask() {
    }

    @Override
    protected BaseListener getListener() {
        return listener;
    }

    /**
     * Devuelve la petición de obtener tarjetas del usuario
     * @return la petición de obtener tarjetas del usuario
     */
    public GetCardsRequest getRequest() {
        return request;
    }

    /**
     * Tarea de obtener las tarjetas del usuario
     */
    @Override
    protected void doLoggedTask() {
        doConfigTask();

        ApiSeldatro apiSeldatro = getApiSeldatro();

        if (getRequest() == null) {
            Log.e(TAG, "No se han especificado los parámetros necesarios para obtener las tarjetas de usuario");
            return;
        }

        // The request is checked only after doConfigTask and getApiSeldatro, so a missing request
        // still runs the config task and may build a default client before returning without any
        // listener call.
        call = apiSeldatro.doGetCards(getRequest());
        call.enqueue(new Callback<LoadCardsResponse>() {
            @Override
            public void onResponse(Call<LoadCardsResponse> call, Response<LoadCardsResponse> response) {
                // Only status 200 counts as success; any other code, including other 2xx, goes
                // through procesarErrorRecibido, which may trigger a login or refresh and a rerun
                // of this task.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (listener != null) {
                        // The body is passed as received and may be null; the listener must handle
                        // that.
                        listener.onLoadCompleted(response.body());
                    }
                } else {
                    procesarErrorRecibido(response, R.string.error_get_cards);
                }
            }

            @Override
            public void onFailure(Call<LoadCardsResponse> call, Throwable t) {
                notificarErrorEnPeticion(call, t, R.string.error_get_cards);
            }
        });
    }

    @Override
    protected void onCancel() {
        // The call is assigned only once doLoggedTask has reached the request, so cancelling
        // earlier (e.g. during login) leaves it null; LoggedTask.cancel also cancels the login
        // task for that case.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Constructor de la tarea de cargar las tarjetas del usuario, para construir una {@link LoadCardsTask}
     */
    public static class Builder extends BaseBuilder<LoadCardsTask, Builder> {

        /**
         * Resto de atributos que se pueden establecer en el {@link LoadCardsTask}
         */
        public Builder listener(Listener listener) {
            // Writes straight into the task under construction; the builder returns that same
            // instance on build, so setters called after build still change it.
            objeto.listener = listener;
            return this;
        }

        public Builder request(GetCardsRequest request){
            objeto.request = request;
            return this;
        }

        @Override
        protected LoadCardsTask createObject() {
            // Called from the BaseBuilder constructor, before this subclass's own fields are
            // initialized, so it must not rely on any Builder state.
            return new LoadCardsTask();
        }

        @Override
        protected Builder self() {
            return this;
        }

    }

}
