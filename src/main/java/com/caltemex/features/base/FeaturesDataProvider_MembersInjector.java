/*
 * Dagger members injector that fills FeaturesDataProvider's securedHttpClient from a provider.
 * injectMembers fetches a client and hands it to the static setter, which writes the
 * package-private field directly.
 */
package com.caltemex.features.base;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FeaturesDataProvider_MembersInjector implements MembersInjector<FeaturesDataProvider> {
  private final Provider<OkHttpClient> httpClientProvider;

  public FeaturesDataProvider_MembersInjector(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<FeaturesDataProvider> create(
      Provider<OkHttpClient> httpClientProvider) {
    return new FeaturesDataProvider_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(FeaturesDataProvider instance) {
    // Provider.get runs on every injection, so whether instances share one client depends on how
    // the provider is scoped.
    injectMHttpClient(instance, httpClientProvider.get());
  }

  @Named("SecuredOkHttpClient")
  public static void injectMHttpClient(FeaturesDataProvider instance, OkHttpClient httpClient) {
    instance.securedHttpClient = httpClient;
  }
}
