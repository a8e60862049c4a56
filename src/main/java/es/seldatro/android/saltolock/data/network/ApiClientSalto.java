/*
 * Builds Retrofit-backed ApiSalto clients for a service URL that is set through the nested
 * Builder. Each getter derives the endpoint from serviceUrl on every call and builds a Retrofit
 * with the Jackson converter when its stored instance is null or its base URL does not equal that
 * endpoint. It then returns a new ApiSalto proxy from that Retrofit. The two getters keep separate
 * Retrofit fields and differ only in the flag passed to getOkHttpClient.
 */
package es.seldatro.android.saltolock.data.network;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClientSalto extends ApiClientBase<ApiSalto> {

    private Retrofit retrofitNoAuth = null;
    private Retrofit retrofit = null;

    private String serviceUrl = null;

    protected ApiClientSalto() {
        super();
    }

    @Override
    public ApiSalto getNoAuthClient() {

        // The endpoint comes from serviceUrl at call time, not at build time, so the stored
        // Retrofit is checked against it on every request for a client.
        String endPoint = NetworkUtils.calculateEndPointNoSuffix(serviceUrl);
        if(retrofitNoAuth == null ||
           !retrofitNoAuth.baseUrl().equals(endPoint)) {
            retrofitNoAuth = new Retrofit.Builder()
                                     .baseUrl(endPoint)
                                     .addConverterFactory(JacksonConverterFactory.create())
                                     .client(getOkHttpClient(false))
                                     .build();

        }
        return retrofitNoAuth.create(ApiSalto.class);
    }

    @Override
    public ApiSalto getClient() {
        String endPoint = NetworkUtils.calculateEndPointNoSuffix(serviceUrl);
        if(retrofit == null ||
           !retrofit.baseUrl().equals(endPoint)) {
            retrofit = new Retrofit.Builder()
                               .baseUrl(endPoint)
                               .addConverterFactory(JacksonConverterFactory.create())
                               .client(getOkHttpClient(true))
                               .build();

        }

        return retrofit.create(ApiSalto.class);

    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder extends BaseBuilder<ApiClientSalto, Builder> {

        public Builder serviceUrl (String serviceUrl) {
            // Writes straight into the object under construction, and the getters read it later.
            object.serviceUrl = serviceUrl;
            return this;
        }

        @Override
        protected ApiClientSalto createObject() {
            return new ApiClientSalto();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
