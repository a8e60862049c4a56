/*
 * Prepares the login repository for service creation. The constructor attaches the secured
 * LoginApi to the repository and registers it in RepositoryFactory. create later fetches that
 * registered repository for each new LoginServiceImpl.
 */
package login.core.internal;

import connect.login.data.LoginApi;
import connect.login.data.LoginRepository;
import connect.login.data.RepositoryFactory;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Creates the library's services on the repositories it registers.
 */
public class ServiceFactory {

    private final RepositoryFactory repositoryFactory;

    @Inject
    public ServiceFactory(RepositoryFactory repositoryFactory, LoginRepository loginRepository,
                          @Named("ApiServicesLoginSecured") LoginApi loginApi) {
        this.repositoryFactory = repositoryFactory;
        loginRepository.setLoginApi(loginApi);
        repositoryFactory.register(LoginRepository.class, loginRepository);
    }

    /** A new service of the given implementation class, or null for an unknown one. */
    public Object create(Class<?> serviceClass) {
        // The class must match exactly; passing LoginService.class or a subclass returns null.
        if (serviceClass == LoginServiceImpl.class) {
            return new LoginServiceImpl(repositoryFactory.getRepository(LoginRepository.class));
        }
        return null;
    }
}
