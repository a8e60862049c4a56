/*
 * Backs the @Named("degrees") CoursesResponse binding, which is kept apart from getCourses; get()
 * hands the stored module to the static getDegrees, which parses the file anew on each call.
 */
package com.caltemex.di.modules;

import com.caltemex.network.responses.CoursesResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockedServicesModule_GetDegreesFactory implements Factory<CoursesResponse> {
  private final MockedServicesModule module;

  public MockedServicesModule_GetDegreesFactory(MockedServicesModule module) {
    this.module = module;
  }

  @Override
  public CoursesResponse get() {
    return getDegrees(module);
  }

  public static MockedServicesModule_GetDegreesFactory create(MockedServicesModule module) {
    return new MockedServicesModule_GetDegreesFactory(module);
  }

  public static CoursesResponse getDegrees(MockedServicesModule instance) {
    // An empty resource makes Gson return null, which this check turns into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDegrees());
  }
}
