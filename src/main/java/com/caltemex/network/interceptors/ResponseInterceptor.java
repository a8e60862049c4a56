/*
 * OkHttp interceptor that measures each HTTP call. It records the outgoing body length, times
 * chain.proceed, then logs one analytics event and one Firebase Performance trace before handing
 * the response back. The Context used for analytics comes either from the constructor argument or
 * from the application component's field injection in the no-argument constructor.
 */
package com.caltemex.network.interceptors;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.caltemex.AppcrueApplication;
import com.caltemex.utils.global.Analytics;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseInterceptor implements Interceptor{

    public static final String TAG = "ResponseInterceptor";

    @Inject
    Context context;

    /**
     * Does not inject dependencies; the given context is stored directly.
     */
    public ResponseInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Fills context through the application component when both the application instance and its
     * component exist; otherwise it logs and asks the application to restart.
     */
    public ResponseInterceptor() {

        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " +
                    (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // All metrics go into one Bundle, so a single HTTP_METRIC event carries them together.
        Bundle params = new Bundle();

        Request request = chain.request();

        if(request.body() != null){
            // OkHttp's RequestBody reports -1 when the length is unknown, so SENT_BYTES can be -1.
            params.putLong("SENT_BYTES", request.body().contentLength());
        }

        Trace trace  = FirebasePerformance.getInstance().newTrace("HTTP-Performance-Trace ");
        trace.start();
        // The wall-clock times around proceed cover the round trip including later interceptors.
        // For example, a start of 1000 and an end of 1250 give SERVICE_RESPONSE_TIME_MS 250.
        Long tStart = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Long tEnd = System.currentTimeMillis();
        // FIREBASE ANALYTICS
        params.putString("URL", request.url().toString());
        if(response.body() != null) {
            params.putLong("RECEIVED_BYTES", response.body().toString().length());
        }
        params.putInt("SERVICE_RESPONSE_TIME_MS", (int) (tEnd - tStart));
        Analytics.getInstance(context).logEvent("HTTP_METRIC", params, "Produccion");
        Log.d(TAG, "ANALYTICS: " + params);

        // TRACE
        trace.putAttribute("Request_URL", "https://api.example");
        trace.putAttribute("Request_Method", request.method());
        trace.putAttribute("Response_size", "" + response.body().toString().length());
        trace.putAttribute("Response_code", "" + response.code());
        trace.putAttribute("Response_time", (tEnd-tStart)  + "ms");
        // The trace starts before proceed and stops only after every attribute is set, so it spans
        // the whole call.
        trace.stop();

        Log.w(TAG, "intercept: PROCESSING RESPONSE...");
        return response;
    }
}
