/*
 * Builds Retrofit proxies for ApiAsistencia against a base URL derived from serviceUrl, which is
 * set only through the nested Builder. Two Retrofit instances are cached. One is built with
 * getOkHttpClient(false) and serves getNoAuthClient; the other is built with getOkHttpClient(true)
 * and serves getClient. Each is rebuilt only when the derived base URL differs from the cached
 * one. Both put a converter that turns zero-length response bodies into null ahead of the Jackson
 * converter.
 */
package es.seldatro.android.asistencia.network;

import es.seldatro.android.commons.network.ApiClientBase;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Client for the {@link ApiAsistencia} API.
 */
@SuppressWarnings("WeakerAccess")
public class ApiAsistenciaClient extends ApiClientBase<ApiAsistencia> {

    //region Private attributes
    private Retrofit retrofitNoAuth = null;
    private Retrofit retrofit = null;
    private String serviceUrl = null;

    //endregion

    //region Constructors
    protected ApiAsistenciaClient() {
    }

    //endregion

    //region Public methods
    @Override
    public ApiAsistencia getNoAuthClient() {
        // serviceUrl must already be set through the Builder; HttpUrl.get throws
        // IllegalArgumentException if the derived endpoint is not a valid http or https URL.
        String endPoint = NetworkUtils.calculateEndPointNoSuffix(serviceUrl);
        HttpUrl url = HttpUrl.get(endPoint);

        if ((retrofitNoAuth == null) || (!retrofitNoAuth.baseUrl().equals(url))) {
            // Factory order matters: Retrofit asks the null-on-empty factory first, and that
            // factory hands non-empty bodies on to the Jackson factory registered after it.
            retrofitNoAuth = new Retrofit.Builder().baseUrl(endPoint)
                    .addConverterFactory(NullOnEmptyConverterFactory.create())
                    .addConverterFactory( JacksonConverterFactory.create())
                    .client(this.getOkHttpClient(false))
                    .build();
        }

        return retrofitNoAuth.create(ApiAsistencia.class);
    }

    @Override
    public ApiAsistencia getClient() {
        String endPoint = NetworkUtils.calculateEndPointNoSuffix(serviceUrl);
        HttpUrl url = HttpUrl.get(endPoint);

        // Same rebuild rule as the no-auth client, but kept in its own field so using one client
        // never discards the other's cached instance.
        if ((retrofit == null) || (!retrofit.baseUrl().equals(url))) {
            retrofit = new Retrofit.Builder().baseUrl(endPoint)
                    .addConverterFactory(NullOnEmptyConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(this.getOkHttpClient(true))
                    .build();
        }

        return retrofit.create(ApiAsistencia.class);
    }

    /**
     * @return session helper.
     */
    @Override
    public ISessionHelper getSessionHelper() {
        // Returns the helper held by the base class, which the Builder's sessionHelper call fills
        // in.
        return sessionHelper;
    }

    //endregion

    // Returns null for empty response bodies instead of passing them to the next converter
    private static class NullOnEmptyConverterFactory extends Converter.Factory {

        public static NullOnEmptyConverterFactory create() {
            return new NullOnEmptyConverterFactory();
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            final Converter<ResponseBody, ?> delegate =
                    retrofit.nextResponseBodyConverter(this, type, annotations);
            // contentLength() is -1 when the length is unknown, so only a body that declares
            // length 0 becomes null; a response with Content-Length: 0 yields null, while an empty
            // body of unknown length still reaches Jackson.
            return value -> value.contentLength() == 0 ? null :
                    delegate.convert(value);
        }
    }

    public static class Builder extends ApiClientBase.BaseBuilder<ApiAsistenciaClient, ApiAsistenciaClient.Builder> {
        /**
         * Configures service URL.
         *
         * @param serviceUrl base service URL to use.
         * @return builder instance.
         */
        public ApiAsistenciaClient.Builder serviceUrl(String serviceUrl) {
            // Writes straight into the instance held by the base builder; both get methods read
            // this value again on every call.
            this.object.serviceUrl = serviceUrl;
            return this;
        }

        //region Overriden methods
        @Override
        protected ApiAsistenciaClient createObject() {
            return new ApiAsistenciaClient();
        }

        @Override
        protected ApiAsistenciaClient.Builder self() {
            return this;
        }
    }
}
