/*
 * Tests the promotions screen through a signed-in ContentSession started with the promotions menu
 * item. The first test follows the pop-up, the carousel, a category chip, the detail and the
 * subscribe request. The paging tests add twelve promotions so the first page holds 12 rows, then
 * make the next page come back empty or fail. One test leaves while a request is failing. tearDown
 * closes the session and removes the added promotions (ids 10 and up), so this runs even when a
 * test fails.
 */
package com.caltemex.features.promotions;

import static com.caltemex.features.ContentSession.assertOnScreen;
import static com.caltemex.features.ContentSession.findText;
import static com.caltemex.features.ContentSession.settle;
import static com.caltemex.features.ContentSession.tap;
import static com.caltemex.features.ContentSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.features.ContentSession;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsListFragment;
import com.caltemex.network.responses.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Collections;

import stubs.server.ContentRoutes;

/**
 * Promotions, opened from the home toolbar: the pop-up promotion, the carousel of highlighted ones, the list
 * filtered by category chips, and a promotion's detail where the user signs up with its subscribe button.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    private ContentSession session;

    @Before
    public void setUp() throws Exception {
        session = new ContentSession().signIn();
    }

    @After
    public void tearDown() {
        session.close();
        session.campus.content.promotions.removeIf(p -> p.get("id").getAsInt() >= 10);
    }

    @Test
    public void popupCarouselChipsDetailAndSubscribe() throws Exception {
        PromotionsActivity promos = openPromotions();

        // The pop-up promotion comes as a dialog once loaded, so the test waits until the latest
        // dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(findText(popup.getWindow().getDecorView(), "Gimnasio gratis un mes"));
        popup.findViewById(R.id.flSuperPromoClose).performClick();
        waitFor(() -> !popup.isShowing());

        waitFor(() -> findText(promos, "Museo con entrada reducida") != null);
        // The carousel holds the 2 highlighted promotions.
        assertEquals(2, ((com.talnedex.carrousel.CustomViewPager) promos.findViewById(R.id.carrouselPager)).getAdapter().getCount());

        // The Deportes chip filters the list: the museum offer disappears and the gym offer stays.
        tap(findText(promos, "Deportes"));
        View list = promos.findViewById(R.id.framePromoTodas);
        waitFor(() -> findText(list, "Museo con entrada reducida") == null && findText(list, "Gimnasio gratis un mes") != null);

        tap(findText(list, "Gimnasio gratis un mes"));
        PromotionDetailActivity detail = session.next(promos, PromotionDetailActivity.class);
        waitFor(() -> findText(detail, "Apuntarme") != null);
        // The subscribe button must lie within the screen.
        assertOnScreen(detail, detail.findViewById(R.id.btnPromoFirst));
        tap(findText(detail, "Apuntarme"));
        waitFor(() -> session.campus.content.subscriptions.containsKey("student"));
        // Subscriptions are kept per user, then per promotion id; promotion 2 must map to a set
        // holding only 0.
        assertEquals(Collections.singleton(0), session.campus.content.subscriptions.get("student").get(2));
        assertTrue(session.campus.log().contains("POST /api/v7_7/promotions/2/subscribe"));
    }

    @Test
    public void aLaterPageThatComesBackEmptyKeepsTheListShown() throws Exception {
        RecyclerView rows = openListWithAFirstPageOf12();
        // the promotions of the second page end before it is asked for
        session.campus.content.promotions.removeIf(p -> p.get("id").getAsInt() >= 10);
        loadNextPage(rows);
        assertTrue(rows.isShown());
    }

    @Test
    public void aLaterPageThatFailsKeepsTheListShown() throws Exception {
        RecyclerView rows = openListWithAFirstPageOf12();
        // The port is kept so that the server restarts on it in finally, where the app's clients
        // still point.
        int port = new URL(session.campus.url()).getPort();
        session.campus.stop();
        try {
            loadNextPage(rows);
            assertTrue(rows.isShown());
        } finally {
            session.campus.start(port);
        }
    }

    @Test
    public void leavingWhileTheListLoadsAndTheLoadThenFails() throws Exception {
        PromotionsActivity promos = openPromotions();
        // The list fragment is added after the activity starts, so the test waits for it by its
        // tag.
        waitFor(() -> promos.getSupportFragmentManager().findFragmentByTag(PromotionsListFragment.TAG) != null);
        PromotionsListFragment list = (PromotionsListFragment) promos.getSupportFragmentManager().findFragmentByTag(PromotionsListFragment.TAG);
        int port = new URL(session.campus.url()).getPort();
        session.campus.stop();
        try {
            // the list's request goes out (and fails), and the user leaves before its answer is handled
            while (!list.mIsLoading) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // Closing the session leaves the screen before the failed request is handled; settle
            // then lets that handling run.
            session.close();
            settle(1000);
            // After the late failure the fragment must be detached, with nothing thrown on the
            // way.
            assertFalse(list.isAdded());
        } finally {
            session.campus.start(port);
        }
    }

    /** The promotions screen, started with its menu item. */
    private PromotionsActivity openPromotions() {
        Bundle menu = new Bundle();
        // The menu item that opens the promotions screen.
        menu.putParcelable("mBaseInfoItem", new BaseItem("promos", "", "promotions"));
        return session.start(PromotionsActivity.class, menu);
    }

    /** The list of all promotions showing the first 12 of 15 (the 3 given and 12 added ones). */
    private RecyclerView openListWithAFirstPageOf12() throws Exception {
        // Ids 10 to 21: twelve promotions in category 1, which with the 3 given make 15, so the
        // first page fills 12 rows.
        for (int id = 10; id < 22; id++) {
            session.campus.content.promotions.add(ContentRoutes.promotion(id, "Oferta " + id, 1, false, false));
        }
        PromotionsActivity promos = openPromotions();
        waitFor(() -> promos.findViewById(R.id.rvAllPromos) != null);
        RecyclerView rows = promos.findViewById(R.id.rvAllPromos);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        return rows;
    }

    /** Flings the list to its end and waits until the next page's loading row has come and gone. */
    private static void loadNextPage(RecyclerView rows) throws InterruptedException {
        // 13 rows are the 12 plus the loading row; going back to 12 means the page was handled
        // without adding any row.
        rows.fling(0, 4000);
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }
}
