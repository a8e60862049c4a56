/*
 * Adapts MockedServicesModule's promotions provider to Dagger's Factory; get() hands the stored
 * module to the static getPromotions, so each call rereads and reparses the raw JSON.
 */
package com.caltemex.di.modules;

import com.caltemex.network.responses.PromotionsResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockedServicesModule_GetPromotionsFactory implements Factory<PromotionsResponse> {
  private final MockedServicesModule module;

  public MockedServicesModule_GetPromotionsFactory(MockedServicesModule module) {
    this.module = module;
  }

  @Override
  public PromotionsResponse get() {
    return getPromotions(module);
  }

  public static MockedServicesModule_GetPromotionsFactory create(MockedServicesModule module) {
    return new MockedServicesModule_GetPromotionsFactory(module);
  }

  public static PromotionsResponse getPromotions(MockedServicesModule instance) {
    // An empty resource makes Gson return null, which this check turns into a NullPointerException
    // thrown to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePromotions());
  }
}
