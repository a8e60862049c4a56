// Stand-in for the TwinPush push SDK (not served by any registry): the messaging service that turns each received
// message into a PushNotification (keys "tp_id", "tp_rich_url"; title and message from the message's notification
// or from its data; every data entry is a custom property, among them the "tp_tags" and "tp_labels" that the inbox
// filters by), keeps it in the inbox and displays it.
package com.twincoders.twinpush.sdk.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.twincoders.twinpush.sdk.TwinPushSDK;
import com.twincoders.twinpush.sdk.entities.InboxNotification;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.Date;
import java.util.Map;

public class NotificationIntentService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "twinpush_default_channel";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : data.get("title");
        String message = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : data.get("message");
        String id = data.get("tp_id") != null ? data.get("tp_id") : remoteMessage.getMessageId();
        PushNotification notification = new PushNotification(id, title, message, data.get("tp_rich_url"),
                new Date(remoteMessage.getSentTime() > 0 ? remoteMessage.getSentTime() : System.currentTimeMillis()), data);
        TwinPushSDK.getInstance(this).addToInbox(new InboxNotification(notification));
        displayNotification(this, notification);
    }

    @Override
    public void onNewToken(String token) {
        TwinPushSDK.getInstance(this).setPushToken(token);
    }

    /** Shows the notification in the status bar; subclasses replace the view. */
    protected void displayNotification(Context context, PushNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(notification.getId() != null ? notification.getId().hashCode() : 0,
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getMessage())
                        .build());
    }
}
