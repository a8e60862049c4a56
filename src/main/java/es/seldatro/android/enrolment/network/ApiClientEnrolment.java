/*
 * Supplies Retrofit proxies for the enrolment endpoints, one without authentication and one with
 * it, both converting JSON with Jackson. Each getter computes the endpoint from the session's
 * service URL, builds or reuses a Retrofit instance held in its own field, and creates an
 * ApiEnrolment proxy from it. The nested Builder produces instances through the base builder's
 * createObject and self hooks.
 */
package es.seldatro.android.enrolment.network;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClientEnrolment extends ApiClientBase<ApiEnrolment> {

    /**
     * Retrofit instance.
     */
    private Retrofit retrofitNoAuth = null;
    private Retrofit retrofit = null;

    /**
     * Protected, so instances come from Builder.createObject.
     */
    protected ApiClientEnrolment() {
        super();
    }

    @Override
    public ApiEnrolment getNoAuthClient() {
        String baseUrl = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());
        if (retrofitNoAuth == null || !retrofitNoAuth.baseUrl().equals(baseUrl)) {
            retrofitNoAuth = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(false))
                    .build();
        }
        return retrofitNoAuth.create(ApiEnrolment.class);
    }

    @Override
    public ApiEnrolment getClient() {
        String baseUrl = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());
        // The authenticated Retrofit instance is kept apart from the unauthenticated one, so using
        // one getter never replaces the other's instance. The flag passed to getOkHttpClient, true
        // here and false in getNoAuthClient, is the only difference between the two builds.
        if (retrofit == null || !retrofit.baseUrl().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(true))
                    .build();
        }
        return retrofit.create(ApiEnrolment.class);
    }

    public static class Builder extends ApiClientBase.BaseBuilder<ApiClientEnrolment, Builder> {

        @Override
        protected ApiClientEnrolment createObject() {
            return new ApiClientEnrolment();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
