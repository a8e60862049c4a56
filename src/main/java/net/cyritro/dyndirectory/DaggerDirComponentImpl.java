/*
 * Wires the directory feature's objects together with Dagger. A builder collects four modules, the
 * constructor turns each module method into a Provider, and each inject call fills one target's
 * fields from those providers. Injection can chain: DirViewModel, DirViewModelFactory and
 * DirRepositoryFactory call back into inject from their own constructors when Directory holds a
 * component, so getting one provider value can trigger further injections. Every provider except
 * the view model one is wrapped in DoubleCheck, so that object is made once per component and then
 * shared by all later injections.
 */
package net.cyritro.dyndirectory;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("ALL")
final class DaggerDirComponentImpl implements net.cyritro.dyndirectory.DirComponent {
  /**
   * Sole value in viewModelMap, so DirViewModelFactory.create gets a new DirViewModel from it on
   * each call.
   */
  private Provider<ViewModel> directoryViewModelProvider;

  private Provider<DirRepository> directoryRepositoryProvider;

  private Provider<DirViewModelFactory> viewModelFactoryProvider;

  private Provider<DirRepositoryFactory> repositoryFactoryProvider;

  private Provider<DirectoryApi> directoryApiProvider;

  private Provider<Context> contextProvider;

  private DaggerDirComponentImpl(DirNetworkModule dirNetworkModuleParam,
      DirViewModelModule dirViewModelModuleParam, DirRepositoryModule dirRepositoryModuleParam,
      DirContextAppModule dirContextAppModuleParam) {

    initialize(dirNetworkModuleParam, dirViewModelModuleParam, dirRepositoryModuleParam,
        dirContextAppModuleParam);

  }

  /**
   * Entry point for building the component; dirNetworkModule and dirContextAppModule must be set before
   * build().
   */
  public static DirectoryComponentBuilder builder() {
    return new DirectoryComponentBuilder();
  }

  /**
   * Builds a new one-entry map on each call; a lookup for any class other than DirViewModel
   * returns null, which sends DirViewModelFactory.create into its RuntimeException path.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(DirViewModel.class, directoryViewModelProvider);
  }

  /**
   * Uses the same key as viewModelMap, but its value is the cached repository provider, so every
   * repository factory hands out the same DirRepository.
   */
  private Map<Class<? extends ViewModel>, Provider<DirRepository>> repositoryMap() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<DirRepository>>of(DirViewModel.class, directoryRepositoryProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DirNetworkModule dirNetworkModuleParam,
      final DirViewModelModule dirViewModelModuleParam,
      final DirRepositoryModule dirRepositoryModuleParam,
      final DirContextAppModule dirContextAppModuleParam) {
    // Unscoped, so each get() builds a new DirViewModel for the screen that asks.
    this.directoryViewModelProvider = (Provider) DirViewModelModule_ProvideDirectoryViewModelFactory.create(dirViewModelModuleParam);

    // DoubleCheck calls the module method only on the first get(), locking so concurrent callers
    // still see one instance, and returns that object afterwards.
    this.directoryRepositoryProvider = (Provider) DoubleCheck.provider(DirRepositoryModule_ProvideDirectoryRepoFactory.create(dirRepositoryModuleParam));

    this.viewModelFactoryProvider = (Provider) DoubleCheck.provider(DirViewModelModule_ProvidesFactoryVMFactory.create(dirViewModelModuleParam));

    this.repositoryFactoryProvider = (Provider) DoubleCheck.provider(DirRepositoryModule_ProvidesRepositoryFactoryFactory.create(dirRepositoryModuleParam));

    // Built lazily, so the Retrofit base URL and OkHttp client are read from Directory on the
    // first repository injection, not when the component is built.
    this.directoryApiProvider = (Provider) DoubleCheck.provider(DirNetworkModule_ProvidesRetrofitAPIDirectoryFactory.create(dirNetworkModuleParam));

    this.contextProvider = (Provider) DoubleCheck.provider(DirContextAppModule_ProvidesContextFactory.create(dirContextAppModuleParam));

  }

  @Override
  public void inject(DirViewModelFactory dirViewModelFactory) {
    injectViewModelFactory(dirViewModelFactory);
  }

  @Override
  public void inject(DirRepositoryFactory dirRepositoryFactory) {
    injectRepositoryFactory(dirRepositoryFactory);
  }

  @Override
  public void inject(DirSearchActivity dirSearchActivity) {
    injectSearchActivity(dirSearchActivity);
  }

  @Override
  public void inject(DirViewModel dirViewModel) {
    injectViewModel(dirViewModel);
  }

  @Override
  public void inject(DirRepository dirRepository) {
    injectRepository(dirRepository);
  }

  private DirViewModelFactory injectViewModelFactory(DirViewModelFactory instance) {
    DirViewModelFactory_MembersInjector.injectMMapViewModels(instance, viewModelMap());
    return instance;
  }

  private DirRepositoryFactory injectRepositoryFactory(DirRepositoryFactory instance) {
    DirRepositoryFactory_MembersInjector.injectMMapRepositories(instance, repositoryMap());
    return instance;
  }

  private DirSearchActivity injectSearchActivity(DirSearchActivity instance) {
    // The factory provider is cached, so every injected DirSearchActivity shares one
    // DirViewModelFactory.
    DirSearchActivity_MembersInjector.injectMViewModelsFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private DirViewModel injectViewModel(DirViewModel instance) {
    DirViewModel_MembersInjector.injectMDirectoryRepositoryFactory(instance, repositoryFactoryProvider.get());
    return instance;
  }

  private DirRepository injectRepository(DirRepository instance) {
    // Both values come from cached providers, so all injected repositories share one API object
    // and one Context.
    DirRepository_MembersInjector.injectMAPINetwork(instance, directoryApiProvider.get());
    DirRepository_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  static final class DirectoryComponentBuilder {
    private DirRepositoryModule dirRepositoryModule;

    private DirViewModelModule dirViewModelModule;

    private DirNetworkModule dirNetworkModule;

    private DirContextAppModule dirContextAppModule;

    private DirectoryComponentBuilder() {
    }

    /**
     * Each setter rejects null at once through checkNotNull, so a null module fails at the call
     * site rather than inside build().
     */
    public DirectoryComponentBuilder dirRepositoryModule(
        DirRepositoryModule dirRepositoryModuleParam) {
      this.dirRepositoryModule = Preconditions.checkNotNull(dirRepositoryModuleParam);
      return this;
    }

    public DirectoryComponentBuilder dirViewModelModule(DirViewModelModule dirViewModelModuleParam) {
      this.dirViewModelModule = Preconditions.checkNotNull(dirViewModelModuleParam);
      return this;
    }

    public DirectoryComponentBuilder dirNetworkModule(DirNetworkModule dirNetworkModuleParam) {
      this.dirNetworkModule = Preconditions.checkNotNull(dirNetworkModuleParam);
      return this;
    }

    public DirectoryComponentBuilder dirContextAppModule(DirContextAppModule dirContextAppModuleParam) {
      this.dirContextAppModule = Preconditions.checkNotNull(dirContextAppModuleParam);
      return this;
    }

    public net.cyritro.dyndirectory.DirComponent build() {
      // The network and context modules have no no-argument constructor, so build() throws
      // IllegalStateException if either setter was never called; the other two modules are created
      // here when omitted.
      Preconditions.checkBuilderRequirement(dirNetworkModule, DirNetworkModule.class);
      if (dirViewModelModule == null) {this.dirViewModelModule = new DirViewModelModule();
      }
      if (dirRepositoryModule == null) {this.dirRepositoryModule = new DirRepositoryModule();
      }
      Preconditions.checkBuilderRequirement(dirContextAppModule, DirContextAppModule.class);
      return new DaggerDirComponentImpl(dirNetworkModule, dirViewModelModule, dirRepositoryModule, dirContextAppModule);
    }
  }

  @Override
  public void inject(DirBaseActivity dirBaseActivity) {}
}
