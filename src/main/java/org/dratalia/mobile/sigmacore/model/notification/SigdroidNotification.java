/*
 * One push message for a module, kept as a mutable Serializable bean. It holds the stored row key,
 * the module's id and key, the profile key, the title and body, the raw text, a parsed key/value
 * map, the module's own data and a bounced flag.
 */
package org.dratalia.mobile.sigmacore.model.notification;

import java.io.Serializable;
import java.util.Map;

/**
 * A push message addressed to a module, as stored in the notifications table; data holds what the
 * module made of it.
 */
public class SigdroidNotification implements Serializable {

    /**
     * The row key of the stored notification; a long matches a SQLite INTEGER primary key.
     */
    private long primaryKey;
    private int moduleId;
    private String moduleKey;
    private String profileKey;
    private String title;
    private String body;
    /**
     * rawMessage keeps the text as received, and message holds a key/value form of it; nothing in
     * this class keeps the two in step.
     */
    private String rawMessage;
    /**
     * For this object to serialize, the map stored here must itself be serializable, as HashMap
     * is.
     */
    private Map<String, String> message;
    /**
     * Typed as Serializable so the whole notification, module data included, can be serialized.
     */
    private Serializable data;
    private boolean bounced;

    public String getBody() {
        return body;
    }

    public Serializable getData() {
        return data;
    }

    public Map<String, String> getMessage() {
        return message;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public String getProfileKey() {
        return profileKey;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBounced() {
        return bounced;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBounced(boolean bounced) {
        this.bounced = bounced;
    }

    public void setData(Serializable data) {
        this.data = data;
    }

    public void setMessage(Map<String, String> message) {
        this.message = message;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setPrimaryKey(long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setProfileKey(String profileKey) {
        this.profileKey = profileKey;
    }

    public void setRawMessage(String rawMessage) {
        this.rawMessage = rawMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Leaves out the module id, profile key, raw text, data and bounced flag.
        return "SigdroidNotification{primaryKey=" + primaryKey + ", moduleKey='" + moduleKey
                + "', title='" + title + "', body='" + body + "', message=" + message + '}';
    }
}
