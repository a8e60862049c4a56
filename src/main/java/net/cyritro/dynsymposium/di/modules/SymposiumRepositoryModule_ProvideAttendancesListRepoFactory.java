/*
 * Dagger factory for the attendances-list repository, which the module keys under
 * SymAttendancesListViewModel. get and the static method call attendancesListRepository on every
 * request.
 */
package net.cyritro.dynsymposium.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.dynsymposium.base.SymBaseRepository;

public final class SymposiumRepositoryModule_ProvideAttendancesListRepoFactory implements Factory<SymBaseRepository> {
  private final SymposiumRepositoryModule module;

  public SymposiumRepositoryModule_ProvideAttendancesListRepoFactory(
      SymposiumRepositoryModule module) {
    this.module = module;
  }

  @Override
  public SymBaseRepository get() {
    return provideAttendancesListRepo(module);
  }

  public static SymposiumRepositoryModule_ProvideAttendancesListRepoFactory create(
      SymposiumRepositoryModule module) {
    return new SymposiumRepositoryModule_ProvideAttendancesListRepoFactory(module);
  }

  public static SymBaseRepository provideAttendancesListRepo(SymposiumRepositoryModule module) {
    // Throws NullPointerException if the module returns null; reuse of one instance comes from the
    // component's scoping, not from this call.
    return Preconditions.checkNotNullFromProvides(module.attendancesListRepository());
  }
}
