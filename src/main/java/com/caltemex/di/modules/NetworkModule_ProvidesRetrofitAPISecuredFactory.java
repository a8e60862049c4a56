/*
 * Dagger factory for the AppCrueInterface built by NetworkModule.provideSecuredApi, with the
 * OkHttpClient taken from clientProvider at each get() call.
 */
package com.caltemex.di.modules;

import com.caltemex.network.api.AppCrueInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesRetrofitAPISecuredFactory implements Factory<AppCrueInterface> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvidesRetrofitAPISecuredFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public AppCrueInterface get() {
    // The client is resolved before the module call, so a failure in the client provider surfaces
    // here before any API object is built.
    return providesRetrofitAPISecured(module, clientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitAPISecuredFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvidesRetrofitAPISecuredFactory(module, clientProvider);
  }

  public static AppCrueInterface providesRetrofitAPISecured(NetworkModule instance, OkHttpClient client) {
    // A null API from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSecuredApi(client));
  }
}
