/*
 * Holds one Retrofit instance built from the configured base URL, the library's default OkHttp
 * client and a Gson converter, and creates services from it. init must run after ConnectionConfig
 * is configured and before getHelper, which otherwise throws.
 */
package org.dratalia.mobile.sigmacore.rest.retrofit;

import android.content.Context;

import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.rest.v2.UtilRest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance of the library, on the configured server URL; rebuilt by each init.
 */
public final class RetrofitHelper {

    private static RetrofitHelper helper;

    private final Retrofit retrofit;

    private RetrofitHelper(Context context) {
        String url = ConnectionConfig.getInstance().getUrlBase();
        retrofit = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(UtilRest.getDefaultClientBuilder(context).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized void init(Context context) {
        // The application context is passed on, so the client is not tied to the caller's
        // Activity.
        helper = new RetrofitHelper(context.getApplicationContext());
    }

    public static synchronized RetrofitHelper getHelper() {
        if (helper == null) {
            throw new IllegalStateException("RetrofitHelper.init was not called");
        }
        return helper;
    }

    public <T> T getService(Class<T> serviceClass) {
        // Each call creates a new proxy for the service interface.
        return retrofit.create(serviceClass);
    }
}
