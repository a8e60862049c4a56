package net.cyritro.dyndirectory;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Class used to map the different repositories
 * and get the one related to the viewModel
 */

final class DirRepositoryFactory {

    //Injecting the repository used by the class
    @Inject
    Map<Class<? extends ViewModel>, Provider<DirRepository>> mMapRepositories;


    /**
     * Instantiate the repository factory class
     * injecting its dependencies when the component is available
     */
    public DirRepositoryFactory(){

        if(Directory.getDirectoryComponent() != null)
            Directory.getDirectoryComponent().inject(this);
    }

    /**
     * Get the repository
     *
     * @param modelClass viewmodel that needs the repository
     * @return repository of the requested viewModel
     */
    public DirRepository getRepository(Class<? extends ViewModel> modelClass) {

        // Throws NullPointerException if the map was not injected or has no entry for modelClass.
        return mMapRepositories.get(modelClass).get();
    }
}
