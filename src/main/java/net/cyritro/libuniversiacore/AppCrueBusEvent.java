/*
 * The abstract base of every bus event. It holds a free-text message and the sender's class name,
 * which AppCrueBus fills in for navigation and data events.
 */
package net.cyritro.libuniversiacore;

import androidx.annotation.NonNull;

public abstract class AppCrueBusEvent {

    private String mMessage;
    private String mPackageSender;

    public String getPackageSender() {
        return mPackageSender;
    }

    public void setPackageSender(String packageSender) {
        mPackageSender = packageSender;
    }

    public AppCrueBusEvent() {
    }

    public AppCrueBusEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public AppCrueBusEvent(AppCrueBusEvent messageEvent) {
        // Only the message is copied. The package sender is not, so a copy starts with a null
        // sender.
        mMessage = messageEvent.mMessage;
    }

    @NonNull
    @Override
    public String toString() {
        // The trailing " -- " separates this part from the subclass fields that toString appends
        // after it.
        return "AppCrueBusEvent{" +
                "mMessage='" + mMessage + '\'' +
                '}' + " -- ";
    }
}
