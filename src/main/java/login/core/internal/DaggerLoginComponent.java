/*
 * Builds the login dependency graph. The Builder collects the network and repository modules, and
 * initialize wraps each module factory in DoubleCheck so that every provider hands out one cached
 * instance. The ServiceFactory provider is built on top of the other three providers. inject
 * passes that single cached ServiceFactory into a LibConnect's injector field. The network module
 * must be supplied before build(), while a missing repository module is created with its
 * no-argument constructor.
 */
package login.core.internal;

import connect.login.data.LoginApi;
import connect.login.data.LoginRepository;
import connect.login.data.RepositoryFactory;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LibConnectContextAppModule;
import net.cyritro.libuniversiaconnect.LibConnectNetworkModule;
import net.cyritro.libuniversiaconnect.LibConnectNetworkModule_ProvidesRetrofitAPILoginFactory;
import net.cyritro.libuniversiaconnect.LibConnectRepositoryModule;
import net.cyritro.libuniversiaconnect.LibConnectRepositoryModule_ProvideLoginRepoFactory;
import net.cyritro.libuniversiaconnect.LibConnectRepositoryModule_ProvidesRepositoryFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<RepositoryFactory> providesRepositoryFactoryProvider;

  private Provider<LoginRepository> provideLoginRepoProvider;

  private Provider<LoginApi> providesRetrofitAPILoginProvider;

  public Provider<ServiceFactory> serviceFactoryProvider;

  private DaggerLoginComponent(LibConnectNetworkModule libConnectNetworkModuleParam,
      LibConnectRepositoryModule libConnectRepositoryModuleParam) {

    initialize(libConnectNetworkModuleParam, libConnectRepositoryModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LibConnectNetworkModule libConnectNetworkModuleParam,
      final LibConnectRepositoryModule libConnectRepositoryModuleParam) {
    // DoubleCheck runs the wrapped factory on the first get() only and returns that same object
    // afterwards, so one RepositoryFactory, one LoginRepository and one LoginApi exist per
    // component.
    this.providesRepositoryFactoryProvider = DoubleCheck.provider(LibConnectRepositoryModule_ProvidesRepositoryFactoryFactory.create(libConnectRepositoryModuleParam));
    this.provideLoginRepoProvider = DoubleCheck.provider(LibConnectRepositoryModule_ProvideLoginRepoFactory.create(libConnectRepositoryModuleParam));
    this.providesRetrofitAPILoginProvider = DoubleCheck.provider(LibConnectNetworkModule_ProvidesRetrofitAPILoginFactory.create(libConnectNetworkModuleParam));
    // This line must come after the three assignments above, because it reads those fields when it
    // runs; a field that was not yet set would be captured as null.
    this.serviceFactoryProvider = DoubleCheck.provider(ServiceFactory_Factory.create(providesRepositoryFactoryProvider, provideLoginRepoProvider, providesRetrofitAPILoginProvider));
  }

  @Override
  public void inject(LibConnect libConnect) {
    injectLibConnect(libConnect);
  }

  private LibConnect injectLibConnect(LibConnect instance) {
    // The first call builds the ServiceFactory, whose constructor registers the login repository;
    // every later call, even on another LibConnect, receives the same object.
    LibConnectMembersInjector.injectInjector(instance, serviceFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private LibConnectNetworkModule libConnectNetworkModule;

    private LibConnectRepositoryModule libConnectRepositoryModule;

    public Builder() {
    }

    public Builder libConnectNetworkModule(LibConnectNetworkModule libConnectNetworkModule) {
      this.libConnectNetworkModule = Preconditions.checkNotNull(libConnectNetworkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder libConnectContextAppModule(LibConnectContextAppModule libConnectContextAppModule) {
      // The null check still runs, so passing null throws even though the module is then dropped.
      Preconditions.checkNotNull(libConnectContextAppModule);
      return this;
    }

    public Builder libConnectRepositoryModule(LibConnectRepositoryModule libConnectRepositoryModule) {
      this.libConnectRepositoryModule = Preconditions.checkNotNull(libConnectRepositoryModule);
      return this;
    }

    public LoginComponent build() {
      // Throws if libConnectNetworkModule(...) was never called, because the LoginApi provider has
      // no other source.
      Preconditions.checkBuilderRequirement(libConnectNetworkModule, LibConnectNetworkModule.class);
      // The repository module has a default, so callers may skip its setter.
      if (libConnectRepositoryModule == null) {
        this.libConnectRepositoryModule = new LibConnectRepositoryModule();
      }
      return new DaggerLoginComponent(libConnectNetworkModule, libConnectRepositoryModule);
    }
  }
}
