// Stand-in for the TwinPush push SDK (not served by any registry): one received push with its custom properties.
package com.twincoders.twinpush.sdk.notifications;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PushNotification implements Serializable {

    private String id;
    private String title;
    private String message;
    private String richURL;
    private Date date;
    private final HashMap<String, Object> customProperties = new HashMap<>();

    public PushNotification() {
    }

    public PushNotification(String id, String title, String message, String richURL, Date date, Map<String, ?> customProperties) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.richURL = richURL;
        this.date = date;
        if (customProperties != null) {
            this.customProperties.putAll(customProperties);
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getRichURL() {
        return richURL;
    }

    public boolean isRichNotification() {
        return richURL != null && !richURL.isEmpty();
    }

    public Date getDate() {
        return date;
    }

    public Map<String, Object> getCustomProperties() {
        return customProperties;
    }

    @Override
    public String toString() {
        return "PushNotification{id=" + id + ", title=" + title + ", properties=" + customProperties + "}";
    }
}
