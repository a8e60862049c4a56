/*
 * Base for API clients of type A that share one recipe for OkHttp clients: fixed timeouts, an
 * Accept-Language header, an optional bearer token, an optional relaxed TLS setup and optional
 * HTTP logging. A BaseBuilder subclass creates the instance up front, and its fluent setters write
 * the session helper, logging level and TLS flag straight into that instance. Subclasses implement
 * getClient and getNoAuthClient and can use getOkHttpClient with true or false. The session helper
 * must be set before any authenticated request runs, because the token is read from it while each
 * request is sent.
 */
package es.seldatro.android.commons.network;

import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.helpers.NetworkUtils;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class ApiClientBase<A> {

    /**
     * Self-typed builder: B is the concrete builder type, so chained calls keep returning the
     * subclass and its extra setters stay reachable.
     */
    public abstract static class BaseBuilder<T extends ApiClientBase, B extends BaseBuilder<T, B>> {

        protected final T object;
        protected final B self;

        /**
         * createObject() and self() run inside the base constructor, before the subclass's own
         * field initializers, so overrides must not rely on subclass fields.
         */
        protected BaseBuilder() {
            object = createObject();
            self = self();
        }

        protected abstract T createObject();

        protected abstract B self();

        public B sessionHelper(ISessionHelper sessionHelper) {
            object.sessionHelper = sessionHelper;
            return self;
        }

        public B loggingLevel(LoggingLevel loggingLevel) {
            object.loggingLevel = loggingLevel;
            return self;
        }

        public B allowUntrustedServer(boolean allowUntrustedServer) {
            object.allowUntrustedServer = allowUntrustedServer;
            return self;
        }

        /**
         * Returns the same instance every time, so setting values after build, or building twice,
         * changes a client that was already handed out.
         */
        public T build() {
            return object;
        }
    }

    protected ISessionHelper sessionHelper;
    /**
     * These defaults apply when the matching builder setter is never called: no logging, and the
     * untrusted-server flag off.
     */
    protected LoggingLevel loggingLevel = LoggingLevel.NONE;
    protected boolean allowUntrustedServer = false;

    public enum LoggingLevel {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    protected LoggingLevel getLoggingLevel() {
        return loggingLevel;
    }

    public abstract A getClient();

    public abstract A getNoAuthClient();

    public ISessionHelper getSessionHelper() {
        return this.sessionHelper;
    }


    /**
     * Builds a fresh client on each call; needAuth only decides whether the interceptor adds the
     * bearer header.
     */
    protected OkHttpClient getOkHttpClient(boolean needAuth) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);

        // The interceptor runs for every request, so the token is fetched anew each time. If
        // needAuth is true and no session helper was set, getSessionHelper() returns null and the
        // request fails with a NullPointerException.
        builder.addInterceptor(chain -> {
            Request.Builder ongoing = chain.request().newBuilder();
            ongoing.addHeader("Accept-Language", NetworkUtils.localeToBcp47Language());

            if (needAuth) {
                ongoing.addHeader("authorization", "Bearer " + getSessionHelper().getServiceToken());
            }
            return chain.proceed(ongoing.build());
        });

        // Only the builder's per-instance flag is consulted here.
        if (allowUntrustedServer) {
            trustAll(builder);
        }

        // Added after the header interceptor, so at HEADERS or BODY the log shows the language and
        // authorization headers that were just added.
        HttpLoggingInterceptor.Level httpLoggingInterceptorLevel = getHttpLoggingInterceptorLevel(getLoggingLevel());
        if (httpLoggingInterceptorLevel != HttpLoggingInterceptor.Level.NONE) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(httpLoggingInterceptorLevel));
        }

        return builder.build();
    }

    /**
     * Makes the request more relaxed with certs.
     *
     * @return the same {@link OkHttpClient.Builder}
     */
    private OkHttpClient.Builder trustAll(OkHttpClient.Builder builder) {
        try {
            final TrustManager[] trustAllCerts = {
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustAllCerts[0]);
            builder.hostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Maps each local constant to OkHttp's level of the same name; the default branch returns
     * NONE. A null level, which the builder setter allows, makes the switch throw a
     * NullPointerException.
     */
    private HttpLoggingInterceptor.Level getHttpLoggingInterceptorLevel(LoggingLevel level) {
        switch (level) {
            case NONE:
                return HttpLoggingInterceptor.Level.NONE;
            case BASIC:
                return HttpLoggingInterceptor.Level.BASIC;
            case HEADERS:
                return HttpLoggingInterceptor.Level.HEADERS;
            case BODY:
                return HttpLoggingInterceptor.Level.BODY;
            default:
                return HttpLoggingInterceptor.Level.NONE;
        }
    }
}
