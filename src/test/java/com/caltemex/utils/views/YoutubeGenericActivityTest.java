/*
 * Opens PublicInfoActivity, waits for its list to load, clicks the video button and checks the
 * intent for YoutubeGenericActivity, then launches that activity to see whether its player starts.
 * The API key is given through the uja.youtube.key system property. The playing test sets that
 * property, and it is cleared after every test, so the no-key test runs without a value.
 */
package com.caltemex.utils.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.features.screens.ScreensTestBase;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The public information's video button opens the YouTube player with the id of the backend's video link; the
 * player plays it with the API key of the setting, and tells the user when no key is set.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeGenericActivityTest extends ScreensTestBase {

    @After
    public void clearKey() {
        // A system property outlives a single test in the same JVM, so clearing it here keeps the
        // key from leaking into withoutKeyTellsTheUser.
        System.clearProperty("uja.youtube.key");
    }

    private Intent videoIntent() throws Exception {
        prepareApp();
        Activity publicInfo = start(PublicInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PublicInfoActivity.class));
        RecyclerView items = publicInfo.findViewById(R.id.rvPublicItems);
        // The button is only clicked once the adapter reports at least one item, so the backend's
        // public information has been bound before the video button is used.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        publicInfo.findViewById(R.id.publicVideoBtn).performClick();
        Intent intent = nextStarted(publicInfo);
        assertEquals(YoutubeGenericActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void playsTheVideoOfTheLink() throws Exception {
        System.setProperty("uja.youtube.key", "test-key");
        Intent intent = videoIntent();
        // The extra holds the video id taken from the backend's link, not the link itself.
        assertEquals("intro", intent.getStringExtra("youtubeVideoId"));

        Activity video = follow(intent);
        YouTubePlayer player = ((YouTubePlayerView) video.findViewById(R.id.youtubePlayerView)).getPlayer();
        assertEquals("intro", player.getVideoId());
        assertTrue(player.isPlaying());
    }

    @Test
    public void withoutKeyTellsTheUser() throws Exception {
        // No key property is set here, so opening the activity ends in a toast containing
        // INVALID_API_KEY and a player view with no player.
        Activity video = follow(videoIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("INVALID_API_KEY"));
        assertEquals(null, ((YouTubePlayerView) video.findViewById(R.id.youtubePlayerView)).getPlayer());
    }
}
