/*
 * Checks where the side menu's options lead on a signed-in home. Three secondary options with
 * different destiny types are seeded into the campus config before sign-in. Each menu row is then
 * clicked in order, and the home's bottom-navigation selection or the next started activity shows
 * where each click went.
 */
package com.caltemex.utils.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.caltemex.R;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.screens.ScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The core destinies of the side menu's options: "profile" and "academic" switch the home's tab, "publicInfo"
 * opens the public information.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreDestiniesTest extends ScreensTestBase {

    /**
     * Builds one secondary-option entry as an insertion-ordered map holding the id, title and
     * destinyType keys that the menu config is seeded with.
     */
    private static Map<String, Object> option(int id, String title, String destinyType) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("id", id);
        option.put("title", title);
        option.put("destinyType", destinyType);
        return option;
    }

    @Test
    public void sideMenuDestinies() throws Exception {
        // The list is cleared and refilled before signedInHome, so the menu is built from exactly
        // these three entries in this order. Children 0, 1 and 2 of the options layout below then
        // map to profile, academic and publicInfo.
        campus.screens.secondaryOptions.clear();
        campus.screens.secondaryOptions.add(option(41, "Profile", "profile"));
        campus.screens.secondaryOptions.add(option(42, "Academic", "academic"));
        campus.screens.secondaryOptions.add(option(43, "University", "publicInfo"));
        HomeActivity home = signedInHome("student", "student-pass");
        ViewGroup options = home.findViewById(R.id.duo_view_menu_options_layout);

        options.getChildAt(0).performClick();
        idle();
        assertEquals(R.id.menu_perfil, home.getBottomNavView().getSelectedItemId());

        options.getChildAt(1).performClick();
        idle();
        assertEquals(R.id.menu_clases, home.getBottomNavView().getSelectedItemId());

        // This click changes no tab; it only starts an activity, so the check reads the next
        // intent recorded by the home's shadow instead of the bottom navigation.
        options.getChildAt(2).performClick();
        idle();
        assertEquals(PublicInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
