/*
 * Issues asynchronous profile requests through Retrofit and reports the outcomes through two
 * listener interfaces, one for notifications and one for tag synchronisation. Requests are built
 * by the shared RequestManager and sent through the inherited network client. Errors are reported
 * as an HTTP status code, or as -1 when the call failed or threw. A single instance is shared,
 * created lazily with double-checked locking.
 */
package com.caltemex.features.dashboard.fragments.profile.mvvm.repository;

import android.util.Log;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.SynchroTagsRequest;
import com.caltemex.network.requests.UserNotificationsRequest;
import com.caltemex.network.responses.NotificationsResponse;
import com.caltemex.network.responses.SyncTagsResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileRepository extends BaseRepository {
    private static ProfileRepository instance;

    public static ProfileRepository newInstance(){
        if(instance == null){
            synchronized (ProfileRepository.class){
                if(instance == null){
                    instance = new ProfileRepository();
                }
            }
        }
        return instance;
    }

    public void getUserNotifications(ProfileNotifListener listener) {
        try {
            final UserNotificationsRequest notificationsRequest = RequestManager.getInstance().getRequest(UserNotificationsRequest.class);

            getAPICrueNetwork().getUserNotifications(notificationsRequest).enqueue(new Callback<NotificationsResponse>() {
                @Override
                public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                    // Only a 200 counts as an answer; any other status, such as 404, is reported
                    // as its own code.
                    if (response.code()==HttpURLConnection.HTTP_OK) {
                        if (listener != null){
                            final NotificationsResponse notificationsResponse = response.body();

                            if (notificationsResponse != null) {
                                // The access token in the body is stored before the list is
                                // checked, so it is kept even when the call then reports an error.
                                AppCrueCryptedPrefs.getInstance().saveBackendToken(notificationsResponse.mAccessToken);

                                // A 200 whose list is null or empty is reported as error 200
                                // rather than as received data.
                                if (notificationsResponse.mNotificationsList != null && notificationsResponse.mNotificationsList.size()>0){
                                    listener.onNotificationsReceived(response.body());
                                } else {
                                    call.cancel();
                                    listener.onNotificationsError(response.code());
                                }
                            } else {
                                listener.onNotificationsError(response.code());
                            }
                        }

                    } else {
                        call.cancel();
                        listener.onNotificationsError(response.code());
                    }

                    // Runs after every response, whichever branch was taken; onFailure also calls
                    // it, before notifying the listener.
                    clearPendingNotifications();
                }

                @Override
                public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                    clearPendingNotifications();
                    Log.e("ProfileRepository","onFailure: " +t.getMessage());
                    listener.onNotificationsError(-1);
                }
            });


        } catch (Exception e) {
            // Failures while building or enqueuing the request land here and report -1, the same
            // as a network failure.
            Log.e("ProfileRepository","onFailure: " +e.getMessage());
            listener.onNotificationsError(-1);
        }
    }



    public void updateUserTagsProfile(ProfileSyncListener listener) {
        SynchroTagsRequest request = RequestManager.getInstance().getRequest(SynchroTagsRequest.class);

        getAPICrueNetwork().postSynchronizeUserTags(request).enqueue(new Callback<SyncTagsResponse>() {
            @Override
            public void onResponse(Call<SyncTagsResponse> call, Response<SyncTagsResponse> response) {
                // Success needs both a 200 and a body; a 200 with no body reports error 200.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    Log.i("ProfileRepository", "updateUserTagsProfile: Success");
                    listener.onProfileUpdated(response.body());
                } else {
                    Log.w("ProfileRepository", "updateUserTagsProfile: Error(" + response.code() + ")");
                    listener.onProfileError(response.code());
                }
            }

            @Override
            public void onFailure(Call<SyncTagsResponse> call, Throwable t) {
                Log.e("ProfileRepository", "updateUserTagsProfile: Failed network -> " + t.getMessage());
                // A network failure reports -1, matching getUserNotifications.
                listener.onProfileError(-1);
            }
        });
    }

    /**
     * Callbacks for getUserNotifications; the error value carries an HTTP status or -1.
     */
    public interface ProfileNotifListener {
        void onNotificationsReceived(NotificationsResponse response);
        void onNotificationsError(Integer error);
    }

    public interface ProfileSyncListener {
        void onProfileUpdated(SyncTagsResponse response);
        void onProfileError(Integer error);
    }
}
