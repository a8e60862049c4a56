package net.cyritro.dyndirectory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Class used to create the different viewModels used by the architecture
 * from the injected providers
 */
@Singleton
final class DirViewModelFactory implements ViewModelProvider.Factory {

    //Injecting the view models provided by the factory
    @Inject
    Map<Class<? extends ViewModel>, Provider<ViewModel>> mMapViewModels;

    /**
     * Instantiate the viewModel factory class
     * injecting its dependencies when the component is available
     */
    public DirViewModelFactory(){

        if(Directory.getDirectoryComponent() != null)
            Directory.getDirectoryComponent().inject(this);
    }

    /**
     * Method that is called by the Framework
     * to create the requested viewModel
     * @param modelClass class of the requested viewModel
     * @return instance of the requested viewModel
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // An unmapped class gives null and a NullPointerException, rethrown as
            // RuntimeException with only the message, so the original stack trace is lost.
            return (T) mMapViewModels.get(modelClass).get();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
