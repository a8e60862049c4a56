/*
 * Holds the library's OkHttp clients behind a static instance. init builds the unsecured client
 * with 30-second connect and read timeouts and logging at logLevel. It then derives the secured
 * client from it, which adds an interceptor that reads accessToken on every request. logLevel
 * therefore has to be set before init, and both getters return null until init has run without
 * throwing. LoginServiceImpl updates accessToken as sessions start and end.
 */
package login.core.internal;

import android.content.Context;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * HTTP clients of the connection library: the unsecured one, and the secured one that adds the session
 * token of the last login or user info as a bearer token to every request.
 */
public class NetworkManager {

    /**
     * Assigned outside this class; LoginServiceImpl writes the token through it and skips that
     * when it is null.
     */
    public static NetworkManager instance;

    public String baseUrl;

    public WeakReference<Context> contextRef;

    public HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

    /** Session token of the logged user, or null. */
    public volatile String accessToken;

    private OkHttpClient unSecuredClient;

    private OkHttpClient securedClient;

    public void init(ConfigurationInterface.InitializationResultInterface callback) {
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(logLevel != null ? logLevel : HttpLoggingInterceptor.Level.NONE);
            unSecuredClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
            // newBuilder keeps the timeouts and the logging interceptor. The token interceptor is
            // added after the logging one and so runs later, which means the logged request does
            // not show the added Authorization header.
            securedClient = unSecuredClient.newBuilder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Reading the field once means a logout that runs between the null check
                        // and the header build cannot produce "Bearer null".
                        String token = accessToken;
                        // A request that already carries an Authorization header keeps it
                        // untouched.
                        if (token != null && request.header("Authorization") == null) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        } catch (Exception e) {
            // On failure onReady is not called, and the clients keep whatever values they had
            // before.
            if (callback != null) {
                callback.onInitError(e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onReady();
        }
    }

    public OkHttpClient getSecuredClient() {
        return securedClient;
    }

    public OkHttpClient getUnSecuredClient() {
        return unSecuredClient;
    }
}
