/*
 * Fills the repository's dependencies. It holds one provider per field, and injectMembers takes a
 * value from each provider and writes it into the instance. The three fields declared on the base
 * repository are set first, through that class's injector, and then the YouTube API interface
 * through injectMYTApiNetwork. Each provider's get() runs once per injection, so whether values
 * are shared between repositories depends on the providers.
 */
package com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository;

import android.content.Context;

import com.caltemex.base.repository.BaseRepository_MembersInjector;
import com.caltemex.network.api.AppCrueInterface;
import com.caltemex.network.api.youtube.YoutubeApiInterface;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class YoutubeRepository_MembersInjector implements MembersInjector<YoutubeRepository> {
  /**
   * The secured and unsecured providers have the same type, so only their constructor position
   * tells them apart.
   */
  private final Provider<AppCrueInterface> MAPICrueNetworkSecuredProvider;

  private final Provider<AppCrueInterface> MAPICrueNetworkUnSecuredProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<YoutubeApiInterface> mYTApiNetworkProvider;

  public YoutubeRepository_MembersInjector(Provider<AppCrueInterface> MAPICrueNetworkSecuredProvider,
      Provider<AppCrueInterface> MAPICrueNetworkUnSecuredProvider,
      Provider<Context> mContextProvider, Provider<YoutubeApiInterface> mYTApiNetworkProvider) {
    this.MAPICrueNetworkSecuredProvider = MAPICrueNetworkSecuredProvider;
    this.MAPICrueNetworkUnSecuredProvider = MAPICrueNetworkUnSecuredProvider;
    this.mContextProvider = mContextProvider;
    this.mYTApiNetworkProvider = mYTApiNetworkProvider;
  }

  /**
   * This only wraps the providers; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<YoutubeRepository> create(
      Provider<AppCrueInterface> MAPICrueNetworkSecuredProvider,
      Provider<AppCrueInterface> MAPICrueNetworkUnSecuredProvider,
      Provider<Context> mContextProvider, Provider<YoutubeApiInterface> mYTApiNetworkProvider) {
    return new YoutubeRepository_MembersInjector(MAPICrueNetworkSecuredProvider, MAPICrueNetworkUnSecuredProvider, mContextProvider, mYTApiNetworkProvider);
  }

  @Override
  public void injectMembers(YoutubeRepository instance) {
    // Base-class fields go first, and the subclass's own field after them.
    BaseRepository_MembersInjector.injectMAPICrueNetworkSecured(instance, MAPICrueNetworkSecuredProvider.get());
    BaseRepository_MembersInjector.injectMAPICrueNetworkUnSecured(instance, MAPICrueNetworkUnSecuredProvider.get());
    BaseRepository_MembersInjector.injectMContext(instance, mContextProvider.get());
    injectMYTApiNetwork(instance, mYTApiNetworkProvider.get());
  }

  /**
   * Static, so it can be called without an injector object. It assigns the package-visible
   * apiInterface field directly, which is why it sits in the repository's package.
   */
  @Named("ApiServicesYoutubeNotSecured")
  public static void injectMYTApiNetwork(YoutubeRepository instance,
      YoutubeApiInterface mYTApiNetwork) {
    instance.apiInterface = mYTApiNetwork;
  }
}
