/*
 * Adapts MockedServicesModule's lessons provider to Dagger's Factory; get() hands the stored
 * module to the static getLessonsInfo, so each call rereads and reparses the raw JSON.
 */
package com.caltemex.di.modules;

import com.caltemex.network.responses.LessonsInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockedServicesModule_GetLessonsInfoFactory implements Factory<LessonsInfo> {
  private final MockedServicesModule module;

  public MockedServicesModule_GetLessonsInfoFactory(MockedServicesModule module) {
    this.module = module;
  }

  @Override
  public LessonsInfo get() {
    return getLessonsInfo(module);
  }

  public static MockedServicesModule_GetLessonsInfoFactory create(MockedServicesModule module) {
    return new MockedServicesModule_GetLessonsInfoFactory(module);
  }

  public static LessonsInfo getLessonsInfo(MockedServicesModule instance) {
    // An empty resource makes Gson return null, which this check turns into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLessonsInfo());
  }
}
