/*
 * Adapts MockedServicesModule's events provider to Dagger's Factory; get() hands the stored module
 * to the static getEvents, so each call rereads and reparses the raw JSON.
 */
package com.caltemex.di.modules;

import com.caltemex.network.responses.EventsResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockedServicesModule_GetEventsFactory implements Factory<EventsResponse> {
  private final MockedServicesModule module;

  public MockedServicesModule_GetEventsFactory(MockedServicesModule module) {
    this.module = module;
  }

  @Override
  public EventsResponse get() {
    return getEvents(module);
  }

  public static MockedServicesModule_GetEventsFactory create(MockedServicesModule module) {
    return new MockedServicesModule_GetEventsFactory(module);
  }

  public static EventsResponse getEvents(MockedServicesModule instance) {
    // An empty resource makes Gson return null, which this check turns into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEvents());
  }
}
