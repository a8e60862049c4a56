/*
 * Dagger factory for ServiceFactory. get reads each dependency from its provider at call time, so
 * sharing is decided by those providers; in DaggerLoginComponent they are DoubleCheck-cached.
 * Every get() builds a new ServiceFactory, and each one registers the repository again. create
 * only stores the providers and builds nothing.
 */
package login.core.internal;

import connect.login.data.LoginApi;
import connect.login.data.LoginRepository;
import connect.login.data.RepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory_Factory implements Factory<ServiceFactory> {
  private final Provider<RepositoryFactory> repositoryFactoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<LoginApi> loginApiProvider;

  public ServiceFactory_Factory(Provider<RepositoryFactory> repositoryFactoryProvider,
      Provider<LoginRepository> loginRepositoryProvider, Provider<LoginApi> loginApiProvider) {
    this.repositoryFactoryProvider = repositoryFactoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public ServiceFactory get() {
    // The order of the arguments follows the constructor: RepositoryFactory, LoginRepository, then
    // the secured LoginApi.
    return newInstance(repositoryFactoryProvider.get(), loginRepositoryProvider.get(), loginApiProvider.get());
  }

  public static ServiceFactory_Factory create(Provider<RepositoryFactory> repositoryFactoryProvider,
      Provider<LoginRepository> loginRepositoryProvider, Provider<LoginApi> loginApiProvider) {
    return new ServiceFactory_Factory(repositoryFactoryProvider, loginRepositoryProvider, loginApiProvider);
  }

  /**
   * Bypasses the providers, so the caller chooses the exact instances.
   */
  public static ServiceFactory newInstance(RepositoryFactory repositoryFactory,
      LoginRepository loginRepository, LoginApi loginApi) {
    return new ServiceFactory(repositoryFactory, loginRepository, loginApi);
  }
}
