/*
 * Supplies the DirRepository from getInstance(), keyed by DirViewModel in the repository map, and
 * the repository factory; both are @Singleton, so the component keeps the first instance of each.
 */
package net.cyritro.dyndirectory;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

@Module
@SuppressWarnings("unused")
class DirRepositoryModule {

    @Provides
    @IntoMap
    @DirViewModelKey(DirViewModel.class)
    @Singleton
    DirRepository provideDirectoryRepo(){
        return DirRepository.getInstance();
    }

    @Provides
    @Singleton
    DirRepositoryFactory providesRepositoryFactory(){
        return new DirRepositoryFactory();
    }
}
