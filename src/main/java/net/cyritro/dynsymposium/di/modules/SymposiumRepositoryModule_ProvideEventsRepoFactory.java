/*
 * Dagger factory for the events repository, which the module keys under SymEventsViewModel. get
 * and the static method call eventsRepository on every request.
 */
package net.cyritro.dynsymposium.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynsymposium.base.SymBaseRepository;

public final class SymposiumRepositoryModule_ProvideEventsRepoFactory implements Factory<SymBaseRepository> {
  private final SymposiumRepositoryModule module;

  public SymposiumRepositoryModule_ProvideEventsRepoFactory(SymposiumRepositoryModule module) {
    this.module = module;
  }

  @Override
  public SymBaseRepository get() {
    return provideEventsRepo(module);
  }

  public static SymposiumRepositoryModule_ProvideEventsRepoFactory create(
      SymposiumRepositoryModule module) {
    return new SymposiumRepositoryModule_ProvideEventsRepoFactory(module);
  }

  public static SymBaseRepository provideEventsRepo(SymposiumRepositoryModule module) {
    // Throws NullPointerException if the module returns null; any sharing of one instance is left
    // to the component.
    return Preconditions.checkNotNullFromProvides(module.eventsRepository());
  }
}
