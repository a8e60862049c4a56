/*
 * Loads the public info for a screen and reports it through three LiveData streams: the response,
 * a loading flag and an error code. Calling getPublicInfo sets loading to true, asks the
 * repository, and returns the response LiveData. The listener then either publishes the response
 * or publishes the error code, and clears loading in both cases. Observers of the loading and
 * error streams share state with each call, and each call starts a new repository request.
 */
package com.caltemex.features.publicinfo.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.publicinfo.fragments.mvvm.repository.PublicInfoRepository;
import com.caltemex.network.responses.PublicInfoResponse;

// ================================================================================================

/**
 * The public info view model.
 */
public class PublicInfoViewModel extends ViewModel {

    // events
    private MutableLiveData<PublicInfoResponse> publicInfo = new MutableLiveData<>();
    /**
     * Set to true when a request starts and to false once the repository answers, whether it
     * succeeds or fails.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Holds the error code from the repository; the error message it also receives is dropped.
     */
    private MutableLiveData<Integer> error = new MutableLiveData<>();


    // data
    private PublicInfoRepository repository;

    // =============================================================================================

    /**
     * Instantiates a new Public info view model.
     */
    public PublicInfoViewModel() {
        // The repository comes from the shared factory, so this view model does not build its own
        // instance.
        this.repository = RepositoryFactoryEvolution.getInstance()
                .getRepository(PublicInfoRepository.class);
    }

    // =============================================================================================


    /**
     * Gets public info.
     *
     * @return the public info
     */
    public MutableLiveData<PublicInfoResponse> getPublicInfo() {

        // Setting the flag with setValue only works on the main thread, so getPublicInfo must be
        // called from there.
        loading.setValue(true);

        this.repository.getPublicInfo(new PublicInfoRepository.PublicInfoListener() {

            @Override
            public void onPublicInfoReceived(PublicInfoResponse response) {
                // The listener calls setValue, so it must be invoked on the main thread.
                publicInfo.setValue(response);
                loading.setValue(false);
            }

            @Override
            public void onPublicInfoError(Integer errorCode,  String errorMessage) {
                // The loading flag is cleared before the error is set, so observers see loading
                // end first.
                loading.setValue(false);
                error.setValue(errorCode);
            }
        });

        // The same LiveData instance is returned on every call, so repeated calls update the same
        // observers.
        return publicInfo;
    }

    /**
     * Gets loading.
     *
     * @return the loading
     */
    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Gets error.
     *
     * @return the error
     */
    public MutableLiveData<Integer> getError() {
        return error;
    }


    // =============================================================================================
}
