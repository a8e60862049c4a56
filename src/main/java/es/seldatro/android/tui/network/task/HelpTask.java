/*
 * Submits a HelpRequest for a given form and passes the HelpResponse body to an optional Listener.
 * The Builder sets listener, helpRequest and form before the task runs, and both inputs go
 * directly into the API call. Only HTTP 200 counts as success. Other codes and transport failures
 * reach the inherited error handlers with the help error string, and onCancel stops the call kept
 * in a field.
 */
package es.seldatro.android.tui.network.task;

import android.util.Log;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.objects.requests.HelpRequest;
import es.seldatro.android.tui.network.objects.response.HelpResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpTask extends LoggedTask {

    private static final String TAG = "HelpTask";

    private Listener listener;
    private Call<HelpResponse> call;
    private HelpRequest helpRequest;
    private String form;


    protected HelpTask() {
    }


    @Override
    protected void doLoggedTask() {
        // The call is assigned before enqueue so that a later onCancel can reach it.
        call = getApiSeldatro().doHelp(form, helpRequest);
        call.enqueue(new Callback<HelpResponse>() {
            @Override
            public void onResponse(Call<HelpResponse> call, Response<HelpResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    Log.d(TAG, "Consulta enviada");
                    if (listener != null) {
                        // The body is passed on unchecked and may be null on a 200 response with
                        // no content.
                        listener.onHelpCompleted(response.body());
                    }
                } else {
                    procesarErrorRecibido(response, R.string.error_help);
                }
            }


            @Override
            public void onFailure(Call<HelpResponse> call, Throwable t) {
                notificarErrorEnPeticion(call, t, R.string.error_help);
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


    public static class Builder extends BaseBuilder<HelpTask, Builder> {

        public Builder listener(Listener listener) {
            objeto.listener = listener;
            return this;
        }


        public Builder helpRequest(HelpRequest helpRequest) {
            objeto.helpRequest = helpRequest;
            return this;
        }


        /**
         * form and helpRequest are set independently, and either one left unset is sent as null.
         */
        public Builder form(String form) {
            objeto.form = form;
            return this;
        }


        @Override
        protected HelpTask createObject() {
            return new HelpTask();
        }


        @Override
        protected Builder self() {
            return this;
        }
    }


    public interface Listener extends BaseListener {
        void onHelpCompleted(final HelpResponse helpResponse);
    }
}
