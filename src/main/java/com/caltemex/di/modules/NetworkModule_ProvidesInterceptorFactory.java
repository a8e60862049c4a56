/*
 * Wraps NetworkModule's logging interceptor provider in a Dagger Factory; get() passes the held
 * module to the static providesInterceptor, which calls provideLoggingInterceptor.
 */
package com.caltemex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvidesInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return providesInterceptor(module);
  }

  public static NetworkModule_ProvidesInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor providesInterceptor(NetworkModule instance) {
    // Nothing is cached here, so each call returns a new interceptor from the module; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
