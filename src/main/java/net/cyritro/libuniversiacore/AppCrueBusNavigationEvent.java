/*
 * A bus event that carries a navigation action and an optional Bundle of parameters.
 * AppCrueBus.postEvent stamps the sending activity's class name on it before posting.
 */
package net.cyritro.libuniversiacore;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class AppCrueBusNavigationEvent extends AppCrueBusEvent{

    private Bundle mActivityParams;
    private AppCrueBusNavigateAction mAction;

    /**
     * The copy constructors copy only the base message. The action and parameters stay null, so
     * callers must set them again.
     */
    public AppCrueBusNavigationEvent(AppCrueBusNavigationEvent messageEvent) {
        super(messageEvent);
    }

    public AppCrueBusNavigationEvent(AppCrueBusEvent clone) {
        super(clone);
    }

    /**
     * This form leaves both the message and the parameters null.
     */
    public AppCrueBusNavigationEvent(String action) {
        mAction = new AppCrueBusNavigateAction(action);
    }

    /**
     * Here the message is set to an empty string, and the params Bundle may be null.
     */
    public AppCrueBusNavigationEvent(String action, Bundle mParams) {
        super("");
        mAction = new AppCrueBusNavigateAction(action);
        mActivityParams = mParams;
    }

    public void setNavigationParams(Bundle params) {
        mActivityParams = params;
    }

    public Bundle getNavigationParams() {
        return mActivityParams;
    }

    public AppCrueBusNavigateAction getAction() {
        return mAction;
    }

    public void setAction(AppCrueBusNavigateAction action) {
        mAction = action;
    }

    @NonNull
    @Override
    public String toString() {

        // The parameters are printed through the Bundle's own toString.
        return super.toString() +
                "AppCrueBusNavigationEvent{" +
                "mActivityParams='" + mActivityParams + '\'' +
                ", mAction=" + mAction +
                '}';
    }
}
