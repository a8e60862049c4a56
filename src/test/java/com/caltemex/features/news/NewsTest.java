/*
 * Drives the news screens through a signed-in ContentSession. Each test starts an activity with
 * the extras its caller would send and waits on the main looper until text served by the campus
 * server is drawn. It then taps views and checks the Intents started or the requests in the campus
 * log. The two paging tests add ten image news items (ids 10 to 19) and remove them in finally, so
 * a failure still leaves the default list for later tests.
 */
package com.caltemex.features.news;

import static com.caltemex.features.ContentSession.findText;
import static com.caltemex.features.ContentSession.tap;
import static com.caltemex.features.ContentSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.features.ContentSession;
import com.caltemex.features.news.activities.mvvm.view.NewsActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsDetailActivity;
import com.caltemex.features.news.activities.mvvm.view.NewsVideoDetailActivity;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.views.YoutubeGenericActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.ContentRoutes;

/**
 * News: the list opened from the home widget's "see all", a news item's detail and its sharing through the
 * app's file provider; a video news item opened from a push, played in the YouTube player.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private ContentSession session;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own signed-in session, which tearDown closes.
        session = new ContentSession().signIn();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void listOpensDetailThatSharesThroughFileProvider() throws Exception {
        Bundle seeAll = new Bundle();
        // The extra that the home widget's "see all" sends, under the key mBaseInfoItem.
        seeAll.putParcelable("mBaseInfoItem", new BaseItem("news", "News", "news"));
        NewsActivity list = session.start(NewsActivity.class, seeAll);
        waitFor(() -> findText(list, "Abierta la matrícula de verano") != null);

        tap(findText(list, "Abierta la matrícula de verano"));
        // Expects the tap to have started NewsDetailActivity, and starts it.
        NewsDetailActivity detail = session.next(list, NewsDetailActivity.class);
        waitFor(() -> findText(detail, "Abierta la matrícula de verano") != null);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.findViewById(R.id.icShare).performClick();
        // The chooser may be started after the click returns; peek leaves it queued, and
        // getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share Intent in EXTRA_INTENT; its EXTRA_STREAM is the picture's
        // content Uri, and only its authority is checked.
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("net.cyritro.uja.fileprovider", picture.getAuthority());
    }

    @Test
    public void pushOpensVideoNewsThatPlaysInYoutubePlayer() throws Exception {
        Bundle push = new Bundle();
        push.putString("target", "news_video_public");
        // The extras a push carries: the target, news id 3 as a string, and the origin.
        push.putString("NEWS_ID_KEY", "3");
        push.putString("NEW_ORIGIN", "pushNotification");
        NewsVideoDetailActivity video = session.start(NewsVideoDetailActivity.class, push);
        waitFor(() -> findText(video, "Vídeo: inauguración del curso") != null);
        // The news is fetched from the public endpoint with the id from the push.
        assertTrue(session.campus.log().contains("GET /api/v7_2/public_news/3"));

        video.findViewById(R.id.fabPlay).performClick();
        // Read without waiting, so the click must start the player at once.
        Intent player = shadowOf(video).getNextStartedActivity();
        assertEquals(YoutubeGenericActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("campus0001", player.getStringExtra("youtubeVideoId"));
    }

    @Test
    public void aSecondPageOfSeveralNewsIsAnnouncedInFull() throws Exception {
        // Ten image news items, ids 10 to 19, on top of the default ones.
        for (int id = 10; id < 20; id++) {
            session.campus.content.news.add(ContentRoutes.newsItem(id, "Noticia " + id, "<p>Noticia " + id + "</p>", "image", true, null));
        }
        try {
            Bundle seeAll = new Bundle();
            seeAll.putParcelable("mBaseInfoItem", new BaseItem("news", "News", "news"));
            NewsActivity list = session.start(NewsActivity.class, seeAll);
            RecyclerView rows = list.findViewById(R.id.rvNewsItems);
            // The first page shows 9 rows.
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 9);
            // After the next page loads, the adapter must announce all 13 rows, as asserted here.
            assertEquals(13, ContentSession.rowsAnnouncedAfterNextPage(rows, 9, 13));
        } finally {
            // Removes the added items (ids 10 and up) so that later tests see the default list.
            session.campus.content.news.removeIf(n -> n.get("id").getAsInt() >= 10);
        }
    }

    @Test
    public void imageNewsShowTheirImageInRowsThatHeldATextNews() throws Exception {
        for (int id = 10; id < 20; id++) {
            session.campus.content.news.add(ContentRoutes.newsItem(id, "Noticia " + id, "<p>Noticia " + id + "</p>", "image", true, null));
        }
        try {
            Bundle seeAll = new Bundle();
            seeAll.putParcelable("mBaseInfoItem", new BaseItem("news", "News", "news"));
            NewsActivity list = session.start(NewsActivity.class, seeAll);
            RecyclerView rows = list.findViewById(R.id.rvNewsItems);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 9);
            // the rows scrolled in reuse the ones scrolled out, among them that of the text news "Nuevo horario de biblioteca"
            List<String> withoutImage = new ArrayList<>();
            rows.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View row) {
                    TextView title = row.findViewById(R.id.itemNewTitle);
                    // Rows without a title view are skipped.
                    if (title != null && !title.getText().toString().equals("Nuevo horario de biblioteca")
                            && row.findViewById(R.id.itemNewBg).getVisibility() != View.VISIBLE) {
                        withoutImage.add(title.getText().toString());
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View row) {
                }
            });
            // Scrolling to 8, the last row of the first page, makes the list load the next one,
            // which brings the count to 13.
            rows.smoothScrollToPosition(8);
            waitFor(() -> rows.getAdapter().getItemCount() == 13);
            rows.smoothScrollToPosition(12);
            // Waits until row 12, the last one, is fully shown, so every row scrolled in has been
            // attached.
            waitFor(() -> ((LinearLayoutManager) rows.getLayoutManager()).findLastCompletelyVisibleItemPosition() == 12);
            // Empty means that each image news attached showed its image, even in a row reused
            // from the text news.
            assertEquals(Collections.emptyList(), withoutImage);
        } finally {
            session.campus.content.news.removeIf(n -> n.get("id").getAsInt() >= 10);
        }
    }
}
