/*
 * Supplies Retrofit proxies for the ApiElatecBLE endpoints, built on the session helper and OkHttp
 * setup of ApiClientBase. Instances come only from the nested Builder, since the constructor is
 * protected. The two getters build their Retrofit in the same way. They differ only in the flag
 * passed to getOkHttpClient, and each keeps its own field.
 */
package es.seldatro.android.elatecble.network;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClientElatecBLE extends ApiClientBase<ApiElatecBLE> {

    private Retrofit retrofitNoAuth = null;

    private Retrofit retrofit = null;

    /**
     * Obtiene la referencia a la interfaz de APIS
     */
    @Override
    public ApiElatecBLE getNoAuthClient() {

        // The base URL is recomputed from the session's service URL on every call, so a change of
        // server is picked up by the next request.
        String endPoint = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());

        if (retrofitNoAuth == null || !retrofitNoAuth.baseUrl().equals(endPoint)) {

            // Responses are converted with Jackson, matching the JsonProperty annotations on the
            // network objects. Passing false asks the base class for its client without
            // authentication.
            retrofitNoAuth = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(false))
                    .build();
        }

        return retrofitNoAuth.create(ApiElatecBLE.class);
    }

    @Override
    public ApiElatecBLE getClient() {

        String endPoint = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());

        if (retrofit == null || !retrofit.baseUrl().equals(endPoint)) {

            // Same construction as the unauthenticated client, but with getOkHttpClient(true).
            retrofit = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(true))
                    .build();
        }

        return retrofit.create(ApiElatecBLE.class);
    }

    protected ApiClientElatecBLE() {
    }

    /**
     * Builder para la creación de instancias del cliente.
     */
    public static class Builder extends ApiClientBase.BaseBuilder<ApiClientElatecBLE, Builder> {

        @Override
        protected ApiClientElatecBLE createObject() {
            return new ApiClientElatecBLE();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
