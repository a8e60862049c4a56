package net.cyritro.libuniversiaconnect;

import connect.login.data.LoginRepository;
import connect.login.data.LoginRepositoryImpl;
import connect.login.data.RepositoryFactory;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

@Module
public class LibConnectRepositoryModule {

    /**
     * IntoMap normally needs a map key annotation to place the entry in a map.
     */
    @Provides
    @IntoMap
    @Singleton
    public LoginRepository provideLoginRepo() {
        return new LoginRepositoryImpl();
    }

    /**
     * Singleton scope gives one shared factory per component.
     */
    @Provides
    @Singleton
    public RepositoryFactory providesRepositoryFactory() {
        return new RepositoryFactory();
    }

}
