/*
 * Callback for a tapped notification row, with one overload for the app's Notification model and
 * one for TwinPush inbox entries.
 */
package com.caltemex.features.notifications.fragments;

import com.caltemex.global.models.Notification;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

public interface INotificationsClickListener {
    void onClickNotification(Notification notification);
    void onClickNotification(InboxNotification notification);
}
