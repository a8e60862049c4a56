/*
 * Dagger module that binds LoginRepository to a new LoginRepositoryImpl and supplies a
 * RepositoryFactory, each created once per component because both providers are @Singleton.
 */
package net.cyritro.libuniversiaconnect;

import connect.login.data.LoginRepository;
import connect.login.data.LoginRepositoryImpl;
import connect.login.data.RepositoryFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LibConnectRepositoryModule {

    /**
     * A plain binding: ServiceFactory takes the LoginRepository itself and registers it.
     */
    @Provides
    @Singleton
    public LoginRepository provideLoginRepo() {
        return new LoginRepositoryImpl();
    }

    @Provides
    @Singleton
    public RepositoryFactory providesRepositoryFactory() {
        return new RepositoryFactory();
    }

}
