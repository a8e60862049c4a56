/*
 * Fills the Context field of SetPropertiesThread from a provider; the SetPropertiesThread
 * constructors reach this through the app component's injectDeps call. Each injectMembers call
 * takes a new value from the provider and writes it straight into the package-visible field.
 */
package com.caltemex.utils.pushes.twinpush;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPropertiesThread_MembersInjector implements MembersInjector<SetPropertiesThread> {
  private final Provider<Context> contextProvider;

  public SetPropertiesThread_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SetPropertiesThread> create(Provider<Context> contextProvider) {
    return new SetPropertiesThread_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SetPropertiesThread instance) {
    injectMContext(instance, contextProvider.get());
  }

  public static void injectMContext(SetPropertiesThread instance, Context mContext) {
    instance.context = mContext;
  }
}
