/*
 * A Dagger members injector that sets the view model's repositoryFactory field to a value taken
 * from the provider. The provider is asked once per injectMembers call. The static helper assigns
 * the field directly, which works because that field has package access and both classes share
 * this package.
 */
package net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;

public final class SymEventsListViewModel_MembersInjector implements MembersInjector<SymEventsListViewModel> {
	private final Provider<SymRepositoryFactory> repositoryFactoryProvider;

	public SymEventsListViewModel_MembersInjector(
			Provider<SymRepositoryFactory> repositoryFactoryProvider) {
		this.repositoryFactoryProvider = repositoryFactoryProvider;
	}

	public static MembersInjector<SymEventsListViewModel> create(
			Provider<SymRepositoryFactory> repositoryFactoryProvider) {
		return new SymEventsListViewModel_MembersInjector(repositoryFactoryProvider);
	}

	@Override
	public void injectMembers(SymEventsListViewModel instance) {
		injectMRepositoryFactory(instance, repositoryFactoryProvider.get());
	}

	/**
	 * Assigns the given factory as it is, whether it comes from a provider or from a caller.
	 */
	public static void injectMRepositoryFactory(SymEventsListViewModel instance,
			SymRepositoryFactory repositoryFactory) {
		instance.repositoryFactory = repositoryFactory;
	}
}
