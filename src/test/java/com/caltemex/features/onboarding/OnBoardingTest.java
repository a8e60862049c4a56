/*
 * Runs the first launch through ScreensTestBase: launch starts the splash, nextStarted waits for
 * the Intent it sends, and follow starts the activity that Intent names, kept for teardown. The
 * first test checks the pager's page count, its first title and the encrypted "onboarding shown"
 * flag before and after skip. The second recreates the onboarding and checks that the first title
 * is still shown.
 */
package com.caltemex.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.caltemex.R;
import com.caltemex.features.onboarding.activities.mvvm.view.OnBoardingActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.screens.ScreensTestBase;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * First run: the splash opens the onboarding, whose pages come from res/raw/onboarding.json; skipping it stores
 * that it was shown and opens the public information.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest extends ScreensTestBase {

    @Test
    public void pagesFromJsonAndSkipOpensPublicInfo() throws Exception {
        // Sends Robolectric's log to standard output, so the app's log appears in the test output.
        ShadowLog.stream = System.out;
        Activity splash = launch();
        Intent intent = nextStarted(splash);
        assertEquals(OnBoardingActivity.class.getName(), intent.getComponent().getClassName());

        Activity onBoarding = follow(intent);
        ViewPager pager = onBoarding.findViewById(R.id.vpOnboarding);
        // the "uja" flavour of onboarding.json lists pages 1, 2 and 3
        assertEquals(3, pager.getAdapter().getCount());
        // Runs pending main-looper work so the first page is laid out before its title is read.
        idle();
        TextView title = pager.findViewById(R.id.sectionLabel);
        assertEquals(onBoarding.getString(R.string.ON_BOARDING_TITLE_1), title.getText().toString());
        // The flag is still unset before skipping.
        assertFalse(AppCrueCryptedPrefs.getInstance().onBoardingShown());

        onBoarding.findViewById(R.id.skipOnboarding).performClick();

        assertTrue(AppCrueCryptedPrefs.getInstance().onBoardingShown());
        assertEquals(PublicInfoActivity.class.getName(), nextStarted(onBoarding).getComponent().getClassName());
        // The onboarding finishes after skip, so back does not return to it.
        assertTrue(onBoarding.isFinishing());
    }

    @Test
    public void pageSurvivesRotation() throws Exception {
        // recreate moves the kept controller to the new activity, so teardown destroys that one.
        Activity onBoarding = recreate(follow(nextStarted(launch())));
        TextView title = onBoarding.findViewById(R.id.vpOnboarding).findViewById(R.id.sectionLabel);
        assertEquals(onBoarding.getString(R.string.ON_BOARDING_TITLE_1), title.getText().toString());
    }
}
