/*
 * Members injector for ResponseInterceptor. It holds a Provider of Context, and each injectMembers
 * call takes one Context from that provider and writes it into the interceptor's package-visible
 * context field. The application component uses it from the interceptor's no-argument constructor.
 */
package com.caltemex.network.interceptors;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ResponseInterceptor_MembersInjector implements MembersInjector<ResponseInterceptor> {
  private final Provider<Context> contextProvider;

  public ResponseInterceptor_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ResponseInterceptor> create(Provider<Context> contextProvider) {
    return new ResponseInterceptor_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ResponseInterceptor instance) {
    injectMContext(instance, contextProvider.get());
  }

  // Static, so the field can be set without an injector instance; it relies on sharing the
  // interceptor's package to reach the non-private field.
  public static void injectMContext(ResponseInterceptor instance, Context mContext) {
    instance.context = mContext;
  }
}
