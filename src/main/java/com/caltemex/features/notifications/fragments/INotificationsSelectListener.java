/*
 * Reports the selected notifications, as app models or TwinPush inbox entries;
 * NotificationsAdapter passes its live selection list, or null from updateUnmarkItems.
 */
package com.caltemex.features.notifications.fragments;

import com.caltemex.global.models.Notification;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.util.List;

public interface INotificationsSelectListener {
    void onToggleSelectionNotification(List<Notification> notifications);
    void onToggleSelectionInboxNotification(List<InboxNotification> notifications);
}
