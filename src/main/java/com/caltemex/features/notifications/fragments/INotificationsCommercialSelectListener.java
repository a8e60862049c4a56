/*
 * Reports the selected commercial notifications, as app models or TwinPush inbox entries;
 * NotificationsCommercialAdapter passes its live selection list, or null from updateUnmarkItems.
 */
package com.caltemex.features.notifications.fragments;

import com.caltemex.global.models.CommercialNotification;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.util.List;

public interface INotificationsCommercialSelectListener {
    void onToggleSelectionNotificationCommercial(List<CommercialNotification> notifications);
    void onToggleSelectionPushNotificationCommercial(List<InboxNotification> notifications);
}
