/*
 * Fills the fragment's viewModelFactory field from a Dagger Provider. create wraps the provider,
 * and each injectMembers call takes one factory from it and assigns it through the static helper,
 * which writes the package-visible field directly.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;

public final class SymAttendancesListFragment_MembersInjector implements MembersInjector<SymAttendancesListFragment> {
    private final Provider<SymViewModelFactory> viewModelFactoryProvider;

    public SymAttendancesListFragment_MembersInjector(
            Provider<SymViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<SymAttendancesListFragment> create(
            Provider<SymViewModelFactory> viewModelFactoryProvider) {
        return new SymAttendancesListFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SymAttendancesListFragment instance) {
        // Provider.get is called on every injection, so whether fragments share one factory
        // depends on how that binding is scoped.
        injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectMViewModelFactory(SymAttendancesListFragment instance,
                                               SymViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
