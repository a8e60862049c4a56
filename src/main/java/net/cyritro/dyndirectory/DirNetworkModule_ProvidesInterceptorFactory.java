/*
 * Dagger factory that supplies the HTTP logging interceptor by calling provideLoggingInterceptor
 * on the DirNetworkModule it holds. Both get() and the static providesInterceptor take this path,
 * and create() builds the factory just as the constructor does.
 */
package net.cyritro.dyndirectory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class DirNetworkModule_ProvidesInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final DirNetworkModule module;

  public DirNetworkModule_ProvidesInterceptorFactory(DirNetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return providesInterceptor(module);
  }

  public static DirNetworkModule_ProvidesInterceptorFactory create(DirNetworkModule module) {
    return new DirNetworkModule_ProvidesInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor providesInterceptor(DirNetworkModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing interceptor
    // fails here and not at a later use.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
