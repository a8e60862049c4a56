/*
 * A bus event that carries a UI action and an optional Bundle. It is posted without a sender name.
 */
package net.cyritro.libuniversiacore;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class AppCrueBusUiEvent extends AppCrueBusEvent{

    /**
     * There is no setter, so only the two-argument constructor can fill this in.
     */
    private Bundle mUiData = null;
    private AppCrueBusUiAction mAction;

    /**
     * The copy constructors copy only the base message, leaving the action and data null.
     */
    public AppCrueBusUiEvent(AppCrueBusUiEvent messageEvent) {
        super(messageEvent);
    }

    public AppCrueBusUiEvent(AppCrueBusEvent clone) {
        super(clone);
    }

    /**
     * The message stays null here, while the two-argument form sets it to an empty string.
     */
    public AppCrueBusUiEvent(String action) {
        mAction = new AppCrueBusUiAction(action);
    }

    public AppCrueBusUiEvent(String action, Bundle uData) {
        super("");
        mAction = new AppCrueBusUiAction(action);
        mUiData = uData;
    }

    public AppCrueBusUiAction getAction() {
        return mAction;
    }

    public Bundle getUiData(){
        return mUiData;
    }

    public void setAction(AppCrueBusUiAction action) {
        mAction = action;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() +
                "AppCrueBusUiEvent{" +
                "mUiData=" + mUiData +
                ", mAction=" + mAction +
                '}';
    }

}
