/*
 * Fetches data for the notifications screen from three sources and reports each result through a
 * listener interface. Two methods build a UserNotificationsRequest from the pagination settings
 * and send it through the Retrofit API from BaseRepository. They store the access token of each OK
 * body as the backend token, hand the body or the status code to their listener, and call
 * clearPendingNotifications after every answer. A third method asks the TwinPush SDK for a page of
 * the user's inbox. The in-flight Retrofit calls are kept on a single static instance that
 * newInstance creates lazily.
 */
package com.caltemex.features.notifications.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.UserNotificationsRequest;
import com.caltemex.network.responses.CommercialNotificationsResponse;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.twincoders.twinpush.sdk.communications.requests.notifications.GetInboxRequest;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.net.HttpURLConnection;
import java.util.List;

import net.cyritro.libuniversiacore.PaginationController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsRepository extends BaseRepository {

    /**
     * Shared instance; the fetch methods store their Call objects on it, not on this, so
     * newInstance must have run before any fetch.
     */
    private static NotificationsRepository instance;
    //Calls.
    private Call<NotificationsResponse> userNotificationsCall;
    private Call<CommercialNotificationsResponse> commercialNotificationsCall;

    /**
     * Double-checked lazy creation: the outer check skips the lock once the instance exists, and
     * the inner one stops two threads that both saw null from creating two instances.
     */
    public static NotificationsRepository newInstance() {
        if (instance == null) {
            synchronized (NotificationsRepository.class) {
                if (instance == null) {
                    instance = new NotificationsRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Dependencies come from the application's component injection, which only happens when both
     * the application instance and its component exist.
     */
    public NotificationsRepository() {
        if (AppcrueApplication.getAppInstance() != null &&
                AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " +
                    (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }
    }


    public void getUserNotifications(PaginationController paginationController, final NotificationsListener notificationsListener) {
        UserNotificationsRequest userNotificationsRequest = RequestManager.getInstance().getRequest(UserNotificationsRequest.class);
        // A null controller leaves the request's pagination params untouched; otherwise the
        // controller's current pagination is copied into the request.
        if (paginationController != null) {
            userNotificationsRequest.setPaginationParams(paginationController.getPagination());
        }
        userNotificationsRequest.setTeachers(false);
        instance.userNotificationsCall = getAPICrueNetwork().getUserNotifications(userNotificationsRequest);
        instance.userNotificationsCall.enqueue(new Callback<NotificationsResponse>() {
            @Override
            public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // takes the error path with that code.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (notificationsListener != null) {
                        NotificationsResponse notificationsResponse = response.body();
                        if (notificationsResponse != null) {
                            // Each OK body carries an access token that replaces the stored
                            // backend token before the listener runs.
                            AppCrueCryptedPrefs.getInstance().saveBackendToken(notificationsResponse.mAccessToken);
                        }
                        // The listener gets the body even when it is null, so callers must handle
                        // a null response.
                        notificationsListener.onNotificationsReceived(response.body());
                    }
                } else {
                    call.cancel();
                    if (notificationsListener != null) {
                        notificationsListener.onNotificationsError(response.code(), "Response code is: " + response.code());
                    }
                }
                // Runs after both success and error responses, once the listener has returned.
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                clearPendingNotifications();
                // A transport failure with no HTTP answer is reported as code -1 with the
                // exception message.
                notificationsListener.onNotificationsError(-1, t.getMessage());
            }

        });
    }

    /**
     * Same flow as getUserNotifications, but on the commercial endpoint and with its own listener
     * type.
     */
    public void getCommercialNotifications(PaginationController paginationController, final CommercialNotificationsListener commNotificationsListener) {
        UserNotificationsRequest userNotificationsRequest = RequestManager.getInstance().getRequest(UserNotificationsRequest.class);
        if (paginationController != null) {
            userNotificationsRequest.setPaginationParams(paginationController.getPagination());
        }
        userNotificationsRequest.setTeachers(false);
        instance.commercialNotificationsCall = getAPICrueNetwork().getCommercialNotifications(userNotificationsRequest);
        instance.commercialNotificationsCall.enqueue(new Callback<CommercialNotificationsResponse>() {
            @Override
            public void onResponse(Call<CommercialNotificationsResponse> call, Response<CommercialNotificationsResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (commNotificationsListener != null) {
                        CommercialNotificationsResponse notificationsResponse = response.body();
                        if (notificationsResponse != null) {
                            AppCrueCryptedPrefs.getInstance().saveBackendToken(notificationsResponse.mAccessToken);
                        }
                        commNotificationsListener.onCommercialNotificationsReceived(response.body());
                    }
                } else {
                    call.cancel();
                    commNotificationsListener.onCommercialNotificationsError(response.code(), "Response code is: " + response.code());
                }
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<CommercialNotificationsResponse> call, Throwable t) {
                clearPendingNotifications();
                commNotificationsListener.onCommercialNotificationsError(-1, t.getMessage());
            }
        });
    }

    public void getUserInbox(TwinPushUtils twinPushUtils, PaginationController paginationController, List<String> tags, List<String> labels, final UserInboxListener listener) {
        // The block and rows of the current pagination select the inbox page, so the controller
        // must not be null here, unlike in the other two fetches.
        twinPushUtils.getTwinPushSDK().getUserInbox(paginationController.getPagination().getBlock(), paginationController.getPagination().getRows(), tags, labels, new GetInboxRequest.Listener() {
            @Override
            public void onError(Exception e) {
                listener.onUserInboxListenerError(e);
            }

            @Override
            public void onSuccess(List<InboxNotification> list, int i) {
                // A null list reports nothing, so the listener then gets neither callback; the int
                // count passed by the SDK is ignored.
                if (list != null) {
                    listener.onUserInboxListenerReceived(list);
                }
            }
        });
    }

    public interface NotificationsListener {
        void onNotificationsReceived(NotificationsResponse notifications);

        void onNotificationsError(Integer responseCode, String errorMessage);
    }

    public interface CommercialNotificationsListener {
        void onCommercialNotificationsReceived(CommercialNotificationsResponse notifications);

        void onCommercialNotificationsError(Integer responseCode, String errorMessage);
    }

    public interface UserInboxListener {
        void onUserInboxListenerReceived(List<InboxNotification> list);

        void onUserInboxListenerError(Exception e);
    }
}
