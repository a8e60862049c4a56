package net.cyritro.dyndirectory;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("ALL")
final class DirectoryComponentImpl implements net.cyritro.dyndirectory.DirComponent {
  private Provider<ViewModel> directoryViewModelProvider;

  private Provider<DirRepository> directoryRepositoryProvider;

  private Provider<DirViewModelFactory> viewModelFactoryProvider;

  private Provider<DirRepositoryFactory> repositoryFactoryProvider;

  private Provider<DirectoryApi> directoryApiProvider;

  private Provider<Context> contextProvider;

  private DirectoryComponentImpl(DirNetworkModule dirNetworkModuleParam,
      DirViewModelModule dirViewModelModuleParam, DirRepositoryModule dirRepositoryModuleParam,
      DirContextAppModule dirContextAppModuleParam) {

    initialize(dirNetworkModuleParam, dirViewModelModuleParam, dirRepositoryModuleParam,
        dirContextAppModuleParam);

  }

  /**
   * Entry point for building the component; networkModule and contextModule must be set before
   * build().
   */
  public static DirectoryComponentBuilder builder() {
    return new DirectoryComponentBuilder();
  }

  /**
   * Only DirViewModel is mapped, so DirViewModelFactory can create no other ViewModel class.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(DirViewModel.class, directoryViewModelProvider);
  }

  /**
   * Keyed by the ViewModel class that needs the repository, not by the repository class.
   */
  private Map<Class<? extends ViewModel>, Provider<DirRepository>> repositoryMap() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<DirRepository>>of(DirViewModel.class, directoryRepositoryProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DirNetworkModule dirNetworkModuleParam,
      final DirViewModelModule dirViewModelModuleParam,
      final DirRepositoryModule dirRepositoryModuleParam,
      final DirContextAppModule dirContextAppModuleParam) {
    // DoubleCheck caches the first get(), so the same DirViewModel instance is handed to every
    // caller of this component.
    this.directoryViewModelProvider = (Provider) DoubleCheck.provider(DirViewModelModule_ProvideDirectoryViewModelFactory.create(dirViewModelModuleParam));

    // The repository module's own method returns DirRepository.getInstance(), so this is also one
    // shared instance.
    this.directoryRepositoryProvider = (Provider) DoubleCheck.provider(DirRepositoryModule_ProvideDirectoryRepoFactory.create(dirRepositoryModuleParam));

    this.viewModelFactoryProvider = (Provider) DoubleCheck.provider(DirViewModelModule_ProvidesFactoryVMFactory.create(dirViewModelModuleParam));

    this.repositoryFactoryProvider = (Provider) DoubleCheck.provider(DirRepositoryModule_ProvidesRepositoryFactoryFactory.create(dirRepositoryModuleParam));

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

  /**
   * Replaces the factory's map with a freshly built immutable map on each call.
   */
  private DirViewModelFactory injectViewModelFactory(DirViewModelFactory instance) {
    DirViewModelFactory_MembersInjector.injectMMapViewModels(instance, viewModelMap());
    return instance;
  }

  private DirRepositoryFactory injectRepositoryFactory(DirRepositoryFactory instance) {
    DirRepositoryFactory_MembersInjector.injectMMapRepositories(instance, repositoryMap());
    return instance;
  }

  /**
   * Every injected activity gets the same cached DirViewModelFactory.
   */
  private DirSearchActivity injectSearchActivity(DirSearchActivity instance) {
    DirSearchActivity_MembersInjector.injectMViewModelsFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private DirViewModel injectViewModel(DirViewModel instance) {
    DirViewModel_MembersInjector.injectMDirectoryRepositoryFactory(instance, repositoryFactoryProvider.get());
    return instance;
  }

  /**
   * Both the API and the context are set here; a repository that never passes through this method
   * keeps both unset.
   */
  private DirRepository injectRepository(DirRepository instance) {
    DirRepository_MembersInjector.injectMAPINetwork(instance, directoryApiProvider.get());
    DirRepository_MembersInjector.injectMContext(instance, contextProvider.get());
    return instance;
  }

  static final class DirectoryComponentBuilder {
    private DirRepositoryModule repositoryModule;

    private DirViewModelModule viewModelModule;

    private DirNetworkModule networkModule;

    private DirContextAppModule contextModule;

    private DirectoryComponentBuilder() {
    }

    public DirectoryComponentBuilder repositoryModule(
        DirRepositoryModule dirRepositoryModuleParam) {
      this.repositoryModule = Preconditions.checkNotNull(dirRepositoryModuleParam);
      return this;
    }

    public DirectoryComponentBuilder viewModelModule(DirViewModelModule dirViewModelModuleParam) {
      this.viewModelModule = Preconditions.checkNotNull(dirViewModelModuleParam);
      return this;
    }

    public DirectoryComponentBuilder networkModule(DirNetworkModule dirNetworkModuleParam) {
      this.networkModule = Preconditions.checkNotNull(dirNetworkModuleParam);
      return this;
    }

    public DirectoryComponentBuilder contextModule(DirContextAppModule dirContextAppModuleParam) {
      this.contextModule = Preconditions.checkNotNull(dirContextAppModuleParam);
      return this;
    }

    /**
     * Network and context modules have no default because their constructors need a Context, so
     * build() throws if they are missing; the other two modules are created here when absent.
     */
    public net.cyritro.dyndirectory.DirComponent build() {
      Preconditions.checkBuilderRequirement(networkModule, DirNetworkModule.class);
      if (viewModelModule == null) {this.viewModelModule = new DirViewModelModule();
      }
      if (repositoryModule == null) {this.repositoryModule = new DirRepositoryModule();
      }
      Preconditions.checkBuilderRequirement(contextModule, DirContextAppModule.class);
      return new DirectoryComponentImpl(networkModule, viewModelModule, repositoryModule, contextModule);
    }
  }

  /**
   * Intentionally injects nothing; DirBaseActivity has no injected members.
   */
  @Override
  public void inject(DirBaseActivity dirBaseActivity) {}
}
