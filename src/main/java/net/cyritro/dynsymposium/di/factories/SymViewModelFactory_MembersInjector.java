/*
 * Sets SymViewModelFactory's view model map from a provider of that map. The constructor or create
 * binds the provider once, and injectMembers asks it for the map on each injection and then passes
 * the map to the static setter.
 */
package net.cyritro.dynsymposium.di.factories;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class SymViewModelFactory_MembersInjector implements MembersInjector<SymViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public SymViewModelFactory_MembersInjector(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  public static MembersInjector<SymViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new SymViewModelFactory_MembersInjector(viewModelsProvider);
  }

  @Override
  public void injectMembers(SymViewModelFactory instance) {
    injectMMapViewModels(instance, viewModelsProvider.get());
  }

  /**
   * Assigns the package-private field directly, so this class must stay in SymViewModelFactory's
   * package; it can also set a map that came without a provider.
   */
  public static void injectMMapViewModels(SymViewModelFactory instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    instance.viewModels = viewModels;
  }
}
