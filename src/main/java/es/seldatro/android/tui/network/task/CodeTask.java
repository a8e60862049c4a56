/*
 * Requests a one-time code for the card given by idTarjeta and hands the resulting Code to an
 * optional Listener. The Builder sets idTarjeta and listener before the task runs, and idTarjeta
 * stays 0 if it is never set. Only HTTP 200 counts as success. Other codes and transport failures
 * go to the inherited error handlers with the OTP error string.
 */
package es.seldatro.android.tui.network.task;

import android.util.Log;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.objects.Code;

import java.net.HttpURLConnection;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CodeTask extends LoggedTask {

    private static final String TAG = "CodeTask";

    private Listener listener;
    private Call<Code> call;
    private int idTarjeta;


    protected CodeTask() {
    }


    @Override
    protected void doLoggedTask() {
        call = getApiSeldatro().doCreateOtp(idTarjeta);
        call.enqueue(new Callback<Code>() {
            @Override
            public void onResponse(Call<Code> call, Response<Code> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    Code code = response.body();
                    // A 200 response with an empty body throws NullPointerException inside the
                    // callback, so the listener never receives a null code.
                    Objects.requireNonNull(code);
                    Log.d(TAG, "Code received");
                    if (listener != null) {
                        listener.onOtpCompleted(code);
                    }
                } else {
                    procesarErrorRecibido(response, R.string.error_otp);
                }
            }


            @Override
            public void onFailure(Call<Code> call, Throwable t) {
                notificarErrorEnPeticion(call, t, R.string.error_otp);
            }
        });
    }


    @Override
    protected void onCancel() {
        // Retrofit reports a cancelled call through onFailure, so cancellation reaches
        // notificarErrorEnPeticion.
        if (call != null) call.cancel();
    }


    protected BaseListener getListener() {
        return listener;
    }


    public static class Builder extends BaseBuilder<CodeTask, Builder> {

        public Builder listener(Listener listener) {
            objeto.listener = listener;
            return this;
        }


        /**
         * The value is stored without any check and is read only when doLoggedTask builds the
         * call.
         */
        public Builder idTarjeta(int idTarjeta) {
            objeto.idTarjeta = idTarjeta;
            return this;
        }


        @Override
        protected CodeTask createObject() {
            return new CodeTask();
        }


        @Override
        protected Builder self() {
            return this;
        }
    }


    public interface Listener extends BaseListener {
        void onOtpCompleted(final Code code);
    }
}
