/*
 * Runs a login through the events repository and reports its progress as LiveData for the screen
 * to observe. The constructor injects dependencies through the app component when one exists, then
 * asks the injected factory for the repository that matches this class. Each login() call first
 * raises the loading flag and clears the error. It then lets the listener callbacks lower the
 * loading flag, post the true or false result and, on failure, store the error code.
 */
package net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;

public class SymEventsViewModel extends ViewModel {

    @Inject
    /* package */ SymRepositoryFactory repositoryFactory;

    private SymEventsRepository repository;

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();

    /**
     * Replaced by every login() call, so a LiveData returned by an earlier call only ever receives
     * that call's result.
     */
    private MutableLiveData<Boolean> loginResult;

    public SymEventsViewModel() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }

        if (repositoryFactory != null) {
            this.repository = (SymEventsRepository) repositoryFactory.getRepository(this.getClass());
        }
    }

    public MutableLiveData<Boolean> login() {
        // The callbacks write to this local copy rather than the field, so a later login() that
        // replaces loginResult cannot redirect an earlier call's answer.
        final MutableLiveData<Boolean> result = loginResult = new MutableLiveData<>();

        // setValue must run on the main thread, and the listener callbacks below also use
        // setValue, so the repository has to call them back on that thread.
        loading.setValue(true);
        error.setValue(null);

        repository.login(new SymEventsRepository.LoginListener() {
            @Override
            public void onSuccess() {
                loading.setValue(false);
                result.setValue(true);
            }

            @Override
            public void onFailed(Integer errorCode) {
                loading.setValue(false);
                result.setValue(false);
                SymEventsViewModel.this.error.setValue(errorCode);
            }
        });

        return result;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
