/*
 * Adapts MockedServicesModule's user subscriptions provider to Dagger's Factory; get() hands the
 * stored module to the static getUserSubscriptions, so each call rereads and reparses the raw JSON
 * resource.
 */
package com.caltemex.di.modules;

import com.caltemex.network.responses.UserSubcriptionsResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockedServicesModule_GetUserSubscriptionsFactory implements Factory<UserSubcriptionsResponse> {
  private final MockedServicesModule module;

  public MockedServicesModule_GetUserSubscriptionsFactory(MockedServicesModule module) {
    this.module = module;
  }

  @Override
  public UserSubcriptionsResponse get() {
    return getUserSubscriptions(module);
  }

  public static MockedServicesModule_GetUserSubscriptionsFactory create(MockedServicesModule module) {
    return new MockedServicesModule_GetUserSubscriptionsFactory(module);
  }

  public static UserSubcriptionsResponse getUserSubscriptions(MockedServicesModule instance) {
    // Because the provider calls provideUserSubscriptions, an empty resource makes Gson return
    // null, which this check turns into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSubscriptions());
  }
}
