/*
 * Turns Firebase Cloud Messaging pushes and TwinPush notifications into system notifications and
 * records which kind of pending content arrived. onMessageReceived stores the data payload in the
 * messageData field, adds the notification body under "body", builds a FirebaseNotification and
 * passes it to showNotification. On Android O and later that method first creates a channel for
 * the message, then persists a pending flag and displays the notification. The Firebase persist
 * and display steps read messageData, so onMessageReceived must have run on the same instance
 * first. TwinPush notifications come in through the other showNotification overload, which uses an
 * existing channel and builds its tap intent from the "target" custom property.
 */
package com.caltemex.utils.pushes.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.caltemex.R;
import com.caltemex.features.start.StartActivity;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.texts.HtmlParser;
import com.twincoders.twinpush.sdk.logging.Ln;
import com.twincoders.twinpush.sdk.logging.Strings;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueBusUiEvent;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Extends FirebaseMessagingService but also wraps a second service instance, which supplies the
 * application context, the notification builder context and the context of the StartActivity
 * intents.
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    //EVENT KEY BUNDLE USED TO NOTIFY FIREBASE NOTIFICATION PERSISTENCE Actions
    public static final String FIREBASE_NOTIFICATION_EVENT_KEY = "FIREBASE_NOTIFICATION";
    /**
     * Bundle key under which persistTwinpushNotification puts the serialized PushNotification in
     * the "update_screen" bus event.
     */
    public static final String TWINPUSH_NOTIFICATION_EVENT_KEY = "TWINPUSH_FIREBASE_NOTIFICATION";
    /**
     * Data-payload key that onMessageReceived fills with the notification body, or with an empty
     * string when the message has no notification part; displayFirebaseNotification reads the text
     * back from this key.
     */
    public static final String NOTIFICATION_SUBTITLE_KEY = "body";
    /**
     * Intent extra that carries every non-"general" FirebaseNotification to StartActivity.
     */
    public static final String EXTRA_FIREBASE_NOTIFICATION = "firebase_notification";
    /**
     * TwinPush custom property whose value picks both the tap intent and the pending-notification
     * flag.
     */
    public static final String TWINPUSH_TARGET_PROPERTY = "target";
    public static final String TAG = "FirebaseMsgService";

    /**
     * Reassigned by each showNotification call; displayFirebaseNotification posts through it, so
     * it must be set before display.
     */
    private NotificationManager notificationManager;

    /**
     * Data payload of the last received Firebase message.
     */
    private Map<String, String> messageData;
    /**
     * Context source for notification builders and StartActivity intents;
     * displayFirebaseNotification uses it instead of its own context argument.
     */
    private final FirebaseMessagingService firebaseService;


    public AppFirebaseMessagingService(FirebaseMessagingService firebaseService) {
        this.firebaseService = firebaseService;
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        FirebaseNotification messageInputContent;
        // Stored in a field because persistFirebaseNotification and displayFirebaseNotification
        // read it later, and the body is read from here rather than from the FirebaseNotification.
        messageData = remoteMessage.getData();

        String messageId;

        Log.i(TAG, "onMessageReceived: " + "RemoteMessage -> " + Arrays.asList(messageData));

        // Puts the visible body into the data map so that display can read it under
        // NOTIFICATION_SUBTITLE_KEY; a data-only message gives an empty body.
        messageData.put(NOTIFICATION_SUBTITLE_KEY, remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : "");

        String target = messageData.get("target");
        messageId = messageData.get("message_id");

        // The "target" key selects the payload shape: with it, the five-argument constructor
        // carries target and target_id; without it, the four-argument one carries object_type and
        // leaves target type null.
        if (target != null) {
            String targetId = messageData.get("target_id");
            String alert = messageData.get("alert");
            String title = messageData.get("title");

            messageInputContent = new FirebaseNotification(
                    messageId,
                    target,
                    targetId,
                    alert,
                    title
            );
        } else {
            // In this branch the target type stays null, so channel naming and the intent request
            // code fall back to the object type, and persistFirebaseNotification matches none of
            // its cases.
            String objectType = messageData.get("object_type");
            String title = messageData.get("title");
            String alert = messageData.get("alert");

            messageInputContent = new FirebaseNotification(
                    messageId,
                    objectType,
                    alert,
                    title
            );
        }
        // Uses the wrapped service's application context, not this instance's own.
        showNotification(firebaseService.getApplicationContext(), messageInputContent);

    }


    /**
     * Called when a new Firebase token is generated or the existing one changes.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Only logs the token; nothing here stores or sends it.
        Log.d(this.getClass().getSimpleName(), "FIREBASE_TOKEN: onTokenRefresh: " + token);

    }

    /**
     * Show NOC push notification
     */
    public void showNotification(Context context, FirebaseNotification notification) {
        // Refreshed on every call so displayFirebaseNotification, which runs later, has a manager.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; below that the builder's channel id is ignored
        // and no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i(getClass().getSimpleName(), "Creating NotificationChannel");
            assert notificationManager != null;
            // Creates one channel per message id, so each distinct target or message id shows up
            // as its own channel in system settings.
            NotificationChannel notificationChannel = buildNotificationChannel(context, notification);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Persist notification
        persistFirebaseNotification(notification);

        // Display push notification

        displayFirebaseNotification(context, notification);
    }

    /**
     * Show TWINPUSH push notification
     */
    public void showNotification(Context context, PushNotification notification) {
        // No channel is created on this path; displayTwinpushNotification relies on a channel
        // named in the payload or on the default resource id.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Persist notification
        persistTwinpushNotification(notification);

        // Display twinpush notification
        displayTwinpushNotification(context, notification);
    }

    /**
     * Builds the corresponding notification channel based on OS version and content
     */
    private NotificationChannel buildNotificationChannel(Context context, FirebaseNotification notification) {
        NotificationChannel notificationChannel;

        // Case-sensitive comparison, unlike persistFirebaseNotification, so "Commercial_Message"
        // gets the general description here but counts as commercial there.
        boolean isCommercialMessage = "commercial_message".equals(notification.getTargetType()) ||
                "commercial_notification".equals(notification.getTargetType()) ||
                "commercial_notifications_list".equals(notification.getTargetType());

        String commercialChannelDescription = context.getResources().getString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION_COMMERCIAL);
        String channelDescription = context.getString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION);

        // Callers reach this method only on Android O or later, so the N check below always passes
        // and the channel is always created with high importance.
        int importance = NotificationManager.IMPORTANCE_NONE;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }

        // Channel id comes from target_id when it parses as an integer; a non-numeric target_id is
        // caught and leaves -1.
        int notificationId = -1;
        try {
            notificationId = notification.getTargetId() != null ? Integer.parseInt(notification.getTargetId()) : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to message_id, which is parsed without a catch, so a non-numeric message_id
        // throws out of the method. Example: target_id null, message_id "7" gives channel "7";
        // both null give "-1".
        if (notificationId == -1) {
            notificationId = notification.getMessageId() != null ? Integer.parseInt(notification.getMessageId()) : -1;
        }

        // Channel name is the target type, or the object type for payloads that had no "target"
        // key.
        String targetType = notification.getTargetType() != null ? notification.getTargetType() : notification.getObjectType();

        // The id derivation matches the one in displayFirebaseNotification, so the builder posts
        // to the channel created here.
        notificationChannel = new NotificationChannel(String.valueOf(notificationId),
                targetType,
                importance);

        notificationChannel.setDescription(isCommercialMessage ? commercialChannelDescription : channelDescription);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        return notificationChannel;
    }

    @SuppressLint({"UnspecifiedImmutableFlag", "VisibleForTests"})
    private void displayFirebaseNotification(Context context, FirebaseNotification notification) {
        // Intent that is the responsible to navigate to the StartActivity when the user taps the push notification
        
        PendingIntent pendingIntent = getFirebaseContentIntent(firebaseService, notification);

        // Same derivation as buildNotificationChannel, so the builder's channel id and the posted
        // notification id agree with the channel just created.
        int notificationId = -1;
        try {
            notificationId = notification.getTargetId() != null ? Integer.parseInt(notification.getTargetId()) : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Parsed even when target_id is valid, so a non-numeric message_id throws here whatever
        // the target_id is.
        int messageId = -1;
        messageId = notification.getMessageId() != null ? Integer.parseInt(notification.getMessageId()) : -1;

        HtmlParser.TextViewParams parseHtmlTitle =
                new HtmlParser.TextViewParams(
                        null,
                        null,
                        null,
                        notification.getTitle()
                );

        HtmlParser.TextViewParams parseHtmlBody =
                new HtmlParser.TextViewParams(
                        null,
                        null,
                        null,
                        messageData.get(NOTIFICATION_SUBTITLE_KEY)
                );


        // BigTextStyle repeats the body so that long text expands, and the notification is marked
        // as summary of a group named after the app.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                firebaseService,
                String.valueOf(
                        notificationId != -1 ?
                                notificationId :
                                messageId
                )
        )
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(HtmlParser.setTextViewHTML(parseHtmlTitle, context, null, "Produccion", false, false))
                .setContentText(HtmlParser.setTextViewHTML(parseHtmlBody, context, null, "Produccion", false, false))
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(HtmlParser.setTextViewHTML(parseHtmlBody, context, null, "Produccion", false, false)))
                .setColor(context.getResources().getColor(R.color.appCrueColorPrimary))
                .setColorized(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
                .setGroup(context.getString(R.string.appcrue_name))
                .setGroupSummary(true);

        // Example: target_id "42" and message_id "7" give id 42; a later push with target_id "42"
        // replaces this notification instead of adding another.
        int finalNotificationId = notificationId == -1 ? messageId : notificationId;
        notificationManager.notify(finalNotificationId, builder.build());
    }

    protected void displayTwinpushNotification(Context context, PushNotification notification) {

        PendingIntent pendingIntent = getTwinpushContentIntent(context, notification);

        String title;

        // A null or whitespace-only title falls back to the application label.
        if (notification.getTitle() == null || notification.getTitle().trim().length() == 0) {
            title = context.getString(context.getApplicationInfo().labelRes);
        } else {
            title = notification.getTitle();
        }

        // The payload may name its channel; an empty or missing value uses the default channel id
        // resource.
        String channelId = (String) notification.getCustomProperties().get("tp_channel_id");
        if (Strings.isEmpty(channelId)) {
            channelId = context.getString(R.string.twinPush_default_channel_id);
        }

        // Posts nothing and only logs an error when no channel id is available.
        if (channelId != null) {
            HtmlParser.TextViewParams parseHtmlTitle =
                    new HtmlParser.TextViewParams(
                            null,
                            null,
                            null,
                            title
                    );

            HtmlParser.TextViewParams parseHtmlMessage =
                    new HtmlParser.TextViewParams(
                            null,
                            null,
                            null,
                            notification.getMessage()
                    );

            // A non-empty "url_image" switches from expanded text to a big picture, and the same
            // URL also sets the large icon.
            String imageUrl = (String) notification.getCustomProperties().get("url_image");

            // The expanded picture hides the large icon, so the image shows only once when
            // expanded.
            NotificationCompat.Style style = imageUrl != null && !imageUrl.isEmpty() ?
                    new NotificationCompat.BigPictureStyle()
                            .bigPicture(BitmapsUtils.getBitmapFromURL(imageUrl))
                            .bigLargeIcon(null) :
                    new NotificationCompat.BigTextStyle()
                            .bigText(HtmlParser.setTextViewHTML(parseHtmlMessage, context, null, "Produccion", false, false));

            // getBitmapFromURL is called once for the style and again for the large icon, so each
            // image URL is fetched twice.
            Notification builtNotification = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(HtmlParser.setTextViewHTML(parseHtmlTitle, context, null, "Produccion", false, false))
                    .setContentText(HtmlParser.setTextViewHTML(parseHtmlMessage, context, null, "Produccion", false, false))
                    .setTicker(notification.getMessage())
                    .setSmallIcon(R.drawable.ic_tp_notification)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_SOUND)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setStyle(style)
                    .setLargeIcon(imageUrl != null && !imageUrl.isEmpty() ? BitmapsUtils.getBitmapFromURL(imageUrl) : null)
                    .setStyle(style)
                    .build();

            NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
            // The id is the hash of the TwinPush id, so a repeated id replaces the earlier
            // notification.
            mNotificationManager.notify(notification.getId().hashCode(), builtNotification);
        } else {
            Ln.e("ERROR: Notification not displayed. Notification channel can not be null");
        }
    }

    /**
     * Returns the {@link PendingIntent} that is going to be used when the user touches the NOC notification.
     *
     * @param context      The {@link Context}.
     * @param notification The {@link FirebaseNotification} object.
     * @return The {@link PendingIntent} that is sent to the {@link StartActivity}.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    protected PendingIntent getFirebaseContentIntent(Context context, FirebaseNotification notification) {
        PendingIntent pendingIntent;

        Log.i(TAG, "getFirebaseContentIntent: is Called");

        // Intent to open the StartActivity when the user taps the push notification
        Intent intent = new Intent(firebaseService, StartActivity.class);

        // A "general" target uses the NOTIFICATION_GENERAL_KEY extra; every other target, and a
        // null target, uses EXTRA_FIREBASE_NOTIFICATION.
        if (notification.getTargetType() != null) {
            if (notification.getTargetType().equals("general")) {
                intent.putExtra("NOTIFICATION_GENERAL_KEY", notification);
            } else {
                intent.putExtra(EXTRA_FIREBASE_NOTIFICATION, notification);
            }
        } else {
            intent.putExtra(EXTRA_FIREBASE_NOTIFICATION, notification);
            Log.w(TAG, "TargetType is null");
        }

        // NEW_TASK is needed because the activity can be started from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the hash of the target or object type, and a null value gives 0.
        // With FLAG_CANCEL_CURRENT, a newer notification of the same type cancels the older one's
        // PendingIntent, so tapping the older notification no longer opens StartActivity.
        pendingIntent =
                PendingIntent.getActivity(
                        context,
                        Objects.hashCode(notification.getTargetType() != null ? notification.getTargetType() : notification.getObjectType()),
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                );

        return pendingIntent;
    }

    protected PendingIntent getTwinpushContentIntent(Context context, PushNotification notification) {

        Log.i(TAG, "getTwinpushContentIntent: is Called");

        // A missing "target" property gives null, which buildTwinpushIntent sends to the default
        // StartActivity intent.
        String targetType = (String) notification.getCustomProperties().get(TWINPUSH_TARGET_PROPERTY);

        Intent intent = buildTwinpushIntent(targetType, notification);

        // Request code is the hash of the TwinPush id, so only a notification with the same id
        // replaces this PendingIntent.
        if (intent != null) {
            return PendingIntent.getActivity(
                    context,
                    notification.getId().hashCode(),
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
            );
        }

        return null;
    }

    private Intent buildTwinpushIntent(String targetType, PushNotification pushNotification) {
        Intent intent;
        // targetType is checked before the switch because switching on a null String throws
        // NullPointerException.
        Log.i(TAG, "setupIntentParametersByDestinyType: targettype: " + targetType + ", pushNotification: " + pushNotification.toString());
        // Intent to open the StartActivity when the user taps the push notification
        if (targetType != null) {
            switch (targetType) {
                case "general":
                    intent = new Intent(firebaseService, StartActivity.class);
                    intent.putExtra("NOTIFICATION_GENERAL_KEY", pushNotification);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setAction("con.twincoders.twinpush.sdk.PUSH_NOTIFICATION_OPENED");
                    break;
                // Opens target_id as a URI in an external viewer; without target_id the VIEW
                // intent has no data.
                case "webview_external":
                    intent = new Intent(Intent.ACTION_VIEW);
                    if (pushNotification.getCustomProperties().get("target_id") != null) {
                        intent.setData(Uri.parse((String) pushNotification.getCustomProperties().get("target_id")));
                    }
                    break;
                // Unknown targets behave like a null target: StartActivity gets the push under the
                // "notification" extra and the task is cleared.
                default:
                    intent = new Intent(firebaseService, StartActivity.class);
                    intent.putExtra("notification", pushNotification);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setAction("con.twincoders.twinpush.sdk.PUSH_NOTIFICATION_OPENED");
                    break;
            }
        } else {
            Log.w(TAG, "Custom property targetType is null");
            intent = new Intent(firebaseService, StartActivity.class);
            intent.putExtra("notification", pushNotification);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction("con.twincoders.twinpush.sdk.PUSH_NOTIFICATION_OPENED");
        }

        return intent;
    }

    /**
     * Marks the pending notifications matching the target type and posts an update event.
     *
     * @param firebaseNotification {@link FirebaseNotification}
     */
    private void persistFirebaseNotification(FirebaseNotification firebaseNotification) {
        String pendingNotifications = "";

        // To be posted on the AppCrueBus
        Bundle bundle = new Bundle();

        // Without a stored payload nothing is persisted or posted, which happens when
        // showNotification is called before any onMessageReceived.
        if (messageData != null) {
            Log.i(TAG, "persistAndNotifyEvent: " + messageData.toString());

            // Only the target type is checked, so object-type payloads, whose target type is null,
            // match no case and post no event.
            String targetVar = firebaseNotification.getTargetType();
            firebaseNotification.getObjectType();

            // Each recognised target type sets one pending flag in the encrypted preferences:
            // commercials, notifications or promotions; any other value sets nothing.
            if (
                    "commercial_message".equalsIgnoreCase(targetVar) ||
                            "commercial_notification".equalsIgnoreCase(targetVar) ||
                            "commercial_notifications_list".equalsIgnoreCase(targetVar)
            ) {
                pendingNotifications = "commercial";
                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS);
            } else if (
                    "notification".equalsIgnoreCase(targetVar) ||
                            "notifications_list".equalsIgnoreCase(targetVar)
            ) {
                pendingNotifications = "notification";
                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
            } else if (
                    "promotions_list".equalsIgnoreCase(targetVar) ||
                            "promotion".equalsIgnoreCase(targetVar)
            ) {
                pendingNotifications = "promotion";
                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_PROMOS);
            }

            // The "update_screen" event is posted only when a flag was set, and it carries the
            // FirebaseNotification as a Parcelable.
            if (!StringUtils.isEmptyOrNull(pendingNotifications)) {
                Log.d(TAG, "persistFirebaseNotification: -> " + "Persisted firebase " + pendingNotifications + " pending " + "notifications");
                bundle.putParcelable(FIREBASE_NOTIFICATION_EVENT_KEY, firebaseNotification);
                AppCrueBus.postEvent(new AppCrueBusUiEvent("update_screen", bundle));
            }
        }
    }

    /**
     * Sets the same pending flags as persistFirebaseNotification, keyed on the TwinPush "target"
     * property, and adds a "general" case. The event carries the PushNotification as a
     * Serializable.
     */
    private void persistTwinpushNotification(PushNotification pushNotification) {
        // To be posted on the AppCrueBus
        Bundle bundle = new Bundle();

        if (pushNotification != null) {
            String pendingNotifications = "";

            String targetVar = (String) pushNotification.getCustomProperties().get(TWINPUSH_TARGET_PROPERTY);

            if (
                    "commercial_message".equalsIgnoreCase(targetVar) ||
                            "commercial_notification".equalsIgnoreCase(targetVar) ||
                            "commercial_notifications_list".equalsIgnoreCase(targetVar)
            ) {
                pendingNotifications = "commercial";
                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_COMMERCIALS);
            } else if (
                    "notification".equalsIgnoreCase(targetVar) ||
                            "notifications_list".equalsIgnoreCase(targetVar)
            ) {
                pendingNotifications = "notification";
                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
            } else if (
                    "promotions_list".equalsIgnoreCase(targetVar) ||
                            "promotion".equalsIgnoreCase(targetVar)
            ) {
                pendingNotifications = "promotion";
                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_PROMOS);
            } else if (
                    "general".equalsIgnoreCase(targetVar)
            ) {
                // "general" pushes share the PENDING_NOTIFICATIONS flag with regular
                // notifications.
                pendingNotifications = "general";
                AppCrueCryptedPrefs.getInstance().setPendingNotifications(PrefSharedKey.PENDING_NOTIFICATIONS);
            }

            if (!StringUtils.isEmptyOrNull(pendingNotifications)) {
                Log.d(TAG, "persistTwinpushNotification: -> " + "Persisted twinpush pushNotification " + pendingNotifications + " pending " + "notifications");
                bundle.putSerializable(TWINPUSH_NOTIFICATION_EVENT_KEY, pushNotification);
                AppCrueBus.postEvent(new AppCrueBusUiEvent("update_screen", bundle));
            }
        } else {
            Log.e(TAG, "persistTwinpushNotification: " + "PushNotification is null");
        }
    }

}
