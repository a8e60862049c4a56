/*
 * Dagger members injector that writes SymEventDetailsActivity's package-private viewModelFactory
 * field. injectMembers fetches a value from the Provider on each call and hands it to the static
 * injectMViewModelFactory, which can also be called directly with any factory instance.
 */
package net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;

public final class SymEventDetailsActivity_MembersInjector implements MembersInjector<SymEventDetailsActivity> {
  private final Provider<SymViewModelFactory> viewModelFactoryProvider;

  public SymEventDetailsActivity_MembersInjector(Provider<SymViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SymEventDetailsActivity> create(Provider<SymViewModelFactory> viewModelFactoryProvider) {
    return new SymEventDetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SymEventDetailsActivity instance) {
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(SymEventDetailsActivity instance,
      SymViewModelFactory mViewModelFactory) {
    // Direct assignment works only because the field is package-private and this class shares the
    // activity's package.
    instance.viewModelFactory = mViewModelFactory;
  }
}
