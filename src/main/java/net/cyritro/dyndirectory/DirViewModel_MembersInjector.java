/*
 * Fills a DirViewModel's mDirectoryRepositoryFactory field after the view model is constructed.
 * injectMembers takes a value from the provider on each call and passes it to the static setter.
 * The setter casts both of its Object arguments, so anything other than a DirViewModel and a
 * DirRepositoryFactory fails with ClassCastException.
 */
package net.cyritro.dyndirectory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirViewModel_MembersInjector implements MembersInjector<DirViewModel> {
  private final Provider<DirRepositoryFactory> directoryRepositoryFactoryProvider;

  public DirViewModel_MembersInjector(
      Provider<DirRepositoryFactory> directoryRepositoryFactoryProvider) {
    this.directoryRepositoryFactoryProvider = directoryRepositoryFactoryProvider;
  }

  public static MembersInjector<DirViewModel> create(
      Provider<DirRepositoryFactory> directoryRepositoryFactoryProvider) {
    return new DirViewModel_MembersInjector(directoryRepositoryFactoryProvider);
  }

  @Override
  public void injectMembers(DirViewModel instance) {
    // The provider is asked on every injection; whether each call yields a new or shared factory
    // depends on how the provider is bound.
    injectMDirectoryRepositoryFactory(instance, directoryRepositoryFactoryProvider.get());
  }

  public static void injectMDirectoryRepositoryFactory(Object instance,
      Object mDirectoryRepositoryFactory) {
    ((DirViewModel) instance).mDirectoryRepositoryFactory = (DirRepositoryFactory) mDirectoryRepositoryFactory;
  }
}
