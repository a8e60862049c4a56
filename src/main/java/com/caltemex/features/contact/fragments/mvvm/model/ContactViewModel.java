/*
 * Turns the repository's callback-based content_info request into LiveData. Each getContentInfo
 * call raises the loading flag, starts a new request and returns the same contentInfo instance,
 * which both a cached and a fresh reply fill. Errors go to a separate LiveData, so callers also
 * have to observe getError and getLoading, not only the returned data.
 */
package com.caltemex.features.contact.fragments.mvvm.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.contact.fragments.mvvm.repository.ContactRepository;

/**
 * Loads the contact page (content_info JSON) and exposes it with the loading flag and error code.
 */
public class ContactViewModel extends ViewModel {

    private final MutableLiveData<String> contentInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Integer> error = new MutableLiveData<>();
    private final ContactRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(ContactRepository.class);

    /**
     * Every call sends a new request; because the same LiveData is returned each time, an observer
     * added on an earlier call also receives the later result.
     */
    public MutableLiveData<String> getContentInfo(String keyName, String destinyType) {
        loading.setValue(true);
        repository.getContentInfo(new BaseRepository.ContentInfoListener() {
            @Override
            public void onContentInfoReceived(String response) {
                // setValue must run on the main thread, so the repository has to deliver these
                // callbacks there.
                loading.setValue(false);
                contentInfo.setValue(response);
            }

            @Override
            public void onContentInfoCacheReceived(String response) {
                // A cached reply is published exactly like a fresh one; if both come, observers
                // receive each in turn.
                loading.setValue(false);
                contentInfo.setValue(response);
            }

            @Override
            public void onContentInfoError(Integer responseCode) {
                loading.setValue(false);
                // contentInfo is left as it was, so data from an earlier load stays in it.
                error.setValue(responseCode);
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
