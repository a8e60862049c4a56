/*
 * Dagger factory that supplies RepositoryFactory from LibConnectRepositoryModule. get and create
 * both lead to the static providesRepositoryFactory.
 */
package net.cyritro.libuniversiaconnect;

import connect.login.data.RepositoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibConnectRepositoryModule_ProvidesRepositoryFactoryFactory implements Factory<RepositoryFactory> {
  private final LibConnectRepositoryModule module;

  public LibConnectRepositoryModule_ProvidesRepositoryFactoryFactory(LibConnectRepositoryModule module) {
    this.module = module;
  }

  @Override
  public RepositoryFactory get() {
    return providesRepositoryFactory(module);
  }

  public static LibConnectRepositoryModule_ProvidesRepositoryFactoryFactory create(LibConnectRepositoryModule module) {
    return new LibConnectRepositoryModule_ProvidesRepositoryFactoryFactory(module);
  }

  public static RepositoryFactory providesRepositoryFactory(LibConnectRepositoryModule instance) {
    // The module is called again on every get, so any sharing of instances has to come from the
    // module or the component. A null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRepositoryFactory());
  }
}
