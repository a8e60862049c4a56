/*
 * Dagger factory for the AppCrueInterface built by NetworkModule.provideNotSecuredApi. get() first
 * resolves an OkHttpClient from the injected provider, then hands it to the module method.
 */
package com.caltemex.di.modules;

import com.caltemex.network.api.AppCrueInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesRetrofitAPIFactory implements Factory<AppCrueInterface> {
  private final NetworkModule module;

  /**
   * This provider is queried on every get(), so whether the same client is reused depends on how
   * the provider is bound.
   */
  private final Provider<OkHttpClient> unsecuredClientProvider;

  public NetworkModule_ProvidesRetrofitAPIFactory(NetworkModule module, Provider<OkHttpClient> unsecuredClientProvider) {
    this.module = module;
    this.unsecuredClientProvider = unsecuredClientProvider;
  }

  @Override
  public AppCrueInterface get() {
    return providesRetrofitAPI(module, unsecuredClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitAPIFactory create(NetworkModule module, Provider<OkHttpClient> unsecuredClientProvider) {
    return new NetworkModule_ProvidesRetrofitAPIFactory(module, unsecuredClientProvider);
  }

  public static AppCrueInterface providesRetrofitAPI(NetworkModule instance, OkHttpClient client) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotSecuredApi(client));
  }
}
