/*
 * Exposes three LiveData streams for the simple-text screen: content JSON, a loading flag and an
 * error code. All three are fed by one repository request per getContentInfo call.
 */
package com.caltemex.features.simpletext.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.simpletext.fragments.mvvm.repository.SimpleTextRepository;

public class SimpleTextViewModel extends ViewModel {

    private MutableLiveData<String> contentInfo = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();
    private SimpleTextRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(SimpleTextRepository.class);

    /**
     * Sets loading to true, starts the repository request and returns the shared contentInfo
     * LiveData at once. The value arrives later through the listener, which must call back on the
     * main thread because setValue is used.
     */
    public MutableLiveData<String> getContentInfo(String keyName, String destinyType) {
        loading.setValue(true);
        repository.getContentInfo(new BaseRepository.ContentInfoListener() {
            @Override
            public void onContentInfoReceived(String response) {
                contentInfo.setValue(response);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoCacheReceived(String response) {
                contentInfo.setValue(response);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoError(Integer code) {
                // Loading is cleared before the error code is posted, so observers hide the loader
                // first and contentInfo keeps its previous value.
                loading.setValue(false);
                error.setValue(code);
            }
        }, keyName, destinyType);
        return contentInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
