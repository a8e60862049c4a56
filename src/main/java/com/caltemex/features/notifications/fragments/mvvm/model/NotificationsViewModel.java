/*
 * Holds the notifications screen state as LiveData for two feeds, user notifications and
 * commercial notifications, and each feed has its own data, loading and error streams. A fetch
 * method sets loading to true and asks the shared NotificationsRepository for data. Its listener
 * then writes the result or the response code into the matching LiveData and clears loading. Every
 * call returns the same LiveData objects, so observers can subscribe once and see each later
 * update.
 */
package com.caltemex.features.notifications.fragments.mvvm.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.notifications.fragments.mvvm.repository.NotificationsRepository;
import com.caltemex.network.responses.CommercialNotificationsResponse;
import com.caltemex.network.responses.NotificationsResponse;

import net.cyritro.libuniversiacore.PaginationController;

public class NotificationsViewModel extends ViewModel {
    //Notificaciones de usuario.
    private MutableLiveData<NotificationsResponse> userNotifications;
    private MutableLiveData<Boolean> loadingNotifications;
    /**
     * Holds the HTTP status code of a failed user request, or -1 when the request got no response
     * at all.
     */
    private MutableLiveData<Integer> errorNotifications;

    //Notificaciones comerciales.
    private MutableLiveData<CommercialNotificationsResponse> commercialNotifications;
    private MutableLiveData<Boolean> loadingNotifComm;
    /**
     * Holds the HTTP status code of a failed commercial request; -1 means either no response or an
     * OK response with no body.
     */
    private MutableLiveData<Integer> errorNotifComm;

    //Repository.
    private NotificationsRepository repository;


    public NotificationsViewModel() {
        userNotifications = new MutableLiveData<>();
        loadingNotifications = new MutableLiveData<>();
        errorNotifications = new MutableLiveData<>();
        commercialNotifications = new MutableLiveData<>();
        loadingNotifComm = new MutableLiveData<>();
        errorNotifComm = new MutableLiveData<>();
        repository = RepositoryFactoryEvolution.getInstance().getRepository(NotificationsRepository.class);
    }

    public MutableLiveData<NotificationsResponse> getUserNotifications(PaginationController paginationController) {
        // Fetches only when nothing usable is cached: a null value, a null list or an empty list.
        // After a response with, say, 10 items, later calls return the cached LiveData without a
        // request, whatever pagination is passed. An error, a null body or an empty list leaves
        // the cache unusable, so the next call fetches again.
        if (userNotifications.getValue() == null ||
                userNotifications.getValue().mNotificationsList == null ||
                userNotifications.getValue().mNotificationsList.size() == 0) {
            loadingNotifications.setValue(true);
            repository.getUserNotifications(paginationController, new NotificationsRepository.NotificationsListener() {
                @Override
                public void onNotificationsReceived(NotificationsResponse notifications) {
                    // setValue must run on the main thread, so the repository callbacks must be
                    // delivered there. Data is set before loading turns false, so an observer
                    // reacting to loading=false already sees it.
                    userNotifications.setValue(notifications);
                    loadingNotifications.setValue(false);
                }

                @Override
                public void onNotificationsError(Integer responseCode, String errorMessage) {
                    // Here loading clears before the error code is set, the reverse of the order
                    // on the commercial error paths.
                    loadingNotifications.setValue(false);
                    errorNotifications.setValue(responseCode);
                }
            });
        }
        return userNotifications;
    }

    public MutableLiveData<CommercialNotificationsResponse> getCommercialNotifications(PaginationController paginationController) {
        // There is no cache check here: every call starts a new request, and each answer replaces
        // the previous value.
        loadingNotifComm.setValue(true);
        repository.getCommercialNotifications(paginationController, new NotificationsRepository.CommercialNotificationsListener() {
            @Override
            public void onCommercialNotificationsReceived(CommercialNotificationsResponse notifications) {
                if (notifications != null) {
                    commercialNotifications.setValue(notifications);
                } else {
                    Log.e("NotificationsVM", "onCommercialNotificationsReceived: Error response has no DATA");
                    // A null body on an OK response is reported as error -1, the same code the
                    // repository uses for a failure with no response.
                    errorNotifComm.setValue(-1);
                }
                loadingNotifComm.setValue(false);
            }

            @Override
            public void onCommercialNotificationsError(Integer responseCode, String errorMessage) {
                errorNotifComm.setValue(responseCode);
                loadingNotifComm.setValue(false);
            }
        });
        return commercialNotifications;
    }

    public MutableLiveData<Boolean> getLoadingNotifComm() {
        return loadingNotifComm;
    }

    public MutableLiveData<Integer> getErrorNotifComm() {
        return errorNotifComm;
    }

    public MutableLiveData<Boolean> getLoadingNotifications() {
        return loadingNotifications;
    }

    public MutableLiveData<Integer> getErrorNotifications() {
        return errorNotifications;
    }
}
