/*
 * Holds the navigation action string carried by a navigation event. The constants name the known
 * actions, such as restart, exit, logout and opening specific screens. The value is not checked
 * against them, and setValue can change it after the object is created.
 */
package net.cyritro.libuniversiacore;

import androidx.annotation.NonNull;

public class AppCrueBusNavigateAction {
    /**
     * The empty default is always overwritten by the constructor, even with null.
     */
    private String mAction = "";

    public static final String ACT_RESTART = "restart";
    public static final String ACT_EXIT = "exit";
    public static final String ACT_LOGOUT = "logout";
    public static final String ACT_OPEN_HOME_SCREEN = "open_home_screen";
    public static final String ACT_OPEN_ACADEMIC_SCREEN = "open_academic_screen";
    public static final String ACT_OPEN_MARKS_SCREEN = "open_marks_screen";
    public static final String ACT_OPEN_NEWS_SCREEN = "open_news_screen";
    public static final String ACT_OPEN_PROMOTIONS_SCREEN = "open_promo_screen";
    public static final String ACT_OPEN_PROFILE_SCREEN = "open_profile_screen";
    public static final String ACT_OPEN_PUBLIC_SCREEN = "open_public_screen";
    public static final String ACT_OPEN_TUI_SCREEN = "open_tui_screen";

    public AppCrueBusNavigateAction(String action){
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
        // The navigation event's toString embeds this text.
        return "AppCrueBusNavigateAction{" +
                "mAction='" + mAction + '\'' +
                '}';
    }
}
