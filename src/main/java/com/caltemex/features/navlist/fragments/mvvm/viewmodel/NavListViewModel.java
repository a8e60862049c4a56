/*
 * Exposes loading, error and content LiveData for a nav list screen and fills them from a
 * repository callback. Each getContentInfo call clears the error, raises loading and returns a new
 * content LiveData that this request's callbacks write to. Loading and error are shared across
 * calls, so their observers see every request.
 */
package com.caltemex.features.navlist.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.navlist.fragments.mvvm.repository.NavListRepository;

public class NavListViewModel extends ViewModel {

    private MutableLiveData<String> contentInfo = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();
    private NavListRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(NavListRepository.class);

    /**
     * The cache callback and the network callback both write to the same target, so an observer
     * may get one value from each. setValue, unlike postValue, must run on the main thread.
     */
    public MutableLiveData<String> getContentInfo(String keyname, String destinyType) {
        error.setValue(null);
        loading.setValue(true);
        // Because each call makes a new instance, observers of an earlier result never get this
        // call's data. The target field pins this request's callbacks to it, even if a later call
        // replaces contentInfo.
        contentInfo = new MutableLiveData<>();
        final MutableLiveData<String> target = contentInfo;
        repository.getContentInfo(new BaseRepository.ContentInfoListener() {
            @Override
            public void onContentInfoReceived(String contentInfoJson) {
                target.setValue(contentInfoJson);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoCacheReceived(String contentInfoJson) {
                target.setValue(contentInfoJson);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoError(Integer responseCode) {
                // Loading is cleared before the code is published, and the content LiveData is
                // left unchanged on error.
                loading.setValue(false);
                error.setValue(responseCode);
            }
        }, keyname, destinyType);
        return contentInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
