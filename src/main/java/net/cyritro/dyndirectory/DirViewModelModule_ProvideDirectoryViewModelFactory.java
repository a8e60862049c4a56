/*
 * Dagger factory that returns the directory ViewModel from
 * DirViewModelModule.provideDirectoryViewModel, typed as the ViewModel base class. Both get() and
 * the static method take this path, and create() builds the factory just as the constructor does.
 */
package net.cyritro.dyndirectory;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirViewModelModule_ProvideDirectoryViewModelFactory implements Factory<ViewModel> {
  private final DirViewModelModule module;

  public DirViewModelModule_ProvideDirectoryViewModelFactory(DirViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideDirectoryViewModel(module);
  }

  public static DirViewModelModule_ProvideDirectoryViewModelFactory create(
      DirViewModelModule module) {
    return new DirViewModelModule_ProvideDirectoryViewModelFactory(module);
  }

  public static ViewModel provideDirectoryViewModel(DirViewModelModule instance) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectoryViewModel());
  }
}
