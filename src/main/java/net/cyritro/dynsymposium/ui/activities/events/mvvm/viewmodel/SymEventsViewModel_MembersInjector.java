/*
 * Dagger members injector that fills the package-visible repositoryFactory field of
 * SymEventsViewModel from a provider. injectMembers takes one value from the provider per call and
 * hands it to the static setter.
 */
package net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;

public final class SymEventsViewModel_MembersInjector implements MembersInjector<SymEventsViewModel> {
  private final Provider<SymRepositoryFactory> repositoryFactoryProvider;

  public SymEventsViewModel_MembersInjector(Provider<SymRepositoryFactory> repositoryFactoryProvider) {
    this.repositoryFactoryProvider = repositoryFactoryProvider;
  }

  public static MembersInjector<SymEventsViewModel> create(
      Provider<SymRepositoryFactory> repositoryFactoryProvider) {
    return new SymEventsViewModel_MembersInjector(repositoryFactoryProvider);
  }

  @Override
  public void injectMembers(SymEventsViewModel instance) {
    // get() is called on every injection, so whether view models share one factory depends on how
    // the provider is scoped.
    injectMRepositoryFactory(instance, repositoryFactoryProvider.get());
  }

  public static void injectMRepositoryFactory(SymEventsViewModel instance,
      SymRepositoryFactory mRepositoryFactory) {
    // A direct field write, which is why the target field cannot be private and this class lives
    // in the same package.
    instance.repositoryFactory = mRepositoryFactory;
  }
}
