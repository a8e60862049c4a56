package com.caltemex.features.notifications.activities.model;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.notifications.activities.repository.NotificationDetailRepository;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Notification;

/**
 * @class NotificationsDetailViewModel <p>In charge to manage the Notification Detail Activity information:
 * <p>
 * 1- Initialize the Data Repository of the Notifications/Notifications.
 * 2- Get data from [NotificationDetailRepository] and redirect to [NotificationDetailActivity].
 **/

public class NotificationsDetailViewModel extends ViewModel {

    private MutableLiveData<CommercialNotification> commNotification = new MutableLiveData<>();
    private MutableLiveData<Notification> notification = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();
    private NotificationDetailRepository repository;

    // Constructor
    public NotificationsDetailViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(NotificationDetailRepository.class);
    }

    /**
     * @function getCommNotificationByiD(.)
     * <p>
     * - Opc 1: 0.  Init Loading with true.
     * - Opc 2: 0. Call the Repository Here.
     * - Opc 3: 1.   onSuccess set the new information.
     * - Opc 4: 2.   onFailure shows event about the error.
     **/

    public MutableLiveData<CommercialNotification> getCommNotificationByiD(Context context, int notificationId) {

        //0. Call the Repository Here.
        loading.setValue(true);

        // Both requests share one error LiveData, so an observer of getError() can't tell which
        // request failed.
        repository.getCommercialNotifById(context, notificationId, new NotificationDetailRepository.CommNotificationDetailListener() {

            // 1. onCommNotificationReceived .

            @Override
            public void onCommNotificationReceived(CommercialNotification commNotif) {


                // A success callback with a null body is turned into error -1, the same code used
                // for network failures.
                if (commNotif != null) {
                    commNotification.setValue(commNotif);

                } else {
                    Log.e("NotificationsVM", "onCommercialNotificationsReceived: Error response has no DATA");
                    // Screens treat every code other than 401 and 409 as fatal, so -1 closes the
                    // detail screen.
                    error.setValue(-1);
                }
                // Loading is cleared on both branches so the spinner never stays on after a null
                // body.
                loading.setValue(false);
            }

            // 2. onCommNotificationError .

            @Override
            public void onCommNotificationError(Integer code) {
                error.setValue(code);
                loading.setValue(false);
            }
        });


        // The same LiveData instance is returned on every call, so repeated calls reuse earlier
        // observers and the last value.
        return commNotification;
    }


    public MutableLiveData<Notification> getNotificationByiD(Context context, int notificationId) {

        //0.  Call the Repository Here.

        loading.setValue(true);

        // No null check on the listener; callbacks run on the thread Retrofit delivers to, and
        // setValue needs the main thread.
        repository.getNotifById(context, notificationId, new NotificationDetailRepository.NotificationDetailListener() {

            @Override
            public void onNotificationReceived(Notification notif) {
                if (notif != null) {
                    notification.setValue(notif);
                } else {
                    Log.e("NotificationsVM", "onNotificationsReceived: Error response has no DATA");
                    error.setValue(-1);
                }
                loading.setValue(false);

            }

            @Override
            public void onNotificationError(Integer code) {
                error.setValue(code);
                loading.setValue(false);
            }
        });


        return notification;
    }

    /**
     * @function getLoading()
     * <p>
     * Return if the loading must show or hide.
     **/

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * @function getError()
     * <p>
     * Return the event of error if happens.
     **/
    public MutableLiveData<Integer> getError() {
        return error;
    }
}
