/*
 * Fetches the help configuration for the given form and passes the ConfigHelpResponse to an
 * optional Listener. The Builder sets form and listener before the task runs, and form may be left
 * null. On HTTP 200 the body goes to the listener as it is. Other codes and transport failures
 * reach the inherited error handlers with the user-data error string, and onCancel stops the
 * stored call.
 */
package es.seldatro.android.tui.network.task;

import android.util.Log;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.objects.response.ConfigHelpResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigHelpTask extends LoggedTask {

    private static final String TAG = "ConfigHelpTask";

    private Listener listener;
    private Call<ConfigHelpResponse> call;
    private String form;


    protected ConfigHelpTask() {
    }


    @Override
    protected void doLoggedTask() {
        // form goes straight into the API call, and the resulting Call is stored so onCancel can
        // reach it.
        call = getApiSeldatro().doConfigHelp(form);
        call.enqueue(new Callback<ConfigHelpResponse>() {
            @Override
            public void onResponse(Call<ConfigHelpResponse> call, Response<ConfigHelpResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    Log.d(TAG, "Datos de usuario obtenidos");
                    // The body is not checked, so a 200 response with no content passes null to
                    // the listener.
                    ConfigHelpResponse configHelp = response.body();
                    if (listener != null) {
                        listener.onConfigHelpCompleted(configHelp);
                    }
                } else {
                    procesarErrorRecibido(response, R.string.error_datos_usuario);
                }
            }


            @Override
            public void onFailure(Call<ConfigHelpResponse> call, Throwable t) {
                notificarErrorEnPeticion(call, t, R.string.error_datos_usuario);
            }
        });
    }


    @Override
    protected void onCancel() {
        if (call != null) call.cancel();
    }


    protected BaseListener getListener() {
        return listener;
    }


    public static class Builder extends BaseBuilder<ConfigHelpTask, Builder> {

        public Builder listener(Listener listener) {
            objeto.listener = listener;
            return this;
        }


        /**
         * form is the only request input, and the task does not validate it.
         */
        public Builder form(String form) {
            objeto.form = form;
            return this;
        }


        @Override
        protected ConfigHelpTask createObject() {
            return new ConfigHelpTask();
        }


        @Override
        protected Builder self() {
            return this;
        }
    }


    public interface Listener extends BaseListener {
        void onConfigHelpCompleted(final ConfigHelpResponse configHelp);
    }
}
