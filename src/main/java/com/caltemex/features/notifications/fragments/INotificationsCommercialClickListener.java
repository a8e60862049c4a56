/*
 * Callback for a tapped commercial notification, overloaded for CommercialNotification and
 * TwinPush InboxNotification; NotificationsCommercialAdapter calls the CommercialNotification
 * form.
 */
package com.caltemex.features.notifications.fragments;

import com.caltemex.global.models.CommercialNotification;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

public interface INotificationsCommercialClickListener {
    void onClickNotificationCommercial(CommercialNotification notification);
    void onClickNotificationCommercial(InboxNotification notification);
}
