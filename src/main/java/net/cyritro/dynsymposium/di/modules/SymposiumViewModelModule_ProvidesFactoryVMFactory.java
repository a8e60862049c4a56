/*
 * Dagger factory for the SymViewModelFactory binding. get and the static method call the module's
 * viewModelFactory, and each call builds a new factory object.
 */
package net.cyritro.dynsymposium.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;

public final class SymposiumViewModelModule_ProvidesFactoryVMFactory implements Factory<SymViewModelFactory> {
  private final SymposiumViewModelModule module;

  public SymposiumViewModelModule_ProvidesFactoryVMFactory(SymposiumViewModelModule module) {
    this.module = module;
  }

  @Override
  public SymViewModelFactory get() {
    return providesFactoryVM(module);
  }

  public static SymposiumViewModelModule_ProvidesFactoryVMFactory create(
      SymposiumViewModelModule module) {
    return new SymposiumViewModelModule_ProvidesFactoryVMFactory(module);
  }

  public static SymViewModelFactory providesFactoryVM(SymposiumViewModelModule module) {
    // Throws NullPointerException if the module returns null. Each new factory injects itself from
    // the component in its constructor.
    return Preconditions.checkNotNullFromProvides(module.viewModelFactory());
  }
}
