/*
 * Adapts MockedServicesModule's courses provider to Dagger's Factory; get() hands the stored
 * module to the static getCourses, so each call rereads and reparses the raw JSON.
 */
package com.caltemex.di.modules;

import com.caltemex.network.responses.CoursesResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockedServicesModule_GetCoursesFactory implements Factory<CoursesResponse> {
  private final MockedServicesModule module;

  public MockedServicesModule_GetCoursesFactory(MockedServicesModule module) {
    this.module = module;
  }

  @Override
  public CoursesResponse get() {
    return getCourses(module);
  }

  public static MockedServicesModule_GetCoursesFactory create(MockedServicesModule module) {
    return new MockedServicesModule_GetCoursesFactory(module);
  }

  public static CoursesResponse getCourses(MockedServicesModule instance) {
    // An empty resource makes Gson return null, which this check turns into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCourses());
  }
}
