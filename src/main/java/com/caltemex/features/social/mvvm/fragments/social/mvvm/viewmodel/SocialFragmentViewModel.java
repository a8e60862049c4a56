/*
 * Fetches content info for a social network and id through a repository taken from a factory, and
 * exposes it as LiveData together with loading and error state. getContentInfo raises loading and
 * starts the request. Fresh and cached results both post the content and clear loading. An error
 * clears loading and then posts the error id, so callers observe getLoading and getError alongside
 * the LiveData it returns.
 */
package com.caltemex.features.social.mvvm.fragments.social.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.repository.SocialRepository;

public class SocialFragmentViewModel extends ViewModel {
    private MutableLiveData<String> contentInfo;
    private MutableLiveData<Boolean> loading;
    private MutableLiveData<Integer> error;
    private SocialRepository socialRepository;

    {
        contentInfo = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        error = new MutableLiveData<>();
        socialRepository = RepositoryFactoryEvolution.getInstance().getRepository(SocialRepository.class);
    }

    /**
     * Each call starts a new request but returns the same contentInfo instance, so an observer
     * attached once also sees results of later calls. If the repository reports a cached value and
     * then a fresh one, observers see both in turn. setValue must run on the main thread, so the
     * listener callbacks are expected there.
     */
    public MutableLiveData<String> getContentInfo(String social_network, String social_id) {
        loading.setValue(true);
        socialRepository.getContentInfo(new BaseRepository.ContentInfoListener() {
            @Override
            public void onContentInfoReceived(String content) {
                contentInfo.setValue(content);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoCacheReceived(String content) {
                contentInfo.setValue(content);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoError(Integer error_id) {
                // Loading is cleared before the error is posted, so an error observer already sees
                // loading as false.
                loading.setValue(false);
                error.setValue(error_id);
            }
        }, social_network, social_id);

        return contentInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
