/*
 * Builds Retrofit clients for the ApiSeldatro interface against the service URL held by the
 * session helper, one with authentication and one without. Each getter recomputes the endpoint and
 * reuses its cached Retrofit only while the base URL is unchanged, rebuilding it otherwise. Both
 * install a converter that turns empty bodies into null before Jackson parses the rest.
 */
package es.seldatro.android.tui.network;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClient extends ApiClientBase<ApiSeldatro> {

    private Retrofit retrofitNoAuth = null;
    private Retrofit retrofit = null;

    protected ApiClient() {
    }

    @Override
    public ApiSeldatro getNoAuthClient() {
        String endPoint = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());
        HttpUrl httpUrl = HttpUrl.get(endPoint);
        // The endpoint is recomputed on every call, so a changed service URL replaces the cached
        // instance while an unchanged one keeps it.
        if (retrofitNoAuth == null || !retrofitNoAuth.baseUrl().equals(httpUrl)) {
            // Para poder leer respuestas vacias (p. ej. codigo 204) se devuelve null
            retrofitNoAuth = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .addConverterFactory(NullOnEmptyConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(false))
                    .build();
        }
        // create builds a new proxy on each call; only the Retrofit instance is cached.
        return retrofitNoAuth.create(ApiSeldatro.class);
    }

    @Override
    public ApiSeldatro getClient() {
        String endPoint = NetworkUtils.calculateEndPoint(getSessionHelper().getServiceUrl());
        HttpUrl httpUrl = HttpUrl.get(endPoint);
        // Same caching as getNoAuthClient, but with getOkHttpClient(true) instead of false.
        if (retrofit == null || !retrofit.baseUrl().equals(httpUrl)) {
            // Para poder leer respuestas vacias (p. ej. codigo 204) se devuelve null
            retrofit = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .addConverterFactory(NullOnEmptyConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getOkHttpClient(true))
                    .build();
        }
        return retrofit.create(ApiSeldatro.class);
    }

    /**
     * A Retrofit converter that delegates the response body if there is content, else on
     * empty response bodies returns null.
     */
    private static class NullOnEmptyConverterFactory extends Converter.Factory {
        public static NullOnEmptyConverterFactory create() {
            return new NullOnEmptyConverterFactory();
        }

        @Nullable
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Retrofit asks factories in registration order, so this one runs before Jackson;
            // nextResponseBodyConverter skips it and returns Jackson's converter, which the
            // wrapper calls for non-empty bodies.
            final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Nullable
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // contentLength is -1 when the length is unknown, so only a body declared as
                    // exactly zero bytes, such as a 204, returns null; unknown lengths still go to
                    // Jackson.
                    if (body.contentLength() == 0) return null;
                    return delegate.convert(body);
                }
            };
        }
    }

    public static class Builder extends ApiClientBase.BaseBuilder<ApiClientBase, Builder> {
        @Override
        protected ApiClientBase createObject() {
            // The protected constructor is reached through this builder, which returns the client
            // typed as ApiClientBase.
            return new ApiClient();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
