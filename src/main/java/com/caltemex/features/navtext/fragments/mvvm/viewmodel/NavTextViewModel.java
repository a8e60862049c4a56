/*
 * Exposes text content for a target and item id as LiveData, together with shared loading and
 * error LiveData. The constructor takes a NavTextRepository from the repository factory, and
 * getContentInfo passes it a listener. A network result and a cached result are handled the same
 * way: the text goes to the call's LiveData and loading is cleared. An error clears loading and
 * posts the error code, and the content LiveData gets no value.
 */
package com.caltemex.features.navtext.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.navtext.fragments.mvvm.repository.NavTextRepository;

public class NavTextViewModel extends ViewModel {

    private MutableLiveData<String> contentInfo = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();

    private NavTextRepository repository;


    public NavTextViewModel() {
        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(NavTextRepository.class);
    }


    /**
     * Each call replaces contentInfo with a fresh LiveData, and each result goes to the LiveData of
     * its own call; loading and error stay shared across calls.
     */
    public MutableLiveData<String> getContentInfo(String target, String idItem) {
        // Loading is set before the request starts, so observers see true until one of the three
        // callbacks clears it. setValue must run on the main thread, so the repository has to
        // invoke these callbacks there.
        getLoading().setValue(true);
        contentInfo = new MutableLiveData<>();
        final MutableLiveData<String> result = contentInfo;

        repository.getContentInfo(new BaseRepository.ContentInfoListener() {
            @Override
            public void onContentInfoReceived(String responseInfo) {
                result.setValue(responseInfo);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoCacheReceived(String responseInfo) {
                result.setValue(responseInfo) ;
                loading.setValue(false);
            }

            @Override
            public void onContentInfoError(Integer errorCode) {
                // On error only loading and error change, so an observer of the returned content
                // LiveData gets nothing for a failed call.
                loading.setValue(false);
                error.setValue(errorCode);
            }
        },target, idItem);

        return contentInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
