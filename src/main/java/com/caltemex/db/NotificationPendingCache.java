package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "NotificationPendingCache")
public class NotificationPendingCache {
    @Id
    @NotNull
    @Property(nameInDb = "regkey")
    public String mRegKey;

    @Property(nameInDb = "pendingNotification")
    public String mPendingNotificationSerialized;

    @Generated(hash = 633235710)
    public NotificationPendingCache(String mRegKey, String mPendingNotificationSerialized) {
        this.mRegKey = mRegKey;
        this.mPendingNotificationSerialized = mPendingNotificationSerialized;
    }

    @Generated(hash = 426532822)
    public NotificationPendingCache() {
    }

    public String getPendingNotification() {
        return this.mPendingNotificationSerialized;
    }
    public void setPendingNotification(String mPendingNotificationSerialized) {
        this.mPendingNotificationSerialized = mPendingNotificationSerialized;
    }

    public String getMPendingNotification() {
        return this.mPendingNotificationSerialized;
    }
    public void setMPendingNotification(String mPendingNotificationSerialized) {
        this.mPendingNotificationSerialized = mPendingNotificationSerialized;
    }
    public String getMPendingNotificationSerialized() {
        return this.mPendingNotificationSerialized;
    }
    public void setMPendingNotificationSerialized(String mPendingNotificationSerialized) {
        this.mPendingNotificationSerialized = mPendingNotificationSerialized;
    }

    public String getMRegKey() {
        return this.mRegKey;
    }
    public void setMRegKey(String mRegKey) {
        this.mRegKey = mRegKey;
    }
}
