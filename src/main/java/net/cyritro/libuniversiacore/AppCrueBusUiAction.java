/*
 * Holds the action string carried by a UI event. The only named value is the screen-update action.
 */
package net.cyritro.libuniversiacore;

import androidx.annotation.NonNull;

public class AppCrueBusUiAction {
    /**
     * The constructor always overwrites this default, even with null.
     */
    private String mAction = "update_screen";

    public static final String ACT_UPDATE_SCREEN = "update_screen";

    public AppCrueBusUiAction(String action){
        mAction = action;
    }

    public void setValue(String action){
        this.mAction = action;
    }

    public String getValue() {
        return mAction;
    }

    @NonNull
    @Override
    public String toString() {
        return "AppCrueBusUiAction{" +
                "mAction='" + mAction + '\'' +
                '}';
    }
}
