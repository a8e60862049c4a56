/*
 * Dagger factory for the SymRepositoryFactory binding. get and the static method call the module's
 * repositoryFactory, and each call builds a new factory object.
 */
package net.cyritro.dynsymposium.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;

public final class SymposiumRepositoryModule_ProvidesRepositoryFactoryFactory implements Factory<SymRepositoryFactory> {
  private final SymposiumRepositoryModule module;

  public SymposiumRepositoryModule_ProvidesRepositoryFactoryFactory(
      SymposiumRepositoryModule module) {
    this.module = module;
  }

  @Override
  public SymRepositoryFactory get() {
    return providesRepositoryFactory(module);
  }

  public static SymposiumRepositoryModule_ProvidesRepositoryFactoryFactory create(
      SymposiumRepositoryModule module) {
    return new SymposiumRepositoryModule_ProvidesRepositoryFactoryFactory(module);
  }

  public static SymRepositoryFactory providesRepositoryFactory(SymposiumRepositoryModule module) {
    // Throws NullPointerException if the module returns null. Each new factory also injects itself
    // from the component in its constructor.
    return Preconditions.checkNotNullFromProvides(module.repositoryFactory());
  }
}
