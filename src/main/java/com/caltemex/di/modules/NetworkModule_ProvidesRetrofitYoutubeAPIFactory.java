/*
 * Dagger factory for the YoutubeApiInterface that NetworkModule.provideYoutubeNotSecuredApi builds
 * from an OkHttpClient; the client comes from clientProvider, whose binding decides which client
 * is used.
 */
package com.caltemex.di.modules;

import com.caltemex.network.api.youtube.YoutubeApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesRetrofitYoutubeAPIFactory implements Factory<YoutubeApiInterface> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvidesRetrofitYoutubeAPIFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public YoutubeApiInterface get() {
    // Each call fetches a client and asks the module for a new API object; nothing is cached in
    // this class.
    return providesRetrofitYoutubeAPI(module, clientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitYoutubeAPIFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvidesRetrofitYoutubeAPIFactory(module, clientProvider);
  }

  public static YoutubeApiInterface providesRetrofitYoutubeAPI(NetworkModule instance, OkHttpClient client) {
    // A null return from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideYoutubeNotSecuredApi(client));
  }
}
