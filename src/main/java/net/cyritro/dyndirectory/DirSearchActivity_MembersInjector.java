/*
 * Dagger members injector that puts a DirViewModelFactory into DirSearchActivity's
 * viewModelFactory field. injectMembers takes a value from the provider on every call and passes
 * it to the static injectMViewModelsFactory. That method casts the Object argument to
 * DirViewModelFactory before assigning it.
 */
package net.cyritro.dyndirectory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} injects {@link DirSearchActivity} with a {@link DirViewModelFactory} class.
 *
 */
public final class DirSearchActivity_MembersInjector implements MembersInjector<DirSearchActivity> {
  private final Provider<DirViewModelFactory> viewModelFactoryProvider;

  public DirSearchActivity_MembersInjector(
      Provider<DirViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DirSearchActivity> create(
      Provider<DirViewModelFactory> viewModelFactoryProvider) {
    return new DirSearchActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DirSearchActivity instance) {
    injectMViewModelsFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects @Inject-annotated fields.
   */
  public static void injectMViewModelsFactory(DirSearchActivity instance,
      Object viewModelFactory) {
    // Because of this cast, a value of any other type fails with ClassCastException during
    // injection.
    instance.viewModelFactory = (DirViewModelFactory) viewModelFactory;
  }
}
