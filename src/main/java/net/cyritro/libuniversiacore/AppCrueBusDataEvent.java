/*
 * A bus event that carries a data action together with an optional Bundle. AppCrueBus.postEvent
 * adds the sender's class name when it is posted.
 */
package net.cyritro.libuniversiacore;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class AppCrueBusDataEvent extends AppCrueBusEvent{

    private Bundle mData = null;
    private AppCrueBusDataAction mAction = null;

    /**
     * The copy constructors copy only the base message, so data, action and sender start as null.
     */
    public AppCrueBusDataEvent(AppCrueBusDataEvent messageEvent) {
        super(messageEvent);
    }

    public AppCrueBusDataEvent(AppCrueBusEvent clone) {
        super(clone);
    }

    /**
     * This leaves the message null, while the two-argument form sets it to an empty string.
     */
    public AppCrueBusDataEvent(String action) {
        mAction = new AppCrueBusDataAction(action);
    }

    public AppCrueBusDataEvent(String action, Bundle mBundle) {
        super("");
        mAction = new AppCrueBusDataAction(action);
        mData = mBundle;
    }

    public Bundle getData() {
        return mData;
    }

    public void setData(Bundle data) {
        mData = data;
    }

    public AppCrueBusDataAction getAction() {
        return mAction;
    }

    public void setAction(AppCrueBusDataAction action) {
        mAction = action;
    }

    @NonNull
    @Override
    public String toString() {
        // The subclass fields are appended after the base text and its trailing separator.
        return super.toString() +
                "AppCrueBusDataEvent{" +
                "mData=" + mData +
                ", mAction=" + mAction +
                '}';
    }
}
