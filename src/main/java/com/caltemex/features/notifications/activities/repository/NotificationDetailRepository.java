package com.caltemex.features.notifications.activities.repository;

import android.content.Context;
import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.global.models.Notification;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

/**
 * <p> [Notification Detail Repository] In charge about:
 * <p>
 * 1- Handle the request by Retrofit.
 * 2- Receive or not the Response.
 * 3- Notify by Listener the ViewModel.
 **/

public class NotificationDetailRepository extends BaseRepository {

    private static NotificationDetailRepository instance;


    /**
     * Double-checked singleton; instance is not volatile, so the outer check relies on the
     * synchronized block for a consistent read.
     */
    public static NotificationDetailRepository newInstance() {
        if (instance == null) {
            synchronized (NotificationDetailRepository.class) {
                if (instance == null)
                    instance = new NotificationDetailRepository();
            }
        }
        return instance;
    }


    //Constructor
    public NotificationDetailRepository() {

        // Dependencies, including the network client, are injected here; without them
        // getAPICrueNetwork() can't build requests.
        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {

            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);

        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            // Runs when the app instance may be null, so this call can throw instead of
            // restarting.
            AppcrueApplication.getAppInstance().restartApp();
        }

    }


    /**
     * @function getCommercialNotifById(.)
     */

    public void getCommercialNotifById(Context context, int commercialNotificationId, CommNotificationDetailListener listener) {
        // The token is read on every request, so a token refreshed elsewhere is picked up by the
        // next call.
        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        // With no stored token no request is sent and the listener receives an error with no
        // HTTP code.
        if (!StringUtils.isEmptyOrNull(token)) {

            // Handle call of Retrofit.
            getAPICrueNetwork().getCommercialNotificationById(commercialNotificationId, token)
                    .enqueue(new Callback<CommercialNotification>() {
                        @Override
                        public void onResponse(Call<CommercialNotification> call, Response<CommercialNotification> response) {

                            // Only an exact 200 with a body counts as success; other 2xx codes
                            // such as 204 are reported as errors with their HTTP code.
                            if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                                listener.onCommNotificationReceived(response.body());

                            } else {
                                listener.onCommNotificationError(response.code());
                            }

                        }

                        @Override
                        public void onFailure(Call<CommercialNotification> call, Throwable t) {
                            // Network or parsing failures carry no HTTP code, so -1 is sent;
                            // screens handle it like any non-401/409 error.
                            Log.e("NotificationRepository", "onFailure: " + t.getMessage());
                            listener.onCommNotificationError(-1);
                        }
                    });
        } else {
            listener.onCommNotificationError(-1);
        }
    }


    /**
     * @Interface CommNotificationDetailListener()
     * <p>
     * 1- onCommNotificationReceived -> Receive the requested commercial notification.
     * 2- onCommNotificationError -> Receive an error event so it must be handled by ViewModel.
     **/

    public interface CommNotificationDetailListener {
        void onCommNotificationReceived(CommercialNotification commercialNotification);

        void onCommNotificationError(Integer code);
    }


    /**
     * @function getNotifById(.)
     */

    public void getNotifById(Context context, int notificationId, NotificationDetailListener listener) {
        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();

        // Same rule as above: an empty or missing token means no request and an error callback.
        if (!StringUtils.isEmptyOrNull(token)) {

            // ->  Handle call of Retrofit.
            getAPICrueNetwork().getNotificationById(notificationId, token)
                    .enqueue(new Callback<Notification>() {
                        @Override
                        public void onResponse(Call<Notification> call, Response<Notification> response) {

                            // Only an exact 200 with a non-null body reaches
                            // onNotificationReceived.
                            if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                                listener.onNotificationReceived(response.body());

                            } else {
                                listener.onNotificationError(response.code());
                            }

                        }

                        @Override
                        public void onFailure(Call<Notification> call, Throwable t) {
                            Log.e("NotificationRepository", "onFailure: " + t.getMessage());
                            // -1 marks a failure with no HTTP response.
                            listener.onNotificationError(-1);
                        }
                    });
        } else {
            listener.onNotificationError(-1);
        }
    }


    /**
     * @Interface NotificationDetailListener()
     * <p>
     * 1- onNotificationReceived -> Receive the requested notification.
     * 2- onNotificationError -> Receive an error event so it must be handled by ViewModel.
     **/

    public interface NotificationDetailListener {
        void onNotificationReceived(Notification notification);

        void onNotificationError(Integer code);
    }
}
