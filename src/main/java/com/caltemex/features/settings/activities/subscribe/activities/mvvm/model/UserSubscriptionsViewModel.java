/*
 * Holds the subscription screen's state as LiveData: the categories response, a loading flag and
 * an error code. getSubscriptionCategories raises the loading flag, asks the repository, and on
 * reply fills either the categories or the error before lowering the flag.
 * updateCategorySubcription uses the same loading flag but reports its result only to the caller's
 * listener. setValue can be used inside the repository callbacks because Retrofit on Android
 * delivers them on the main thread.
 */
package com.caltemex.features.settings.activities.subscribe.activities.mvvm.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.settings.activities.subscribe.activities.mvvm.repository.UserSubscriptionsRepository;
import com.caltemex.network.responses.UserSubcriptionsResponse;

public class UserSubscriptionsViewModel extends ViewModel {
    public static final String TAG = "EditSubscriptionsVM";

    private UserSubscriptionsRepository repository;
    private MutableLiveData<UserSubcriptionsResponse> categoriesLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    /**
     * Holds an HTTP status, or -1 when there was no usable response.
     */
    private MutableLiveData<Integer> errorLiveData = new MutableLiveData<>();

    public UserSubscriptionsViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(UserSubscriptionsRepository.class);
    }

    public MutableLiveData<UserSubcriptionsResponse> getSubscriptionCategories() {
        loadingLiveData.setValue(true);
        // A fresh LiveData for each load, so each caller observes only this request; the callback
        // writes to whichever instance the field holds when the reply arrives.
        categoriesLiveData = new MutableLiveData<>();
        repository.getSubscriptionCategories(new UserSubscriptionsRepository.SubscriptionCategoriesListener() {
            @Override
            public void onSubscriptionCategoriesReceived(UserSubcriptionsResponse data) {
                if (data != null) {
                    categoriesLiveData.setValue(data);
                } else {
                    Log.e(TAG, "getSubscriptionCategories: Error response has no DATA");
                    // -1 matches the repository's code for a failed request, so the activity
                    // handles both in the same way.
                    errorLiveData.setValue(-1);
                }
                // Lowered in both branches, so the loader hides whatever the outcome.
                loadingLiveData.setValue(false);
            }

            @Override
            public void onSubscriptionCategoriesError(Integer error) {
                errorLiveData.setValue(error);
                loadingLiveData.setValue(false);
            }
        });
        return categoriesLiveData;
    }

    /**
     * Errors go only to the listener, not to errorLiveData, so the list stays visible when an
     * update fails.
     */
    public void updateCategorySubcription(String categoryKey, boolean acceptation, SubscribeToCategoryListener listener) {
        loadingLiveData.setValue(true);
        repository.updateCategory(categoryKey, acceptation, new UserSubscriptionsRepository.SubscribeCategoryListener() {
            @Override
            public void onUpdateSubscriptionSuccess(Integer status) {
                listener.onSuccess(status);
                loadingLiveData.setValue(false);
            }

            @Override
            public void onUpdateSubscriptionError(Integer code) {
                listener.onError(code);
                loadingLiveData.setValue(false);
            }
        });
    }

    public MutableLiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    public MutableLiveData<Integer> getError() {
        return errorLiveData;
    }

    /**
     * onSuccess gets the HTTP status, 200 from the repository; onError gets the status or -1.
     */
    public interface SubscribeToCategoryListener {
        void onSuccess(Integer code);

        void onError(Integer code);
    }
}
