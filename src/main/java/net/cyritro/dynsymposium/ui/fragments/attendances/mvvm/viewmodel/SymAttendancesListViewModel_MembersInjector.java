/*
 * Fills the package-private repositoryFactory field of SymAttendancesListViewModel from a
 * Provider. The view model's constructor depends on this before it asks the factory for its
 * repository.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;

public final class SymAttendancesListViewModel_MembersInjector implements MembersInjector<SymAttendancesListViewModel> {
  private final Provider<SymRepositoryFactory> repositoryFactoryProvider;

  public SymAttendancesListViewModel_MembersInjector(
      Provider<SymRepositoryFactory> repositoryFactoryProvider) {
    this.repositoryFactoryProvider = repositoryFactoryProvider;
  }

  public static MembersInjector<SymAttendancesListViewModel> create(
      Provider<SymRepositoryFactory> repositoryFactoryProvider) {
    return new SymAttendancesListViewModel_MembersInjector(repositoryFactoryProvider);
  }

  @Override
  public void injectMembers(SymAttendancesListViewModel instance) {
    // The provider is asked for a factory again on every injection.
    injectMRepositoryFactory(instance, repositoryFactoryProvider.get());
  }

  public static void injectMRepositoryFactory(SymAttendancesListViewModel instance,
      SymRepositoryFactory mRepositoryFactory) {
    // The field is written directly, which works because it is package-private and this class is
    // in the same package.
    instance.repositoryFactory = mRepositoryFactory;
  }
}
