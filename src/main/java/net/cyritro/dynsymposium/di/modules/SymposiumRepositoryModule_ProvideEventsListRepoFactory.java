/*
 * Dagger factory for the events-list repository, which the module keys under
 * SymEventsListViewModel. get and the static method call eventsListRepository on every request.
 */
package net.cyritro.dynsymposium.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynsymposium.base.SymBaseRepository;

public final class SymposiumRepositoryModule_ProvideEventsListRepoFactory implements Factory<SymBaseRepository> {
  private final SymposiumRepositoryModule module;

  public SymposiumRepositoryModule_ProvideEventsListRepoFactory(SymposiumRepositoryModule module) {
    this.module = module;
  }

  @Override
  public SymBaseRepository get() {
    return provideEventsListRepo(module);
  }

  public static SymposiumRepositoryModule_ProvideEventsListRepoFactory create(
      SymposiumRepositoryModule module) {
    return new SymposiumRepositoryModule_ProvideEventsListRepoFactory(module);
  }

  public static SymBaseRepository provideEventsListRepo(SymposiumRepositoryModule module) {
    // Throws NullPointerException if the module returns null; any sharing of one instance is left
    // to the component.
    return Preconditions.checkNotNullFromProvides(module.eventsListRepository());
  }
}
