/*
 * Declares a singleton Dagger component assembled from four modules, with one inject method per
 * class that receives fields from it; Java picks the overload from the argument's static type.
 */
package net.cyritro.dyndirectory;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {
        DirNetworkModule.class,
        DirViewModelModule.class,
        DirRepositoryModule.class,
        DirContextAppModule.class
    })
interface DirComponent {

    /**
     * Setting the different dependencies among the classes
     */
    void inject(DirSearchActivity activity);
    void inject(DirViewModel directoryViewModel);
    void inject(DirBaseActivity dirBaseActivity);
    void inject(DirViewModelFactory directoryViewModelFactory);
    void inject(DirRepositoryFactory directoryRepositoryFactory);
    void inject(DirRepository directoryRepository);
}
