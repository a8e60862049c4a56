package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "EventsDataCache")
public class EventsDataCache {
    @Id
    @NotNull
    @Property(nameInDb = "regkey")
    public String mRegKey;

    @Property(nameInDb = "events")
    public String mSerializedEvents;

    @Property(nameInDb = "eventsCT")
    public Long mEventsCachedTimestamp;

    @Generated(hash = 1501925307)
    public EventsDataCache(String mRegKey, String mSerializedEvents, Long mEventsCachedTimestamp) {
        this.mRegKey = mRegKey;
        this.mSerializedEvents = mSerializedEvents;
        this.mEventsCachedTimestamp = mEventsCachedTimestamp;
    }

    @Generated(hash = 1160963493)
    public EventsDataCache() {
    }

    public String getMRegKey() {
        return this.mRegKey;
    }

    public void setMRegKey(String mRegKey) {
        this.mRegKey = mRegKey;
    }

    public String getMSerializedEvents() {
        return this.mSerializedEvents;
    }

    public void setMSerializedEvents(String mSerializedEvents) {
        this.mSerializedEvents = mSerializedEvents;
    }

    public Long getMEventsCachedTimestamp() {
        return this.mEventsCachedTimestamp;
    }

    public void setMEventsCachedTimestamp(Long mEventsCachedTimestamp) {
        this.mEventsCachedTimestamp = mEventsCachedTimestamp;
    }
}
