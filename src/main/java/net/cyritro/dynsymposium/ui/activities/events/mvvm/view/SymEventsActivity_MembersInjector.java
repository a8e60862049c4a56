/*
 * Fills SymEventsActivity's viewModelFactory field from a Provider. injectMembers asks the
 * provider for a factory on each call and assigns it straight to the package-private field. This
 * is why that field cannot be private.
 */
package net.cyritro.dynsymposium.ui.activities.events.mvvm.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;

public final class SymEventsActivity_MembersInjector implements MembersInjector<SymEventsActivity> {
  private final Provider<SymViewModelFactory> viewModelFactoryProvider;

  public SymEventsActivity_MembersInjector(Provider<SymViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SymEventsActivity> create(
      Provider<SymViewModelFactory> viewModelFactoryProvider) {
    return new SymEventsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SymEventsActivity instance) {
    // A fresh provider.get() is made for each activity instance injected.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(SymEventsActivity instance,
      SymViewModelFactory viewModelFactory) {
    // Plain field assignment, with no check on the value passed in.
    instance.viewModelFactory = viewModelFactory;
  }
}
