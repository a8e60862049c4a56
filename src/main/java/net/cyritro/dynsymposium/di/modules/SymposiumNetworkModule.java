/*
 * Builds the Retrofit-backed SymposiumAPI once per component, taking the base URL and the OkHttp
 * client from the Symposium instance for the stored context. Consumers must request it with the
 * same @Named qualifier or Dagger finds no matching binding.
 */
package net.cyritro.dynsymposium.di.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.network.api.SymposiumAPI;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class SymposiumNetworkModule {

    private Context context;

    public SymposiumNetworkModule(Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    @Named("ApiServicesSymposiumSecured")
    SymposiumAPI provideSymposiumApi() {
        // Retrofit tries converter factories in the order they were added, so scalars handles
        // String and primitive bodies before Gson, which accepts any type and so must come last.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Symposium.getInstance(context).getStringRes().getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

        builder.client(Symposium.getInstance(context).getOkHttpRes());
        Retrofit retrofit = builder.build();
        return retrofit.create(SymposiumAPI.class);
    }
}
