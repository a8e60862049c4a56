/*
 * A key and value of type String that logTwinpushException adds to the Crashlytics logger as an
 * extra custom key, such as the Login value that failed to save.
 */
package com.caltemex.utils.pushes.twinpush;

public class TwinpushCustomLogKey {

    private String key;
    private String value;

    public TwinpushCustomLogKey(String key, String value) {
        setKey(key);
        setValue(value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
