/*
 * Turns the pending push notification stored in the database into a single navigation request.
 * checkNotification requires a stored token, logs analytics, then picks the Firebase or TwinPush
 * path. Both paths end in handleNotificationNavigation, which copies the notification into
 * NoficicationContents and walks a chain of target checks. Along the way it builds a Bundle and
 * makes one call on the NotificationNavigationInterface: onGotoScreen, onGoToDestiny or
 * onPostEvent. Some targets first clear a cached content table through the database manager. The
 * class starts no activity itself and skips every callback when the interface is null.
 */
package com.caltemex.utils.notifications;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.db.DatabaseManager;
import com.caltemex.db.DatabaseManager.PendingNotificationDataObject;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengesActivity;
import com.caltemex.features.events.activities.view.EventsActivity;
import com.caltemex.features.events.activities.view.EventsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsVideoDetailActivity;
import com.caltemex.features.notifications.activities.view.NotificationDetailActivity;
import com.caltemex.features.notifications.activities.view.NotificationGeneralActivity;
import com.caltemex.features.notifications.activities.view.NotificationsActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.FirebaseNotification;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import net.cyritro.libuniversiacore.AppCrueBusNavigationEvent;
import net.cyritro.libuniversiacore.StringUtils;

import static com.caltemex.utils.notifications.NotifCustomTarget.*;

/*
 * Notifications navigation
 *
 * Generates destination navigation details from notification objects.
 *
 * */
public class NotificationUtils {
    /**
     * Created lazily by the first getInstance call. The class keeps no other state, so an instance
     * made through the public constructor behaves the same.
     */
    private static NotificationUtils instance;
    public static final String TAG = "NotificationUtils";

    public NotificationUtils() {

    }

    public static NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    /**
     * Check if there's a pending notification, and redirect.
     *
     * @param nni Notification navigation interface callback
     */
    public void checkNotification(NotificationNavigationInterface nni) {
        // Without a stored token, nothing is logged or opened, and the pending record stays in the
        // database for a later call.
        if (StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
            Log.w(TAG, "checkNotification: INTENTO DE MOSTRAR NOTIFICACION CON DESTINO -SIN TOKEN-");
            return;
        }
        // Each check method re-reads the pending record from the database instead of receiving it
        // as an argument, so each one sees the state stored at that moment.
        PendingNotificationDataObject notificationInitialPayload = AppcrueApplication.getAppInstance().getDBManager().getPendingNotification();
        if (notificationInitialPayload != null && notificationInitialPayload.mNotifPendingInfo != null) {
            // Firebase wins when both notifications are set; TwinPush is handled only when the
            // Firebase slot is null. Analytics are logged before navigation on either path.
            if (notificationInitialPayload.mNotifPendingInfo.getFirebaseNotification() != null) {
                logNotifAnalytics();
                checkFirebaseNotification(nni);
                return;
            } else if (notificationInitialPayload.mNotifPendingInfo.getTwinpushNotification() != null) {
                logNotifAnalytics();
                checkTwinpushNotification(nni);
                return;
            }
        }
    }

    /**
     * Check if there's a pending firebase notification, and redirect.
     *
     * @param nni Notification navigation interface callback
     */
    public void checkFirebaseNotification(NotificationNavigationInterface nni) {
        // Can be called directly. It makes no token check of its own, unlike checkNotification and
        // the non-rich TwinPush branch.
        PendingNotificationDataObject notificationInitialPayload = AppcrueApplication.getAppInstance().getDBManager().getPendingNotification();
        if(notificationInitialPayload != null && notificationInitialPayload.mNotifPendingInfo != null) {
            NotifPendingInfo notifPending = notificationInitialPayload.mNotifPendingInfo;
            FirebaseNotification mFirebaseNotification = notifPending.getFirebaseNotification();
            if (mFirebaseNotification != null) {
                handleNotificationNavigation(nni, mFirebaseNotification);
            }
        }
    }

    /**
     * Check if there's a pending TwinPush notification, and redirect.
     *
     * @param nni Notification navigation interface callback
     */
    public void checkTwinpushNotification(NotificationNavigationInterface nni) {
        PendingNotificationDataObject notificationInitialPayload = AppcrueApplication.getAppInstance().getDBManager().getPendingNotification();
        if(notificationInitialPayload != null && notificationInitialPayload.mNotifPendingInfo != null) {
            NotifPendingInfo notifPending = notificationInitialPayload.mNotifPendingInfo;
            PushNotification mTwinpushNotification = notifPending.getTwinpushNotification();

            if (mTwinpushNotification != null)
            {
                // Reported to the callback before any navigation, whether or not the notification
                // is rich.
                if (nni != null)
                    nni.onTwinpushNotifOpen(notificationInitialPayload.mNotifPendingInfo.getTwinpushNotification());

                // A rich notification with a URL opens the external web view with an item that
                // holds only that URL. This ignores the target and skips the token check below.
                if (mTwinpushNotification.isRichNotification() && mTwinpushNotification.getRichURL() != null) {
                    BaseItem notificationItem = new BaseItem();
                    notificationItem.setUrl(mTwinpushNotification.getRichURL());

                    if (nni != null)
                        nni.onGoToDestiny("webviewExternal", notificationItem);
                } else if (!StringUtils.isEmptyOrNull(AppCrueCryptedPrefs.getInstance().getLastStoredToken())) {
                    handleNotificationNavigation(nni,mTwinpushNotification);
                }
            }
        }
    }

    private void handleNotificationNavigation(NotificationNavigationInterface nni, Object notification){
        // If the notification is neither a FirebaseNotification nor a PushNotification, every
        // field keeps its empty default, no check matches "", and the final else opens the
        // notification list.
        NoficicationContents notifContent = new NoficicationContents();
        notifContent.fillData(notification);

        Bundle bundle = new Bundle();
        bundle.putString("message_id", notifContent.messageId);
        // The key names the source ("firebase_notification" or "notification") and the value is
        // the target, so the receiving screen can tell which service sent the notification.
        bundle.putString(notifContent.sourceType, notifContent.target);

        // target can be null when the Firebase type fields or the TwinPush target property are
        // missing. The null guard on every check sends such a notification to the final else,
        // which opens the notification list.
        if (notifContent.target != null && notifContent.target.equals(NOTIFICATIONS_LIST)) {
            bundle.putParcelable("mBaseInfoItem", new BaseItem("notifications"));
            bundle.putParcelable("notifications", null);

            if (nni != null)
                nni.onGotoScreen(NotificationsActivity.class, bundle, true);
            return;
        }
        if (notifContent.target != null && notifContent.target.equals(COMMERCIAL_NOTIFICATIONS_LIST)) {
            bundle.putParcelable("mBaseInfoItem", new BaseItem("notifications"));
            bundle.putParcelable("notificationsCommercial", null);
            // Opens the same list screen as the branch above, marked with the commercial key and
            // titled from the EXCLUSIVE_FOR_YOU string resource.
            bundle.putString("mDestinytitle", AppcrueApplication.getAppInstance().getResources().getString(R.string.EXCLUSIVE_FOR_YOU));

            if (nni != null)
                nni.onGotoScreen(NotificationsActivity.class, bundle, true);
            return;
        }
        // Passes no bundle and no animation flag, so the message_id and source key built above are
        // dropped for this target.
        if (notifContent.target != null && notifContent.target.equals(PROMOTIONS_LIST)) {
            clearCache(CacheType.PROMOTIONS_CACHE);
            if (nni != null)
                nni.onGotoScreen(PromotionsActivity.class, null);
            return;
        }
        if (notifContent.target != null && notifContent.target.equals(NEWS_LIST_PUBLIC)) {
            clearCache(CacheType.NEWS_CACHE);
            bundle.putParcelable("mBaseInfoItem", new BaseItem("news", null, "news"));
            if (nni != null)
                nni.onGotoScreen(NewsActivity.class, bundle, true);
            return;
        }
        // The private news list is opened by a bus event, not an activity class, after the news
        // cache is cleared.
        if (notifContent.target != null && notifContent.target.equals(NEWS_LIST_PRIVATE)) {
            clearCache(CacheType.NEWS_CACHE);
            AppCrueBusNavigationEvent mAppCrueBusNavigationEvent = new AppCrueBusNavigationEvent("open_news_screen", null);

            if (nni != null)
                nni.onPostEvent(mAppCrueBusNavigationEvent);
            return;
        }
        if (notifContent.target != null && notifContent.target.equals(EVENTS_LIST)) {
            clearCache(CacheType.EVENTS_CACHE);
            bundle.putParcelable("mBaseInfoItem", new BaseItem("events"));

            if (nni != null)
                nni.onGotoScreen(EventsActivity.class, bundle, true);
            return;
        }
        if (notifContent.target != null && notifContent.target.equals(CHALLENGES_LIST)) {
            clearCache(CacheType.CHALLENGES_CACHE);
            bundle.putParcelable("mBaseInfoItem", new BaseItem("challenges"));

            if (nni != null)
                nni.onGotoScreen(ChallengesActivity.class, bundle, true);
            return;
        }
        if (notifContent.target != null && notifContent.target.equals(WEBVIEW)) {
            // The notification's title and target id become the item's second and fourth
            // constructor arguments.
            bundle.putParcelable("mBaseInfoItem", new BaseItem(null, notifContent.title, "webview", notifContent.targetId));

            if (nni != null)
                nni.onGotoScreen(WebViewActivity.class, bundle, true);
            return;
        }
        // The external web view gets only the target id, in the same item position that the web
        // view target uses.
        if (notifContent.target != null && notifContent.target.equals(WEBVIEW_EXTERNAL)) {
            if (nni != null)
                nni.onGoToDestiny("webviewExternal", new BaseItem(null, null, null, notifContent.targetId));
            return;
        }
        // The whole notification goes under a single key: as a Parcelable for Firebase and as a
        // Serializable for TwinPush. onGotoScreen is called here without the animation flag.
        if (notifContent.target != null && notifContent.target.equals(GENERAL_NOTIFICATION)) {
            bundle.putParcelable("notifications", null);
            if (notification instanceof FirebaseNotification)
                bundle.putParcelable("NOTIFICATION_GENERAL_KEY", (FirebaseNotification) notification);
            else if (notification instanceof PushNotification)
                bundle.putSerializable("NOTIFICATION_GENERAL_KEY", (PushNotification) notification);
            bundle.putString("NOTIFICATION_ORIGIN", "pushNotification");
            bundle.putParcelable("mBaseInfoItem", new BaseItem("general"));

            if (nni != null)
                nni.onGotoScreen(NotificationGeneralActivity.class, bundle);
            return;
        }
        // Compared ignoring case, as is the NOTIFICATION check below, so "Commercial_Notification"
        // also matches; all other targets use exact equals.
        if (notifContent.target != null && notifContent.target.equalsIgnoreCase(COMMERCIAL_NOTIFICATION)) {
            // Detail targets need an id. With a null target id, only a warning is logged and no
            // callback runs; an empty id is not null and passes.
            if (notifContent.targetId != null) {
                bundle.putParcelable("notificationsCommercial", null);
                bundle.putString("COMMERCIAL_NOTIFICATION_ID_KEY", notifContent.targetId);
                bundle.putString("COMMERCIAL_NOTIFICATION_ORIGIN", "pushNotification");

                if (nni != null)
                    nni.onGotoScreen(NotificationDetailActivity.class, bundle, true);
            } else {
                Log.w(TAG, "checkTwinpushNotification: target_id null");
            }
            return;
        }
        if (notifContent.target != null && notifContent.target.equalsIgnoreCase(NOTIFICATION)) {
            if (notifContent.targetId != null) {
                bundle.putParcelable("notifications", null);
                bundle.putString("NOTIFICATION_ID_KEY", notifContent.targetId);
                bundle.putString("NOTIFICATION_ORIGIN", "pushNotification");

                if (nni != null)
                    nni.onGotoScreen(NotificationDetailActivity.class, bundle, true);
            } else {
                Log.w(TAG, "checkTwinpushNotification: target_id null");
            }
            return;
        }
        // Public and private news share one detail screen; the target string is put into the
        // bundle next to the id.
        if (notifContent.target != null && (notifContent.target.equals(NEWS_PUBLIC) || notifContent.target.equals(NEWS_PRIVATE))) {
            if (notifContent.targetId != null) {
                // The cache is cleared only when an id is present; a null id leaves the cache
                // untouched.
                clearCache(CacheType.NEWS_CACHE);
                bundle.putString("target", notifContent.target);
                bundle.putString("NEWS_ID_KEY", notifContent.targetId);
                bundle.putString("NEW_ORIGIN", "pushNotification");
                if (nni != null)
                    nni.onGotoScreen(NewsDetailActivity.class, bundle, true);
            } else {
                Log.w(TAG, "checkTwinpushNotification: target_id null");
            }
            return;
        }
        if (notifContent.target != null && (notifContent.target.equals(NEWS_VIDEO_PUBLIC) || notifContent.target.equals(NEWS_VIDEO_PRIVATE))) {
            if (notifContent.targetId != null) {
                clearCache(CacheType.NEWS_CACHE);
                bundle.putString("target", notifContent.target);
                bundle.putString("NEWS_ID_KEY", notifContent.targetId);
                bundle.putString("NEW_ORIGIN", "pushNotification");
                if (nni != null)
                    nni.onGotoScreen(NewsVideoDetailActivity.class, bundle, true);
            } else {
                Log.w(TAG, "checkTwinpushNotification: target_id null");
            }
            return;
        }
        // The promotion, event and challenge detail targets follow the news pattern. Each clears
        // the matching cache, then passes the id under a type-specific key, with origin
        // "pushNotification".
        if (notifContent.target != null && notifContent.target.equals(PROMOTION)) {
            if (notifContent.targetId != null) {
                clearCache(CacheType.PROMOTIONS_CACHE);
                bundle.putString("PROMOTION_ID_KEY", notifContent.targetId);
                bundle.putString("PROMOTION_ORIGIN", "pushNotification");
                if (nni != null)
                    nni.onGotoScreen(PromotionDetailActivity.class, bundle, true);
            } else {
                Log.w(TAG, "checkTwinpushNotification: target_id null");
            }
            return;
        }
        if (notifContent.target != null && notifContent.target.equals(EVENT)) {
            if (notifContent.targetId != null) {
                clearCache(CacheType.EVENTS_CACHE);
                bundle.putString("EVENT_ID_KEY", notifContent.targetId);
                bundle.putString("EVENT_ORIGIN", "pushNotification");
                if (nni != null)
                    nni.onGotoScreen(EventsDetailActivity.class, bundle, true);
            } else {
                Log.w(TAG, "checkTwinpushNotification: target_id null");
            }
            return;
        }
        if (notifContent.target != null && notifContent.target.equals(CHALLENGE)) {
            if (notifContent.targetId != null) {
                clearCache(CacheType.CHALLENGES_CACHE);
                bundle.putString("CHALLENGE_ID_KEY", notifContent.targetId);
                bundle.putString("CHALLENGE_ORIGIN", "pushNotification");
                if (nni != null)
                    nni.onGotoScreen(ChallengeDetailActivity.class, bundle, true);
            } else {
                Log.w(TAG, "checkTwinpushNotification: target_id null");
            }
            return;
        }
        // The marks, academic, profile and TUI screens are reached by posting a named bus event
        // with no payload.
        if (notifContent.target != null && notifContent.target.equals(MARKS_LIST)) {
            AppCrueBusNavigationEvent mAppCrueBusNavigationEvent = new AppCrueBusNavigationEvent("open_marks_screen", null);

            if (nni != null)
                nni.onPostEvent(mAppCrueBusNavigationEvent);
            return;
        }
        if (notifContent.target != null && notifContent.target.equals(ACADEMIC)) {
            AppCrueBusNavigationEvent mAppCrueBusNavigationEvent = new AppCrueBusNavigationEvent("open_academic_screen", null);

            if (nni != null)
                nni.onPostEvent(mAppCrueBusNavigationEvent);
            return;
        }
        if (notifContent.target != null && notifContent.target.equals(PROFILE)) {
            AppCrueBusNavigationEvent mAppCrueBusNavigationEvent = new AppCrueBusNavigationEvent("open_profile_screen", null);

            if (nni != null)
                nni.onPostEvent(mAppCrueBusNavigationEvent);
            return;
        }
        // This is the last check in the chain. Its else catches every target not matched above,
        // including null, "" and constants with no branch of their own; for example, "home" opens
        // the notification list.
        if (notifContent.target != null && notifContent.target.equals(TUI)) {
            AppCrueBusNavigationEvent mAppCrueBusNavigationEvent = new AppCrueBusNavigationEvent("open_tui_screen", null);

            if (nni != null)
                nni.onPostEvent(mAppCrueBusNavigationEvent);
        } else {
            bundle.putParcelable("mBaseInfoItem", new BaseItem("notifications"));
            bundle.putParcelable("notifications", null);
            if (nni != null)
                nni.onGotoScreen(NotificationsActivity.class, bundle, true);
        }
    }

    /**
     * Each value selects one DatabaseManager clear method in clearCache.
     */
    private enum CacheType
    {
        EVENTS_CACHE,
        NEWS_CACHE,
        PROMOTIONS_CACHE,
        CHALLENGES_CACHE
    }

    /**
     * Deletes the locally stored items of one content type before the destination screen is
     * requested.
     */
    private void clearCache(CacheType source)
    {
        Log.i(TAG, "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\n" +
                ">>>>>>>>>> Cleaning Cache from RECEIVED NOTIFICATION <<<<<<<<<<\n" +
                "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        DatabaseManager mDatabaseManager = AppcrueApplication.getAppInstance().getDBManager();

        switch (source)
        {
            // Each of the four enum values maps to exactly one clear call.
            case NEWS_CACHE:
                mDatabaseManager.clearNews();
                break;
            case EVENTS_CACHE:
                mDatabaseManager.clearEvents();
                break;
            case CHALLENGES_CACHE:
                mDatabaseManager.clearChallenges();
                break;
            case PROMOTIONS_CACHE:
                mDatabaseManager.clearPromotions();
                break;
        }
    }

    /**
     * Builds the watchPushNotification event with screenName, identifier and idContent. Each value
     * is taken from the Firebase notification when present, else from the TwinPush notification,
     * else it is the literal string "null".
     */
    public void logNotifAnalytics() {

        //Log para contemplar envíos de análisis a partir de notificaciones

        Bundle mBundle = new Bundle();
        PendingNotificationDataObject notifInitialPayload = AppcrueApplication.getAppInstance().getDBManager().getPendingNotification();
        // The record is dereferenced without a null check; checkNotification calls this method
        // only after finding a non-null record with a pending object.
        NotifPendingInfo notifObject = notifInitialPayload.mNotifPendingInfo;
        if (notifObject == null) {
            Log.w(TAG, "notificationAnalytics: Notification pending object is NULL");
            return;
        }
        // The string "null" marks an unset value, so a field whose real value is the text "null"
        // is treated as unset and replaced by the TwinPush value.
        String target = "null";
        String messageId = "null";
        String target_id = "null";
        FirebaseNotification mFirebaseNotification = notifObject.getFirebaseNotification();
        PushNotification mPushNotification = notifObject.getTwinpushNotification();
        // Gson writes a null notification as "null", so both slots are logged whether or not they
        // are set.
        Log.i(TAG, "logNotifAnalytics: FirebaseNotification -> " + new Gson().toJson(mFirebaseNotification, FirebaseNotification.class));
        Log.i(TAG, "logNotifAnalytics: PushNotification -> " + new Gson().toJson(mPushNotification, PushNotification.class));

        // screenName
        if (mFirebaseNotification != null) {
            // Object type is preferred here, while fillData prefers target type. For example, a
            // Firebase notification with target type "event" and object type "promotion" logs
            // "promotion" but navigates to the event.
            if (mFirebaseNotification.getObjectType() != null) {
                target = mFirebaseNotification.getObjectType();
            } else if (mFirebaseNotification.getTargetType() != null) {
                target = mFirebaseNotification.getTargetType();
            }
        }

        if (target.equals("null")) {
            if (mPushNotification != null && mPushNotification.getCustomProperties().get(NotifCustomKeys.KEY_TARGET) != null)
                target = (String) mPushNotification.getCustomProperties().get(NotifCustomKeys.KEY_TARGET);
        }
        mBundle.putString("screenName", target);

        // identifier
        if (mFirebaseNotification != null && mFirebaseNotification.getMessageId() != null) {
            messageId = mFirebaseNotification.getMessageId();
        }

        if(messageId.equals("null")) {
            if (mPushNotification != null && mPushNotification.getId() != null)
                messageId = mPushNotification.getId();
        }
        mBundle.putString("identifier", messageId);

        // idContent
        if (mFirebaseNotification != null && mFirebaseNotification.getTargetId() != null) {
            target_id = mFirebaseNotification.getTargetId();
        }
        if(target_id.equals("null")) {
            if (mPushNotification != null && mPushNotification.getCustomProperties().get(NotifCustomKeys.KEY_TARGET_ID) != null)
                target_id = (String) mPushNotification.getCustomProperties().get(NotifCustomKeys.KEY_TARGET_ID);
        }

        mBundle.putString("idContent", target_id);
        logAnalytics(mBundle, "watchPushNotification");
    }

    /**
     * Only the first element of param is used, as the event name. With no param nothing is logged,
     * and a null bundle is replaced by an empty one.
     */
    public void logAnalytics(Bundle mBundle, String... param) {
        if(mBundle == null)
            mBundle = new Bundle();

        if (param != null && param.length > 0) {
            Analytics.getInstance(AppcrueApplication.getAppInstance()).logEvent(param[0], mBundle, "Produccion");
        }
    }

    /**
     * Normalized fields for either notification type. Each starts as "", and fillData overwrites
     * it with the source's value, which may be null.
     */
    public static class NoficicationContents
    {
        String sourceType = "";
        String target = "";
        String targetId = "";
        String title = "";
        String messageId = "";

        public NoficicationContents(){ }

        public void fillData(Object notification)
        {
            if (notification instanceof FirebaseNotification) {
                sourceType = "firebase_notification";
                FirebaseNotification mFirebaseNotification = (FirebaseNotification) notification;
                // Uses target type first and object type as the fallback; the result is null when
                // both are null.
                target = mFirebaseNotification.getTargetType() != null ? mFirebaseNotification.getTargetType() : mFirebaseNotification.getObjectType();
                targetId = mFirebaseNotification.getTargetId();
                title = mFirebaseNotification.getTitle();
                messageId = mFirebaseNotification.getMessageId();
            } else if (notification instanceof PushNotification) {
                sourceType = NOTIFICATION;
                PushNotification mPushNotification = (PushNotification) notification;
                target = (String) mPushNotification.getCustomProperties().get(NotifCustomKeys.KEY_TARGET);
                targetId = (String) mPushNotification.getCustomProperties().get(NotifCustomKeys.KEY_TARGET_ID);
                title = (String) mPushNotification.getCustomProperties().get(NotifCustomKeys.KEY_TITLE);
                messageId = mPushNotification.getId();
            }
        }
    }

    /*CALLBACK INTERFACE*/
    public interface NotificationNavigationInterface
    {
        /**
         * animated is a varargs flag: the list and detail targets pass true, while the promotions
         * list and general notification targets pass nothing.
         */
        void onGotoScreen(Class activity, Bundle bundle, Boolean... animated);
        /**
         * Used here only with "webviewExternal": for rich TwinPush URLs and for the external web
         * view target.
         */
        void onGoToDestiny(String destiny, BaseItem baseItem);
        void onTwinpushNotifOpen(PushNotification mPushNotification);
        void onPostEvent(AppCrueBusNavigationEvent event);
    }
}
