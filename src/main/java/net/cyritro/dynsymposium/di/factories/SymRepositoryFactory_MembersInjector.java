/*
 * Sets SymRepositoryFactory's repository map from a provider of that map. The constructor or
 * create binds the provider once, and injectMembers asks it for the map on each injection and then
 * passes the map to the static setter, so a provider that builds a new map each time gives each
 * instance its own map.
 */
package net.cyritro.dynsymposium.di.factories;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import net.cyritro.dynsymposium.base.SymBaseRepository;

public final class SymRepositoryFactory_MembersInjector implements MembersInjector<SymRepositoryFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<SymBaseRepository>>> repositoriesProvider;

  public SymRepositoryFactory_MembersInjector(
      Provider<Map<Class<? extends ViewModel>, Provider<SymBaseRepository>>> repositoriesProvider) {
    this.repositoriesProvider = repositoriesProvider;
  }

  public static MembersInjector<SymRepositoryFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<SymBaseRepository>>> repositoriesProvider) {
    return new SymRepositoryFactory_MembersInjector(repositoriesProvider);
  }

  @Override
  public void injectMembers(SymRepositoryFactory instance) {
    injectMMapRepositories(instance, repositoriesProvider.get());
  }

  /**
   * Assigns the package-private field directly, so this class must stay in SymRepositoryFactory's
   * package; it can also set a map that came without a provider.
   */
  public static void injectMMapRepositories(SymRepositoryFactory instance,
      Map<Class<? extends ViewModel>, Provider<SymBaseRepository>> repositories) {
    instance.repositories = repositories;
  }
}
