/*
 * Dagger factory for the OkHttpClient built by NetworkModule.provideNotSecuredClient; every get()
 * calls the module again, so this class holds no client of its own.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpClientNotSecuredFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvidesOkHttpClientNotSecuredFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClientNotSecured(module);
  }

  public static NetworkModule_ProvidesOkHttpClientNotSecuredFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesOkHttpClientNotSecuredFactory(module);
  }

  public static OkHttpClient providesOkHttpClientNotSecured(NetworkModule instance) {
    // A null from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNotSecuredClient());
  }
}
