/*
 * Adapts MockedServicesModule's challenges provider to Dagger's Factory; get() hands the stored
 * module to the static getChallenges, so each call rereads and reparses the raw JSON.
 */
package com.caltemex.di.modules;

import com.caltemex.network.responses.ChallengesResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockedServicesModule_GetChallengesFactory implements Factory<ChallengesResponse> {
  private final MockedServicesModule module;

  public MockedServicesModule_GetChallengesFactory(MockedServicesModule module) {
    this.module = module;
  }

  @Override
  public ChallengesResponse get() {
    return getChallenges(module);
  }

  public static MockedServicesModule_GetChallengesFactory create(MockedServicesModule module) {
    return new MockedServicesModule_GetChallengesFactory(module);
  }

  public static ChallengesResponse getChallenges(MockedServicesModule instance) {
    // An empty resource makes Gson return null, which this check turns into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChallenges());
  }
}
