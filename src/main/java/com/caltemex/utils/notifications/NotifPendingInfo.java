/*
 * Holds a Firebase notification and a TwinPush notification that are waiting for navigation.
 * NotificationUtils reaches this object through the database manager's pending record and uses the
 * Firebase one when both are set.
 */
package com.caltemex.utils.notifications;

import android.util.Log;

import com.caltemex.network.responses.FirebaseNotification;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

/************ Notifications Objects Container ************/
public class NotifPendingInfo {
    private static NotifPendingInfo instance;
    public static final String TAG = "NotifPendingInfo";
    public FirebaseNotification mFirebaseNotification;
    public PushNotification mPushNotification;

    /**
     * Created on the first call; later calls return the same object. The fields are also public,
     * so they can be assigned directly, without the setters' log line.
     */
    public static NotifPendingInfo getInstance() {
        if(instance == null) {
            instance = new NotifPendingInfo();
        }
        return instance;
    }

    public FirebaseNotification getFirebaseNotification() {
        return mFirebaseNotification;
    }

    public void setFirebaseNotification(FirebaseNotification mFirebaseNotification) {
        Log.i(TAG, "setFirebaseNotification: ");
        this.mFirebaseNotification = mFirebaseNotification;
    }

    public PushNotification getTwinpushNotification() {
        return mPushNotification;
    }

    public void setTwinpushNotification(PushNotification pTwinpushNotification) {
        Log.i(TAG, "setTwinpushNotification: ");
        this.mPushNotification = pTwinpushNotification;
    }
}
