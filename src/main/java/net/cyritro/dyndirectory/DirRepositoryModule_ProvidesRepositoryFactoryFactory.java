/*
 * Dagger factory that obtains the DirRepositoryFactory from
 * DirRepositoryModule.providesRepositoryFactory each time get() is called; create() builds the
 * factory just as the constructor does.
 */
package net.cyritro.dyndirectory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirRepositoryModule_ProvidesRepositoryFactoryFactory implements Factory<DirRepositoryFactory> {
  private final DirRepositoryModule module;

  public DirRepositoryModule_ProvidesRepositoryFactoryFactory(DirRepositoryModule module) {
    this.module = module;
  }

  @Override
  public DirRepositoryFactory get() {
    return providesRepositoryFactory(module);
  }

  public static DirRepositoryModule_ProvidesRepositoryFactoryFactory create(
      DirRepositoryModule module) {
    return new DirRepositoryModule_ProvidesRepositoryFactoryFactory(module);
  }

  public static DirRepositoryFactory providesRepositoryFactory(DirRepositoryModule instance) {
    // A null factory from the module makes checkNotNullFromProvides throw here.
    return Preconditions.checkNotNullFromProvides(instance.providesRepositoryFactory());
  }
}
