// Stand-in for the TwinPush push SDK (not served by any registry): keeps the device registration, alias, properties
// and the inbox of received notifications on the device; no TwinPush server is called.
package com.twincoders.twinpush.sdk;

import android.content.Context;

import com.twincoders.twinpush.sdk.communications.TwinRequest;
import com.twincoders.twinpush.sdk.communications.requests.notifications.GetInboxRequest;
import com.twincoders.twinpush.sdk.entities.InboxNotification;
import com.twincoders.twinpush.sdk.entities.PropertyType;
import com.twincoders.twinpush.sdk.entities.TwinPushOptions;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TwinPushSDK {

    public interface OnRegistrationListener {
        void onRegistrationSuccess(String registeredAlias);

        void onRegistrationError(Exception e);
    }

    private static TwinPushSDK instance;

    private TwinPushOptions options;
    private String deviceId;
    private String alias;
    private String pushToken;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final List<InboxNotification> inbox = new ArrayList<>();

    public static synchronized TwinPushSDK getInstance(Context context) {
        if (instance == null) {
            instance = new TwinPushSDK();
        }
        return instance;
    }

    /** Accepts options that name an app id and an API key. */
    public boolean setup(TwinPushOptions options) {
        if (options == null || options.twinPushAppId == null || options.twinPushApiKey == null) {
            return false;
        }
        this.options = options;
        return true;
    }

    public void register(String alias, OnRegistrationListener listener) {
        if (options == null) {
            listener.onRegistrationError(new IllegalStateException("TwinPush is not set up"));
            return;
        }
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        this.alias = alias;
        listener.onRegistrationSuccess(alias);
    }

    public void unregister() {
        deviceId = null;
        alias = null;
        properties.clear();
    }

    public boolean isDeviceRegistered() {
        return deviceId != null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceAlias() {
        return alias;
    }

    public void setProperty(String name, Object value, PropertyType type, TwinRequest.DefaultListener listener) {
        if (deviceId == null) {
            listener.onError(new IllegalStateException("Device not registered"));
            return;
        }
        properties.put(name, value);
        listener.onSuccess();
    }

    public void setProperty(String name, Object value) {
        if (deviceId != null) {
            properties.put(name, value);
        }
    }

    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    public void clearProperties(TwinRequest.DefaultListener listener) {
        properties.clear();
        listener.onSuccess();
    }

    /**
     * The received notifications that match the asked tags and labels, newest first, a page ("block" of "rows") at
     * a time. A notification matches when it was sent with any of the asked tags (none asked: all) and likewise
     * any of the asked labels; its tags and labels are the push's "tp_tags" and "tp_labels", comma-separated.
     */
    public void getUserInbox(int block, int rows, List<String> tags, List<String> labels, GetInboxRequest.Listener listener) {
        List<InboxNotification> all = new ArrayList<>();
        synchronized (inbox) {
            for (InboxNotification notification : inbox) {
                Map<String, Object> sent = notification.getNotification().getCustomProperties();
                if (matches(tags, sent.get("tp_tags")) && matches(labels, sent.get("tp_labels"))) {
                    all.add(notification);
                }
            }
        }
        Collections.reverse(all);
        int from = Math.min(all.size(), Math.max(0, block) * rows);
        int to = Math.min(all.size(), from + rows);
        listener.onSuccess(new ArrayList<>(all.subList(from, to)), all.size());
    }

    private static boolean matches(List<String> asked, Object sent) {
        if (asked == null || asked.isEmpty()) {
            return true;
        }
        if (sent != null) {
            for (String value : sent.toString().split(",")) {
                if (asked.contains(value.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Called by the push service for each notification it receives. */
    public void addToInbox(InboxNotification notification) {
        synchronized (inbox) {
            inbox.add(notification);
        }
    }

    public void setPushToken(String token) {
        this.pushToken = token;
    }

    public String getPushToken() {
        return pushToken;
    }

    /** Called when the user opens a notification (BaseActivity): the open is the push service's statistic, none here. */
    public void onNotificationOpen(PushNotification notification) {
    }
}
