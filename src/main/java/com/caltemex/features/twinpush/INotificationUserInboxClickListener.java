/*
 * Callback contract through which the inbox list reports the notification the user tapped.
 */
package com.caltemex.features.twinpush;

import com.twincoders.twinpush.sdk.entities.InboxNotification;

public interface INotificationUserInboxClickListener {
    void onClickNotificationaUserInbox(InboxNotification inboxNotification);
}
