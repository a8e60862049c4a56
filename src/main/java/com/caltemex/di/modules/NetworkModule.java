/*
 * Builds the networking part of the dependency graph from two OkHttp clients handed in through
 * LibConnect.Data. Each client is exposed under its own name, and the Retrofit services are built
 * on those clients against a base URL taken from a system property or a default. Singleton-scoped
 * methods run once per component, while the logging interceptor is made anew on each request for
 * it.
 */
package com.caltemex.di.modules;

import android.content.Context;

import com.caltemex.network.api.AppCrueInterface;
import com.caltemex.network.api.youtube.YoutubeApiInterface;
import com.caltemex.network.interceptors.ResponseInterceptor;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.cyritro.libuniversiaconnect.LibConnect;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * <p>
 * This NetworkModule provides the OkHttp clients, the Retrofit API services and the interceptors.
 * </p>
 */
@dagger.Module
public class NetworkModule {

    /**
     * System.getProperty returns the default only when the property is unset; an override whose
     * path does not end in a slash makes Retrofit's baseUrl throw IllegalArgumentException when a
     * service is built.
     */
    private final String appBaseUrl = System.getProperty("uja.campus.url", "https://campus-app.example");

    private final String youtubeBaseUrl = System.getProperty("uja.youtube.url", "https://www.googleapis.com/");

    private OkHttpClient unsecuredClient;

    private OkHttpClient securedClient;
    private Context context;

    /**
     * libData must be non-null here; its two clients are read once and kept for every provider
     * below.
     */
    public NetworkModule(Context context, LibConnect.Data libData) {
        this.context = context;
        unsecuredClient = libData.getUnSecuredClient();
        securedClient = libData.getSecuredClient();
    }

    @Provides
    @Named("NotSecuredOkHttpClient")
    @Singleton
    OkHttpClient provideNotSecuredClient() {
        return unsecuredClient;
    }

    @Provides
    @Named("ApiServicesNotSecured")
    @Singleton
    com.caltemex.network.api.AppCrueInterface provideNotSecuredApi(@Named("NotSecuredOkHttpClient") OkHttpClient unsecuredClient) {
        // Scalars is added before Gson because Retrofit asks converters in order and Gson accepts
        // any type, so String and primitive bodies would otherwise go through JSON.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(appBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        builder.client(unsecuredClient);
        Retrofit retrofit = builder.build();

        return retrofit.create(com.caltemex.network.api.AppCrueInterface.class);
    }

    @Provides
    @Named("ApiServicesYoutubeNotSecured")
    @Singleton
    YoutubeApiInterface provideYoutubeNotSecuredApi(@Named("SecuredOkHttpClient") OkHttpClient client) {
        // Built on the client injected under the SecuredOkHttpClient name, the same one the
        // secured services use.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(youtubeBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        builder.client(client);
        Retrofit retrofit = builder.build();

        return retrofit.create(YoutubeApiInterface.class);
    }

    @Provides
    @Named("SecuredOkHttpClient")
    @Singleton
    OkHttpClient provideSecuredClient() {
        return securedClient;
    }

    @Provides
    @Named("ApiServicesSecured")
    @Singleton
    com.caltemex.network.api.AppCrueInterface provideSecuredApi(@Named("SecuredOkHttpClient") OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(appBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        builder.client(client);
        Retrofit retrofit = builder.build();

        return retrofit.create(com.caltemex.network.api.AppCrueInterface.class);
    }

    @Provides
    @Named("ApiServicesYoutubeSecured")
    @Singleton
    YoutubeApiInterface provideYoutubeSecuredApi() {
        // Reads the securedClient field directly instead of taking the named client as a
        // parameter, so it ends up on the same client the SecuredOkHttpClient binding returns.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(youtubeBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        builder.client(securedClient);
        Retrofit retrofit = builder.build();

        return retrofit.create(YoutubeApiInterface.class);
    }

    /**
     * Unscoped, so each injection gets a new interceptor; a fresh HttpLoggingInterceptor logs at
     * level NONE until its level is set.
     */
    @Provides
    @Named("LoggingInterceptor")
    HttpLoggingInterceptor provideLoggingInterceptor() {
        return new HttpLoggingInterceptor();
    }

    @Provides
    @Named("ResponseInterceptor")
    @Singleton
    Interceptor provideResponseInterceptor() {
        // Singleton scope means one ResponseInterceptor, holding the module's context, is shared
        // by everything that injects it.
        return new ResponseInterceptor(context);
    }

}
