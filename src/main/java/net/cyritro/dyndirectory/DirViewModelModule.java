package net.cyritro.dyndirectory;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

@Module
final class DirViewModelModule {

    /**
     * Given a instance to the factory
     * @return instance to the existing provider
     */
    @Provides
    @Singleton
    DirViewModelFactory providesFactoryVM() {
        return new DirViewModelFactory();
    }

    @Provides
    @IntoMap
    @DirViewModelKey(DirViewModel.class)
    ViewModel provideDirectoryViewModel() {

        return new DirViewModel();
    }
}
