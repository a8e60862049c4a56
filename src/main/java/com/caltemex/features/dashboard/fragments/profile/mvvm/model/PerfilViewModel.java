/*
 * Exposes notification data, a loading flag and an error code as LiveData for a profile screen,
 * filled by a repository call. getUserNotifications sets loading to true, starts the request and
 * returns the same notifications object on every call. Observers attached once therefore see each
 * later response.
 */
package com.caltemex.features.dashboard.fragments.profile.mvvm.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.dashboard.fragments.profile.mvvm.repository.ProfileRepository;
import com.caltemex.network.responses.NotificationsResponse;

public class PerfilViewModel extends ViewModel {

    private MutableLiveData<NotificationsResponse> notifications;
    private MutableLiveData<Boolean> loading;
    private MutableLiveData<Integer> error;
    private ProfileRepository repository;

    public PerfilViewModel() {
        this.notifications = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(ProfileRepository.class);
    }

    public MutableLiveData<NotificationsResponse> getUserNotifications() {
        loading.setValue(true);

        repository.getUserNotifications(new ProfileRepository.ProfileNotifListener() {
            @Override
            public void onNotificationsReceived(NotificationsResponse response) {
                // The data is set before loading turns false, so an observer reacting to loading
                // becoming false already finds the response.
                notifications.setValue(response);
                loading.setValue(false);
            }

            @Override
            public void onNotificationsError(Integer error) {
                loading.setValue(false);
                // The outer-class qualifier is needed because the callback parameter named error
                // hides the field. The value is an HTTP status code, or -1 from the repository.
                PerfilViewModel.this.error.setValue(error);
            }
        });

        return notifications;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }

}
