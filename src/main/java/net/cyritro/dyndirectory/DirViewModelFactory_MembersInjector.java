/*
 * Dagger members injector that fills DirViewModelFactory's mMapViewModels field with a map from
 * ViewModel class to ViewModel provider. injectMembers reads the map from its provider on each
 * call and hands it to the static injectMMapViewModels. That method casts the target Object to
 * DirViewModelFactory and assigns the field.
 */
package net.cyritro.dyndirectory;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DirViewModelFactory_MembersInjector implements MembersInjector<DirViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public DirViewModelFactory_MembersInjector(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  public static MembersInjector<DirViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new DirViewModelFactory_MembersInjector(viewModelsProvider);
  }

  @Override
  public void injectMembers(DirViewModelFactory instance) {
    injectMMapViewModels(instance, viewModelsProvider.get());
  }

  public static void injectMMapViewModels(Object instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> mapViewModels) {
    ((DirViewModelFactory) instance).mMapViewModels = mapViewModels;
  }
}
