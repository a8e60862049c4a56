/*
 * Starts the app from the launcher with onboarding already marked as shown and follows the splash
 * to the public information screen. It checks what that screen loads from the campus server and
 * where its buttons lead. Servers and launch helpers come from ScreensTestBase.
 */
package com.caltemex.features.publicinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.screens.ScreensTestBase;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.views.YoutubeGenericActivity;

import net.cyritro.libuniversiacore.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A start after the onboarding: the splash opens the public information, which lists the public items of the
 * backend; "login" opens the login.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicInfoTest extends ScreensTestBase {

    @Test
    public void listsPublicItemsAndLoginOpensLogin() throws Exception {
        // Marking onboarding as shown before the launch makes the splash choose the public
        // information screen instead of the onboarding.
        AppCrueCryptedPrefs.getInstance().saveOnboardingShown();
        Intent intent = nextStarted(launch());
        assertEquals(PublicInfoActivity.class.getName(), intent.getComponent().getClassName());

        Activity publicInfo = follow(intent);
        RecyclerView items = publicInfo.findViewById(R.id.rvPublicItems);
        // The adapter may still be unset while data is loading, so both its presence and the count
        // of three are polled.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 3);
        assertTrue(campus.log().contains("GET /api/v7_1/public_info"));
        idle();
        TextView subtitle = publicInfo.findViewById(R.id.txtSubPublicInfo);
        // the subtitle in the app's language
        String language = LocaleHelper.getInstance(publicInfo).getLanguage();
        // The server keeps one subtitle per language code, so the expected text is looked up with
        // the language the app is using.
        assertEquals(campus.screens.publicSubtitle.get(language), subtitle.getText().toString());

        publicInfo.findViewById(R.id.accessBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(publicInfo).getComponent().getClassName());
    }

    @Test
    public void shortVideoLinkOpensItsVideo() throws Exception {
        // The video link is set on the server before the launch, so the screen receives it with
        // its data.
        campus.screens.videoLink = "https://youtu.be/intro";
        AppCrueCryptedPrefs.getInstance().saveOnboardingShown();
        Activity publicInfo = follow(nextStarted(launch()));
        waitFor(() -> publicInfo.findViewById(R.id.publicVideoBtn).getVisibility() == android.view.View.VISIBLE);

        publicInfo.findViewById(R.id.publicVideoBtn).performClick();
        Intent video = nextStarted(publicInfo);
        assertEquals(YoutubeGenericActivity.class.getName(), video.getComponent().getClassName());
        // For a short video link, the path after the host is passed as the video id, here "intro".
        assertEquals("intro", video.getStringExtra("youtubeVideoId"));
    }
}
