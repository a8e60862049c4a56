/*
 * Dagger module that builds two Retrofit-backed LoginApi services on one base URL, differing only
 * in which OkHttpClient carries the calls. The URL and both clients come in through the
 * constructor, so the module must be created with them and handed to the component. Each provider
 * is @Singleton, so each named binding is built once per component.
 */
package net.cyritro.libuniversiaconnect;

import connect.login.data.LoginApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class LibConnectNetworkModule {

    public final String mBaseUrl;
    public OkHttpClient mSecuredClient;
    public OkHttpClient mNotSecuredClient;

    public LibConnectNetworkModule(
            String baseUrl, OkHttpClient nSecuredClient, OkHttpClient mNotSecuredClient) {
        this.mBaseUrl = baseUrl;
        this.mSecuredClient = nSecuredClient;
        this.mNotSecuredClient = mNotSecuredClient;
    }

    @Provides
    @Named("ApiServicesLoginSecured")
    @Singleton
    public LoginApi providesRetrofitAPILogin() {
        // Retrofit tries converter factories in the order they are added: the scalars converter
        // takes plain String and primitive bodies first, and Gson handles every other type.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        builder.client(mSecuredClient);
        return builder.build().create(LoginApi.class);
    }

    @Provides
    @Named("ApiServicesLoginNotSecured")
    @Singleton
    public LoginApi providesRetrofitAPILoginNotSecured() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        builder.client(mNotSecuredClient);
        return builder.build().create(LoginApi.class);
    }
}
