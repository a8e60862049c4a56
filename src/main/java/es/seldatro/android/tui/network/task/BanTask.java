/*
 * Asks the backend to ban the current user with a call that has no body, and reports success to an
 * optional Listener. Only HTTP 200 counts as success. Other codes go to procesarErrorRecibido and
 * transport failures go to notificarErrorEnPeticion, both with the renewal error string. The
 * Builder sets the listener before the task runs, and onCancel stops the call kept in a field.
 */
package es.seldatro.android.tui.network.task;

import android.util.Log;

import es.seldatro.android.tui.R;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BanTask extends LoggedTask {

    private static final String TAG = "BanTask";

    private Listener listener;
    private Call<Void> call;


    protected BanTask() {
    }


    @Override
    protected void doLoggedTask() {
        call = getApiSeldatro().doBanUser();
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    Log.d(TAG, "User Banned");
                    // The listener is optional. Without one the ban still completes and only the
                    // debug log records it.
                    if (listener != null) {
                        listener.onBanCompleted();
                    }
                } else {
                    procesarErrorRecibido(response, R.string.error_renewal);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                notificarErrorEnPeticion(call, t, R.string.error_renewal);
            }
        });
    }


    @Override
    protected void onCancel() {
        if (call != null) call.cancel();
    }


    /**
     * Gives the base class the same listener, which may be null.
     */
    protected BaseListener getListener() {
        return listener;
    }


    public static class Builder extends BaseBuilder<BanTask, Builder> {

        public Builder listener(Listener listener) {
            objeto.listener = listener;
            return this;
        }


        @Override
        protected BanTask createObject() {
            return new BanTask();
        }


        @Override
        protected Builder self() {
            return this;
        }
    }


    public interface Listener extends BaseListener {
        void onBanCompleted();
    }
}
