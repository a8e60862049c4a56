/*
 * Requests a menu entry's content text from FormRepository and exposes it as live data that
 * FormFragment observes, together with a loading flag and an integer error code. getContentInfo
 * raises the loading flag and returns the same content holder on every call.
 */
package com.caltemex.features.form.fragments.general.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.form.fragments.general.mvvm.repository.FormRepository;

public class FormFragmentViewModel extends ViewModel {

    private MutableLiveData<String> contentInfo = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();

    private FormRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(FormRepository.class);

    public FormFragmentViewModel() {
    }

    public MutableLiveData<String> getContentInfo(String keyName, String destinyType) {
        loading.setValue(true);

        // Cached and live responses both land in the same holder, so an observer may get the
        // cached text first and the live text after; each path lowers the loading flag.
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
            public void onContentInfoError(Integer errorCode) {
                // The loader is lowered before the error is posted, so error handling such as a
                // logout runs with the loader already hidden.
                loading.setValue(false);
                error.setValue(errorCode);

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
