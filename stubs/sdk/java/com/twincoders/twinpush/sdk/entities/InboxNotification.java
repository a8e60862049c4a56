// Stand-in for the TwinPush push SDK (not served by any registry): one notification of the user's inbox.
package com.twincoders.twinpush.sdk.entities;

import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.io.Serializable;
import java.util.Date;

public class InboxNotification implements Serializable {

    private String id;
    private Date createdAt;
    private PushNotification notification;

    public InboxNotification() {
    }

    public InboxNotification(PushNotification notification) {
        this.id = notification.getId();
        this.createdAt = notification.getDate();
        this.notification = notification;
    }

    public String getId() {
        return id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public PushNotification getNotification() {
        return notification;
    }
}
