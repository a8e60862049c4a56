/*
 * Adapts MockedServicesModule's exams provider to Dagger's Factory; get() hands the stored module
 * to the static getExams, so each call rereads and reparses the raw JSON.
 */
package com.caltemex.di.modules;

import com.caltemex.network.responses.ExamsResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockedServicesModule_GetExamsFactory implements Factory<ExamsResponse> {
  private final MockedServicesModule module;

  public MockedServicesModule_GetExamsFactory(MockedServicesModule module) {
    this.module = module;
  }

  @Override
  public ExamsResponse get() {
    return getExams(module);
  }

  public static MockedServicesModule_GetExamsFactory create(MockedServicesModule module) {
    return new MockedServicesModule_GetExamsFactory(module);
  }

  public static ExamsResponse getExams(MockedServicesModule instance) {
    // An empty resource makes Gson return null, which this check turns into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExams());
  }
}
