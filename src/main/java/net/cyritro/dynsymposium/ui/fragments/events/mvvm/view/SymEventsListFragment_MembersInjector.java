/*
 * Sets the fragment's viewModelFactory field from a Provider, obtaining a value from the provider
 * each time injectMembers runs. The static helper allows the assignment to be done with an already
 * obtained factory.
 */
package net.cyritro.dynsymposium.ui.fragments.events.mvvm.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;

public final class SymEventsListFragment_MembersInjector implements MembersInjector<SymEventsListFragment> {
  private final Provider<SymViewModelFactory> viewModelFactoryProvider;

  public SymEventsListFragment_MembersInjector(
      Provider<SymViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SymEventsListFragment> create(
      Provider<SymViewModelFactory> viewModelFactoryProvider) {
    return new SymEventsListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SymEventsListFragment instance) {
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(SymEventsListFragment instance,
      SymViewModelFactory mViewModelFactory) {
    // Writes the field directly, which requires viewModelFactory to be visible within this
    // package.
    instance.viewModelFactory = mViewModelFactory;
  }
}
