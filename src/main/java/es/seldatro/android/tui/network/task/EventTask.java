/*
 * Sends an EventRequest to the backend's event endpoint and tells an optional Listener when the
 * server answers 200. The request object is set through Builder.request before the task runs and
 * is sent as given. Other status codes go to procesarErrorRecibido and transport failures go to
 * notificarErrorEnPeticion, both with the help error string. onCancel stops the stored call.
 */
package es.seldatro.android.tui.network.task;

import android.util.Log;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.objects.requests.EventRequest;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventTask extends LoggedTask {

    private static final String TAG = "EventTask";

    private Listener listener;
    private Call<Void> call;
    private EventRequest eventRequest;


    protected EventTask() {
    }


    @Override
    protected void doLoggedTask() {
        call = getApiSeldatro().doEventAdd(eventRequest);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any code other than 200 is handled as an error, including other 2xx codes such
                // as 204.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    Log.d(TAG, "Consulta enviada");
                    if (listener != null) {
                        listener.onEventCompleted();
                    }
                } else {
                    procesarErrorRecibido(response, R.string.error_help);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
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


    public static class Builder extends BaseBuilder<EventTask, Builder> {

        public Builder listener(Listener listener) {
            objeto.listener = listener;
            return this;
        }


        /**
         * The builder keeps a reference to the request, so changing the object before doLoggedTask
         * runs changes what is sent.
         */
        public Builder request(EventRequest eventRequest) {
            objeto.eventRequest = eventRequest;
            return this;
        }


        @Override
        protected EventTask createObject() {
            return new EventTask();
        }


        @Override
        protected Builder self() {
            return this;
        }
    }


    public interface Listener extends BaseListener {
        void onEventCompleted();
    }
}
