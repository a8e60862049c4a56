/*
 * Builds Retrofit proxies of ApiTUS that post TUS card records, with Jackson encoding and decoding
 * the bodies. The base URL is recomputed from the session helper's service URL each time a proxy
 * is requested. Unauthenticated and authenticated variants keep separate Retrofit instances, so
 * they never share an HTTP client. Instances come only from the nested Builder, because the
 * constructor is protected.
 */
package es.seldatro.android.didtransporte.network;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Cliente empleado para el servicio de activación de Cyritro
 */
public class ApiTUSClient extends ApiClientBase<ApiTUS> {
    private Retrofit retrofitNoAuth = null;
    private Retrofit retrofit = null;

    protected ApiTUSClient() {
    }

    /**
     * Servicio sin autenticación
     *
     * @return Servicio sin autenticación
     */
    @Override
    public ApiTUS getNoAuthClient() {
        String endPoint = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());
        // A new Retrofit is built when none exists yet or when its stored base URL does not equal
        // the endpoint just computed; getOkHttpClient(false) picks the unauthenticated HTTP
        // client.
        if ((this.retrofitNoAuth == null) || (!(this.retrofitNoAuth.baseUrl().equals(endPoint)))) {
            this.retrofitNoAuth = new Retrofit.Builder().baseUrl(endPoint)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(false))
                    .build();
        }
        return this.retrofitNoAuth.create(ApiTUS.class);
    }

    @Override
    public ApiTUS getClient() {
        String endPoint = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());
        // Uses the same rebuild rule as the no-auth path, but builds over getOkHttpClient(true)
        // and keeps the result in its own field.
        if ((this.retrofit == null) || (!(this.retrofit.baseUrl().equals(endPoint)))) {
            this.retrofit = new Retrofit.Builder().baseUrl(endPoint)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(true))
                    .build();
        }
        return this.retrofit.create(ApiTUS.class);
    }

    public static class Builder extends BaseBuilder<ApiTUSClient, Builder> {
        @Override
        protected ApiTUSClient createObject() {
            return new ApiTUSClient();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
