/*
 * Routes each incoming push message and each refreshed token either to the TwinPush base service
 * or to a Firebase-based messaging service, based on the TwinPush flag in the loaded app
 * configuration. Both callbacks lazily create one AppFirebaseMessagingService bound to this
 * service and keep it in a field, and notifications that the base service displays are also drawn
 * by that object. When the data model or its configuration is not loaded yet, the base service
 * handles the event, so TwinPush is the default path.
 */
package com.caltemex.utils.pushes.twinpush;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.pushes.firebase.AppFirebaseMessagingService;
import com.twincoders.twinpush.sdk.notifications.PushNotification;
import com.twincoders.twinpush.sdk.services.NotificationIntentService;

public class NotificationIntentServiceWrapper extends NotificationIntentService {

    public static final String TAG = "Notif SRV";
    /**
     * Created by the first onMessageReceived or onNewToken call and reused after that;
     * displayNotification draws through the same instance.
     */
    private AppFirebaseMessagingService messagingService;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (messagingService == null) {
            messagingService = new AppFirebaseMessagingService(this);
        }
        Log.d(TAG, "onMessageReceived: " + remoteMessage);

        // Three outcomes: config missing goes to the base service, a flag of Boolean.TRUE goes to
        // the base service, and a null or false flag with config loaded goes to the Firebase
        // service.
        if (AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig() != null) {
            if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
                super.onMessageReceived(remoteMessage);
            } else {
                messagingService.onMessageReceived(remoteMessage);
            }
        } else {
            super.onMessageReceived(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "NotificationIntentServiceWrapper: onNewToken: " + token);
        if (messagingService == null) {
            messagingService = new AppFirebaseMessagingService(this);
        }
        // Same three-way choice as for messages, so a token reaches only one of the two services.
        if (AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig() != null) {
            if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
                super.onNewToken(token);
            } else {
                messagingService.onNewToken(token);
            }
        } else {
            super.onNewToken(token);
        }

    }

    /**
     * Override this method to change the current message notification view.
     *
     * @param context             - Context which can be used to refer to the environment.
     * @param pushNotificationMsg - PushNotification containing user info.
     */
    @Override
    protected void displayNotification(Context context, PushNotification pushNotificationMsg) {
        // Rendering goes to the shared service rather than to the base class's default view, so
        // TwinPush and Firebase messages can look alike.
        messagingService.showNotification(context, pushNotificationMsg);
    }
}
