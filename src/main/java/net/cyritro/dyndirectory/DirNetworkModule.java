/*
 * Builds the directory Retrofit API from settings held by Directory, and offers a logging
 * interceptor under its own name.
 */
package net.cyritro.dyndirectory;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
@SuppressWarnings("ALL")
class DirNetworkModule {
    private Context context;

    /**
     * Network module initializer
     *
     * @param context context to be set
     */
    public DirNetworkModule(Context context) {
        this.context = context;
    }

    @Provides
    @Named("ApiServicesDirNotSecured")
    @Singleton
    DirectoryApi providesRetrofitAPIDirectory() {

        // Scalars is added before Gson because Retrofit tries converters in order and Gson would
        // otherwise claim plain String bodies.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Directory.getInstance(context).getStringRes().getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // The OkHttp client from Directory replaces Retrofit's default one, so every API call uses
        // that client's configuration.
        builder.client(Directory.getInstance(context).getOkHttpRes());
        Retrofit retrofit  = builder.build();

        return retrofit.create(DirectoryApi.class);
    }

    /**
     * Unscoped, so each request for it gets a new interceptor.
     */
    @Provides
    @Named("LoggingInterceptor")
    HttpLoggingInterceptor provideLoggingInterceptor() {

        return new HttpLoggingInterceptor();
    }

}
