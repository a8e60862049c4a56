/*
 * Supplies a DirViewModelFactory on demand by calling providesFactoryVM on the module captured at
 * construction. The static providesFactoryVM helper lets callers get the factory without creating
 * this object.
 */
package net.cyritro.dyndirectory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirViewModelModule_ProvidesFactoryVMFactory implements Factory<DirViewModelFactory> {
  private final DirViewModelModule module;

  public DirViewModelModule_ProvidesFactoryVMFactory(DirViewModelModule module) {
    this.module = module;
  }

  @Override
  public DirViewModelFactory get() {
    return providesFactoryVM(module);
  }

  public static DirViewModelModule_ProvidesFactoryVMFactory create(DirViewModelModule module) {
    return new DirViewModelModule_ProvidesFactoryVMFactory(module);
  }

  public static DirViewModelFactory providesFactoryVM(DirViewModelModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out a null
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.providesFactoryVM());
  }
}
