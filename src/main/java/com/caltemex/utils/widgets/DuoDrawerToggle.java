/*
 * Connects a toolbar's navigation button to a DuoDrawerLayout. The constructor installs a click
 * listener that toggles the drawer. Every change of drawer state or icon settings made through
 * this class ends in syncState, which picks the icon, sets the arrow's progress and updates the
 * button's description. Opening or closing the drawer by other means leaves the button as it was
 * until syncState is called again.
 */
package com.caltemex.utils.widgets;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.caltemex.utils.views.DuoDrawerLayout;

/**
 * Ties a {@link DuoDrawerLayout} to the toolbar's navigation button: a tap opens or closes the drawer, and the button
 * shows either the drawer indicator or the icon given with {@link #setHomeAsUpIndicator(Drawable)}, described by the
 * open/close strings.
 */
public class DuoDrawerToggle {

    private final Activity activity;
    private final DuoDrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;
    /**
     * Built from the toolbar's context; progress 0 draws the three bars and 1 draws the arrow.
     */
    private final DrawerArrowDrawable drawerIndicator;
    private Drawable homeAsUpIndicator;
    private boolean drawerIndicatorEnabled = true;

    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawerLayout, Toolbar toolbar,
                           int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        this.drawerIndicator = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    private void toggle() {
        if (drawerLayout.isDrawerOpen()) {
            drawerLayout.closeDrawer();
        } else {
            drawerLayout.openDrawer();
        }
        // Syncs even when a lock mode ignored the request, since syncState reads the drawer's
        // actual open flag.
        syncState();
    }

    public void setDrawerIndicatorEnabled(boolean enable) {
        this.drawerIndicatorEnabled = enable;
        syncState();
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        this.homeAsUpIndicator = indicator;
        syncState();
    }

    /** Shows the current icon and the description of what a tap does now. */
    public void syncState() {
        // The custom icon is used only when the indicator is disabled and an icon was given;
        // disabling without an icon keeps the drawer indicator.
        Drawable icon = drawerIndicatorEnabled || homeAsUpIndicator == null ? drawerIndicator : homeAsUpIndicator;
        // The arrow's progress follows the drawer even while the custom icon is shown, so
        // re-enabling shows the right form.
        drawerIndicator.setProgress(drawerLayout.isDrawerOpen() ? 1f : 0f);
        toolbar.setNavigationIcon(icon);
        // Describes the next action: the close text while open, the open text while closed.
        toolbar.setNavigationContentDescription(activity.getString(
                drawerLayout.isDrawerOpen() ? closeDrawerContentDescRes : openDrawerContentDescRes));
    }
}
