/*
 * Signs in, switches to the profile tab and reads the user's name and role from its views, then
 * selects the actions tab, which adds an overlay fragment while the profile tab stays selected
 * underneath. The overlay has five action slots, each a label and a button. The two arrays pair
 * them by index, so the test finds the slot whose label reads "Exams" and clicks the button with
 * the same index, expecting ExamsActivity to start and the overlay to be gone.
 */
package com.caltemex.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caltemex.R;
import com.caltemex.features.dashboard.fragments.profile.mvvm.view.ProfileFragment;
import com.caltemex.features.exams.activities.ExamsActivity;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.screens.ScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The profile tab shows the user; the actions tab fans out the backend's action buttons over the current tab, and
 * a button opens its destiny.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndActionsTest extends ScreensTestBase {

    /**
     * TEXTS[i] and BUTTONS[i] belong to the same slot, so both arrays must keep the same order and
     * length.
     */
    private static final int[] TEXTS = {R.id.tvAction1, R.id.tvAction2, R.id.tvAction3, R.id.tvAction4, R.id.tvAction5};
    private static final int[] BUTTONS = {R.id.imgButtonAction1, R.id.imgButtonAction2, R.id.imgButtonAction3,
            R.id.imgButtonAction4, R.id.imgButtonAction5};

    @Test
    public void profileTabThenActionsOverlay() throws Exception {
        HomeActivity home = signedInHome("student", "student-pass");

        home.getBottomNavView().setSelectedItemId(R.id.menu_perfil);
        idle();
        ProfileFragment profile = (ProfileFragment) home.getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        assertTrue(profile.isVisible());
        assertEquals("Ana García", ((TextView) profile.getView().findViewById(R.id.txtPerfilName)).getText().toString());
        assertEquals("Estudiante", ((TextView) profile.getView().findViewById(R.id.txtPerfilRol)).getText().toString());

        home.getBottomNavView().setSelectedItemId(R.id.menu_acciones);
        // Advances the clock by 600 ms so the overlay fragment is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("ActionsFragment"));
        // the tab underneath stays selected
        assertEquals(R.id.menu_perfil, home.getBottomNavView().getSelectedItemId());

        // Stays -1 if no label reads "Exams", and BUTTONS[-1] then throws an
        // ArrayIndexOutOfBoundsException that fails the test; if several labels match, the last
        // one wins.
        int exams = -1;
        for (int i = 0; i < TEXTS.length; i++) {
            // contentEquals compares the label's CharSequence without converting it to a String
            // first.
            if ("Exams".contentEquals(((TextView) home.findViewById(TEXTS[i])).getText())) exams = i;
        }
        home.findViewById(BUTTONS[exams]).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ExamsActivity.class.getName(), next.getComponent().getClassName());
        // Opening a destiny from the overlay also removes the overlay.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("ActionsFragment"));
    }
}
