/*
 * Supplies Retrofit proxies of ApiQRActivation in two kinds, with authentication and without, each
 * backed by its own cached Retrofit instance. Both getters compute the endpoint from the session
 * helper's current service URL. They rebuild their cached Retrofit when it is missing or when its
 * base URL string differs, and then create a fresh proxy from it. Instances come from the nested
 * Builder, which the base class drives through createObject and self.
 */
package es.seldatro.android.qractivation.network;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Clase para gestionar las llamadas necesarias de QR
 * Mantiene un singleton para cada tipo de clientes.
 */
public class ApiClientQRActivation extends ApiClientBase<ApiQRActivation> {
    // SINGLETON
    private Retrofit retrofitNoAuth;
    /**
     * Cached instance for getClient, kept apart from retrofitNoAuth because the two are built on
     * OkHttp clients requested with different flags.
     */
    private Retrofit retrofit;

    /**
     * Instancia una nueva clase de objeto {@link ApiClientQRActivation}
     */
    protected ApiClientQRActivation() {
        retrofitNoAuth = null;
        retrofit = null;
    }

    /*
     * (non-Javadoc)
     * @see es.seldatro.android.commons.network.ApiClientBase#getNoAuthClient()
     */
    @Override
    public ApiQRActivation getNoAuthClient() {
        String endPoint = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());
        // Example: if the service URL changes so that the computed endpoint no longer equals the
        // cached base URL string, the next call builds a new Retrofit; while the two match, the
        // cached one is reused.
        if (retrofitNoAuth == null || !retrofitNoAuth.baseUrl().toString().equals(endPoint)) {
            retrofitNoAuth = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(false))
                    .build();
        }
        return retrofitNoAuth.create(ApiQRActivation.class);
    }

    @Override
    public ApiQRActivation getClient() {
        String endPoint = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());
        if (retrofit == null || !retrofit.baseUrl().toString().equals(endPoint)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(true))
                    .build();
        }
        return retrofit.create(ApiQRActivation.class);
    }

    /**
     * Constructor para {@link ApiClientQRActivation}
     */
    public static class Builder extends BaseBuilder<ApiClientQRActivation,
            ApiClientQRActivation.Builder> {
        /* (non-Javadoc)
         * @see es.seldatro.android.commons.network.ApiClientBase.BaseBuilder#createObject()
         */
        @Override
        protected ApiClientQRActivation createObject() {
            return new ApiClientQRActivation();
        }

        /* (non-Javadoc)
         * @see es.seldatro.android.commons.network.ApiClientBase.BaseBuilder#self()
         */
        @Override
        protected Builder self() {
            return this;
        }
    }
}
