/*
 * Names of the fields read from a push notification's data. NotificationUtils looks up the target,
 * target id and title keys in a TwinPush notification's custom properties and casts each value to
 * String.
 */
package com.caltemex.utils.notifications;

/************ Push notifications data keys ************/
public class NotifCustomKeys {
    public static final String KEY_MESSAGE_ID   = "message_id";
    public static final String KEY_TARGET       = "target";
    public static final String KEY_TARGET_ID    = "target_id";
    public static final String KEY_TITLE        = "title";
    public static final String KEY_ALERT        = "alert";
    public static final String KEY_URL_IMAGE    = "url_image";

    public static final String KEY_OBJECT_TYPE  = "object_type";
}
