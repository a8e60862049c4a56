/*
 * Dagger factory that obtains the DirRepository from DirRepositoryModule.provideDirectoryRepo each
 * time get() is called; create() builds the factory just as the constructor does.
 */
package net.cyritro.dyndirectory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirRepositoryModule_ProvideDirectoryRepoFactory implements Factory<DirRepository> {
  private final DirRepositoryModule module;

  public DirRepositoryModule_ProvideDirectoryRepoFactory(DirRepositoryModule module) {
    this.module = module;
  }

  @Override
  public DirRepository get() {
    return provideDirectoryRepo(module);
  }

  public static DirRepositoryModule_ProvideDirectoryRepoFactory create(DirRepositoryModule module) {
    return new DirRepositoryModule_ProvideDirectoryRepoFactory(module);
  }

  public static DirRepository provideDirectoryRepo(DirRepositoryModule instance) {
    // A null repository from the module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectoryRepo());
  }
}
