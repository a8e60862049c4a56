/*
 * Opens the social destiny for a signed-in user and walks through its network list, the YouTube
 * channel and player, and the Twitter timelines. Each step waits for texts that load
 * asynchronously, taps a label, and then checks the views, the requests that the YouTube server
 * logged, or the intent that the tap started. The second test recreates the activity while a
 * timeline or the channel is open and expects the same content back. shownTweets lays the tweet
 * list out by hand before reading it.
 */
package com.caltemex.features.social;

import static com.caltemex.features.AcademicTestSupport.tap;
import static com.caltemex.features.AcademicTestSupport.texts;
import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.social.mvvm.activities.SocialActivity;
import com.caltemex.features.social.mvvm.activities.YoutubePlayerActivity;
import com.caltemex.network.responses.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job: the social networks page (destiny "social"): the university's YouTube channel with its
 * latest uploads (YouTube data API), a video opening in the player with the channel's figures,
 * and the Twitter timeline of each account the page names (Twitter API stand-in), newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    private AcademicTestSupport app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh signed-in session with no changes to the campus; tearDown stops
        // it.
        app = AcademicTestSupport.signedIn();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void youtubeChannelVideosAndTwitterTimeline() {
        Activity social = app.openDestiny("social", new BaseItem("social", "Social networks", "social"));
        assertTrue(social instanceof SocialActivity);
        View root = social.getWindow().getDecorView();
        // The network list fills in after the activity starts, so the YouTube label is awaited
        // before any other text is read.
        AcademicTestSupport.waitFor(() -> viewWithText(root, "YouTube") != null);
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("Twitter", "@campus", "Facebook")));

        tap(viewWithText(root, "YouTube"));
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Visita al campus") != null);
        // The first request YouTube logs must be the channels call, and an exact playlistItems
        // request must appear somewhere after it.
        assertTrue(app.youtube.log().get(0).startsWith("GET /youtube/v3/channels"));
        assertTrue(app.youtube.log().contains("GET /youtube/v3/playlistItems"));

        tap(viewWithText(root, "Bienvenida al curso"));
        // The video tap only records an intent; the test starts YoutubePlayerActivity itself and
        // expects the title, the channel name, and 1.2k followed by the localized subscribers
        // label.
        Intent play = shadowOf(social).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        Activity player = app.start(play);
        assertTrue(texts(player.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "Bienvenida al curso", "Universidad", "1.2k " + player.getString(R.string.LABEL_YOUTUBE_SUSCRIBERS))));

        // Back returns to the network list inside the same activity, so its labels are awaited
        // again before the next tap.
        social.onBackPressed();
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Twitter") != null);
        tap(viewWithText(root, "Twitter"));
        // The list must hold exactly these two tweets in this order, newest first, and nothing
        // else.
        assertEquals(java.util.Arrays.asList("Hoy empieza el curso: bienvenidos", "Abierta la matrícula del curso 2024-25"),
                shownTweets(social));

        social.onBackPressed();
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Twitter Deportes") != null);
        tap(viewWithText(root, "Twitter Deportes"));
        // The sports account has its own timeline, with a single tweet.
        assertEquals(java.util.Arrays.asList("Inscripciones abiertas para la liga de fútbol sala"), shownTweets(social));
    }

    @Test
    public void openTimelineAndChannelSurviveRecreation() {
        Activity social = app.openDestiny("social", new BaseItem("social", "Social networks", "social"));
        AcademicTestSupport.waitFor(() -> viewWithText(social.getWindow().getDecorView(), "Twitter") != null);
        tap(viewWithText(social.getWindow().getDecorView(), "Twitter"));
        // The activity is recreated with the timeline open; the new instance must show the same
        // two tweets without another tap.
        Activity recreated = app.recreate(social);
        assertEquals(java.util.Arrays.asList("Hoy empieza el curso: bienvenidos", "Abierta la matrícula del curso 2024-25"),
                shownTweets(recreated));

        recreated.onBackPressed();
        AcademicTestSupport.waitFor(() -> viewWithText(recreated.getWindow().getDecorView(), "YouTube") != null);
        tap(viewWithText(recreated.getWindow().getDecorView(), "YouTube"));
        // Likewise with the channel open: the new instance must bring back the channel's videos.
        Activity again = app.recreate(recreated);
        AcademicTestSupport.waitFor(() -> viewWithText(again.getWindow().getDecorView(), "Visita al campus") != null);
    }

    /** The tweets the timeline list shows once its page came in (laid out by hand: the test's window draws no frames). */
    private static List<String> shownTweets(Activity social) {
        ListView list = social.findViewById(R.id.tweetsList);
        // Rows exist only after the adapter has items and a layout pass has run, so the count is
        // awaited first.
        AcademicTestSupport.waitFor(() -> list.getCount() > 0);
        // Measuring at exactly 1000 by 2000 pixels and laying out at that size gives room for the
        // tweet rows to be created and bound before their texts are collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return texts(list);
    }
}
