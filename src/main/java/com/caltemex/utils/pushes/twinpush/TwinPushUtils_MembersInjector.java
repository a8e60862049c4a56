/*
 * Fills the Context field of TwinPushUtils from a provider; the TwinPushUtils constructor reaches
 * this through the app component's injectDeps call. Each injectMembers call takes a new value from
 * the provider and writes it straight into the package-visible field.
 */
package com.caltemex.utils.pushes.twinpush;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwinPushUtils_MembersInjector implements MembersInjector<TwinPushUtils> {
  private final Provider<Context> contextProvider;

  public TwinPushUtils_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<TwinPushUtils> create(Provider<Context> contextProvider) {
    return new TwinPushUtils_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(TwinPushUtils instance) {
    injectMContext(instance, contextProvider.get());
  }

  public static void injectMContext(TwinPushUtils instance, Context mContext) {
    instance.context = mContext;
  }
}
