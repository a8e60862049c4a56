/*
 * Dagger members injector that fills a DirRepositoryFactory's mMapRepositories field with a map
 * from ViewModel class to a DirRepository provider. injectMembers reads the map from its provider
 * on each call and hands it to the static injectMMapRepositories. That method casts its Object
 * argument to DirRepositoryFactory and assigns the field.
 */
package net.cyritro.dyndirectory;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DirRepositoryFactory_MembersInjector implements MembersInjector<DirRepositoryFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<DirRepository>>> viewModelRepositoriesProvider;

  public DirRepositoryFactory_MembersInjector(
      Provider<Map<Class<? extends ViewModel>, Provider<DirRepository>>> viewModelRepositoriesProvider) {
    this.viewModelRepositoriesProvider = viewModelRepositoriesProvider;
  }

  public static MembersInjector<DirRepositoryFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<DirRepository>>> viewModelRepositoriesProvider) {
    return new DirRepositoryFactory_MembersInjector(viewModelRepositoriesProvider);
  }

  @Override
  public void injectMembers(DirRepositoryFactory instance) {
    injectMMapRepositories(instance, viewModelRepositoriesProvider.get());
  }

  /**
   * If the target is not a DirRepositoryFactory, the cast throws ClassCastException.
   */
  public static void injectMMapRepositories(Object instance,
      Map<Class<? extends ViewModel>, Provider<DirRepository>> mapRepositories) {
    ((DirRepositoryFactory) instance).mMapRepositories = mapRepositories;
  }
}
