package es.seldatro.android.tui.network.task;

import android.util.Log;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.ApiSeldatro;
import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.network.objects.requests.RenewalRequest;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tarea de renovar una tarjeta de usuario en la app
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class RenewalTask extends LoggedTask {
    private static final String TAG = "RenewalTask";
    private Call<Validity> call;
    private Listener listener;
    private RenewalRequest request;

    public RenewalRequest getRequest() {
        return request;
    }

    /**
     * Listener de la tarea de renovación
     */
    public interface Listener extends BaseListener {
        /**
         * Método al completarse la renovación
         * @param response respuesta correcta al renovar
         */
        void onRenewalCompleted(Validity response);
    }

    /**
     * Se establece el constructor de manera protegida, para que la construcción de la tarea se haga a través del Builder
     */
    protected RenewalTask() {
    }

    @Override
    protected BaseListener getListener() {
        return listener;
    }

    @Override
    protected void doLoggedTask() {
        doConfigTask();

        ApiSeldatro apiSeldatro = getApiSeldatro();

        if (getRequest() == null) {
            // Like LoadCardsTask, the config task and default client are created before this
            // check, and a null request ends silently without notifying the listener.
            Log.e(TAG, "No se han especificado los parámetros necesarios para obtener las tarjetas de usuario");
            return;
        }

        call = apiSeldatro.doRenewal(getRequest());
        call.enqueue(new Callback<Validity>() {
            @Override
            public void onResponse(Call<Validity> call, Response<Validity> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    Validity validity;
                    validity = response.body();
                    // A 200 with null body, or null creation date, is logged as null here in the
                    // callback before the listener is called.
                    Log.d(TAG, "Renewal:" + (validity == null ? null : validity.getCreation()));

                    if (listener != null) {
                        listener.onRenewalCompleted(validity);
                    }
                } else {
                    // Non-200 responses may trigger login or refresh and then a full rerun of
                    // doLoggedTask, including the config task.
                    procesarErrorRecibido(response, R.string.error_renewal);
                }
            }

            @Override
            public void onFailure(Call<Validity> call, Throwable t) {
                notificarErrorEnPeticion(call, t, R.string.error_renewal);
            }
        });
    }

    @Override
    protected void onCancel() {
        // Null until the renewal request has been sent; a pending login is cancelled by
        // LoggedTask.cancel.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Constructor de la tarea de renovar una tarjeta de usuario, para construir una {@link RenewalTask}
     */
    public static class Builder extends BaseBuilder<RenewalTask, Builder> {
        /**
         * Resto de atributos que se pueden establecer en el {@link RenewalTask}
         */
        public Builder listener(Listener listener) {
            objeto.listener = listener;
            return this;
        }

        public Builder request(RenewalRequest request){
            objeto.request = request;
            return this;
        }

        @Override
        protected RenewalTask createObject() {
            return new RenewalTask();
        }

        @Override
        protected Builder self() {
            return this;
        }

    }

}
