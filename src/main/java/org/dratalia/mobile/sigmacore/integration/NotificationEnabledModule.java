package org.dratalia.mobile.sigmacore.integration;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.List;

import org.dratalia.mobile.sigmacore.model.notification.SigdroidNotification;

/**
 * Module processor for notifications. Modules picked up by the notification system must implement
 * this interface in order to handle notifications data.
 */
public interface NotificationEnabledModule extends Module {

    /**
     * Returns true if notifications of this module are consumed automatically.
     */
    boolean autoConsumeNotifications();

    /**
     * Processes the data of a newly received notification.
     *
     * @param notification the new notification.
     */
    DataResult onNewData(SigdroidNotification notification, Context context);

    /**
     * Returns the title of this notification.
     *
     * @param notification the new notification
     * @return the notification title
     */
    String getTitle(SigdroidNotification notification, Context context);

    /**
     * Returns the body of this notification.
     *
     * @param notification the new notification
     * @return the notification body
     */
    String getBody(SigdroidNotification notification, Context context);

    /**
     * Return a sentence used as notification title when aggregating multiple messages.
     */
    String getPluralTitle(SigdroidNotification notification, Context context);

    /**
     * Return a sentence used as notification body when aggregating multiple messages.
     */
    String getPluralBody(SigdroidNotification notification, Context context);


    /**
     * Returns the broadcast that must be used to alert the application about notifications for this module.
     *
     * @return the intent filter
     */
    String getBroadcastIntentFilter();

    /**
     * Build a fragment stack that will be used to present the notification to the user.
     *
     * @param notification the notification that must be presented to the user
     * @return a list of fragments stacked by order, the top level fragment must be the last item.
     */
    List<Fragment> buildStackForNotification(Context context, SigdroidNotification notification);

    /**
     * Result returned from {@link #onNewData(SigdroidNotification, Context)}.
     */
    class DataResult {
        /**
         * The success flag and data are set once in the constructor and never change afterwards.
         */
        private final boolean success;
        private final Serializable data;

        public DataResult(boolean success, Serializable data) {
            this.success = success;
            this.data = data;
        }

        public Serializable getData() {
            return data;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
