/*
 * Drives the signed-in home through ScreensTestBase. The first test counts the widget fragments
 * built from the backend's home info and the seven days of the calendar strip. It then advances
 * the main looper until the spotlight tour appears and skips it. The custom dashboard test hides a
 * widget and leaves the home and comes back, checking that the tile is gone. The last test checks
 * that coming back does not add a second set of widgets.
 */
package com.caltemex.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.features.dashboard.activities.view.CustomDashboardActivity;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.home.fragments.view.FullImageWidgetFragment;
import com.caltemex.features.home.fragments.view.FullTextWidgetFragment;
import com.caltemex.features.home.fragments.view.HomeFragment;
import com.caltemex.features.home.fragments.view.PartialImageWidgetFragment;
import com.caltemex.features.home.fragments.view.PartialWidgetFragment;
import com.caltemex.features.screens.ScreensTestBase;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home dashboard tab: the widget tiles of the backend's home info, the 7-day strip and the first-run spotlight
 * tour; the custom dashboard hides a widget and the dashboard then leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends ScreensTestBase {

    /**
     * Returns the simple class names of the dashboard's child fragments, one per widget tile.
     * Duplicates are kept, so counting the result exposes doubled widgets.
     */
    private static List<String> widgetNames(HomeFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Fragment widget : fragment.getChildFragmentManager().getFragments()) {
            names.add(widget.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void widgetTilesWeekStripAndSpotlight() throws Exception {
        HomeActivity home = signedInHome("student", "student-pass");
        HomeFragment dashboard = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");

        List<String> widgets = widgetNames(dashboard);
        // The size counts every child fragment, so five tiles are expected even though four
        // distinct classes are checked.
        assertEquals(5, widgets.size());
        assertTrue(widgets.contains(FullImageWidgetFragment.class.getSimpleName()));
        assertTrue(widgets.contains(FullTextWidgetFragment.class.getSimpleName()));
        assertTrue(widgets.contains(PartialWidgetFragment.class.getSimpleName()));
        assertTrue(widgets.contains(PartialImageWidgetFragment.class.getSimpleName()));
        RecyclerView week = dashboard.getView().findViewById(R.id.rvGridCalendar);
        // The strip holds seven day cells.
        assertEquals(7, week.getAdapter().getItemCount());

        // the tour starts once the widgets are laid out; skipping it ends it for good
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        View skip = home.getWindow().getDecorView().findViewById(R.id.skipSpotlightBtn);
        assertNotNull(skip);
        skip.performClick();
        idle();
        // After the skip, the button is removed and the blocking background is gone.
        assertNull(home.getWindow().getDecorView().findViewById(R.id.skipSpotlightBtn));
        assertEquals(View.GONE, home.getBinding().vBlockBackground.getVisibility());
        // The stored spotlight flag is true, so later launches do not show the tour again.
        assertTrue(AppCrueCryptedPrefs.getInstance().getSpotlight());
    }

    @Test
    public void customDashboardHidesAWidget() throws Exception {
        HomeActivity home = signedInHome("student", "student-pass");
        HomeFragment dashboard = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        dashboard.getView().findViewById(R.id.btnCustomDashboard).performClick();
        // The button starts CustomDashboardActivity, which follow() then creates from the captured
        // intent.
        Intent intent = nextStarted(home);
        assertEquals(CustomDashboardActivity.class.getName(), intent.getComponent().getClassName());

        CustomDashboardActivity custom = (CustomDashboardActivity) follow(intent);
        RecyclerView active = custom.findViewById(R.id.rvWidgetsAct);
        RecyclerView hidden = custom.findViewById(R.id.rvWidgetsDeact);
        // The list is measured and laid out at 1080×1920 by hand. Without a layout, getChildAt(0)
        // would have no row to click.
        active.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        active.layout(0, 0, 1080, 1920);
        // Three sortable widgets start in the active list.
        assertEquals(3, active.getAdapter().getItemCount());
        // the first sortable widget ("Library") is hidden
        active.getChildAt(0).findViewById(R.id.icWidgetState).performClick();
        idle();
        // Hiding the widget moves it: active goes from 3 to 2 and hidden from 0 to 1. The name
        // "Library" is stored in the deactivated set.
        assertEquals(2, active.getAdapter().getItemCount());
        assertEquals(1, hidden.getAdapter().getItemCount());
        assertTrue(AppCrueCryptedPrefs.getInstance().getDeactivedWidgets().contains("Library"));

        // Leaving and coming back makes the home rebuild from the stored settings.
        leaveAndReturn(home);
        android.view.ViewGroup tiles = dashboard.getView().findViewById(R.id.lyWidgets);
        // Five tiles minus the hidden "Library" leaves four, and "Sports" is still shown.
        assertEquals(4, tiles.getChildCount());
        String texts = texts(tiles);
        assertFalse(texts.contains("Library"));
        assertTrue(texts.contains("Sports"));
    }

    @Test
    public void returningHomeKeepsOneSetOfWidgets() throws Exception {
        HomeActivity home = signedInHome("student", "student-pass");
        HomeFragment dashboard = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        leaveAndReturn(home);
        // After coming back, there are still five widget fragments, so the rebuild replaced the
        // widgets instead of adding a second set.
        assertEquals(5, widgetNames(dashboard).size());
    }

    /**
     * Collects the text of every TextView in the tree, one per line and in depth-first order.
     * Subclasses such as Button are included because they are TextViews.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof android.widget.TextView) all.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
