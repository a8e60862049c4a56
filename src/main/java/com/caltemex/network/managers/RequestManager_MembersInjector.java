/*
 * Members injector for RequestManager. It holds a Provider of Context, and injectMembers takes one
 * Context from it and writes it into the manager's package-visible context field. The application
 * component calls it from the RequestManager constructor.
 */
package com.caltemex.network.managers;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RequestManager_MembersInjector implements MembersInjector<RequestManager> {
  private final Provider<Context> contextProvider;

  public RequestManager_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RequestManager> create(Provider<Context> contextProvider) {
    return new RequestManager_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RequestManager instance) {
    injectMContext(instance, contextProvider.get());
  }

  // Static, so the field can be set without an injector instance; it has to share RequestManager's
  // package to reach the non-private field.
  public static void injectMContext(RequestManager instance, Context mContext) {
    instance.context = mContext;
  }
}
