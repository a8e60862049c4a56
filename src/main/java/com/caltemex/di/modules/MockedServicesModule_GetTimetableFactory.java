/*
 * Adapts MockedServicesModule's timetable provider to Dagger's Factory; get() hands the stored
 * module to the static getTimetable, so each call rereads and reparses the raw JSON.
 */
package com.caltemex.di.modules;

import com.caltemex.network.responses.TimetableResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockedServicesModule_GetTimetableFactory implements Factory<TimetableResponse> {
  private final MockedServicesModule module;

  public MockedServicesModule_GetTimetableFactory(MockedServicesModule module) {
    this.module = module;
  }

  @Override
  public TimetableResponse get() {
    return getTimetable(module);
  }

  public static MockedServicesModule_GetTimetableFactory create(MockedServicesModule module) {
    return new MockedServicesModule_GetTimetableFactory(module);
  }

  public static TimetableResponse getTimetable(MockedServicesModule instance) {
    // An empty resource makes Gson return null, which this check turns into a NullPointerException
    // thrown to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTimetable());
  }
}
