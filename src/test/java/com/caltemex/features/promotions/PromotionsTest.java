/*
 * Walks the promotions screen as the home toolbar opens it, on a signed-in ContentSession. The
 * test waits for the pop-up dialog and closes it, then checks the carousel. It filters the list
 * with a category chip, opens a detail and subscribes, and finally checks the campus server's
 * recorded subscription and request log. Each step waits on the effect of the one before, since
 * loading and clicks finish asynchronously.
 */
package com.caltemex.features.promotions;

import static com.caltemex.features.ContentSession.assertOnScreen;
import static com.caltemex.features.ContentSession.findText;
import static com.caltemex.features.ContentSession.tap;
import static com.caltemex.features.ContentSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.caltemex.R;
import com.caltemex.features.ContentSession;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.network.responses.BaseItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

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
    }

    @Test
    public void popupCarouselChipsDetailAndSubscribe() throws Exception {
        Bundle menu = new Bundle();
        menu.putParcelable("mBaseInfoItem", new BaseItem("promos", "", "promotions"));
        PromotionsActivity promos = session.start(PromotionsActivity.class, menu);

        // The pop-up is the latest dialog Robolectric recorded, and it must both exist and be
        // showing, since a dialog can be recorded before it is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(findText(popup.getWindow().getDecorView(), "Gimnasio gratis un mes"));
        popup.findViewById(R.id.flSuperPromoClose).performClick();
        // The carousel and the list are read only after the pop-up has closed.
        waitFor(() -> !popup.isShowing());

        waitFor(() -> findText(promos, "Museo con entrada reducida") != null);
        // Two highlighted promotions are expected in the carousel pager's adapter.
        assertEquals(2, ((com.talnedex.carrousel.CustomViewPager) promos.findViewById(R.id.carrouselPager)).getAdapter().getCount());

        tap(findText(promos, "Deportes"));
        View list = promos.findViewById(R.id.framePromoTodas);
        // The lookup is scoped to the list frame, since the museum text can still be found
        // elsewhere on the screen; the chip must remove the museum promotion from the list while
        // keeping the gym one.
        waitFor(() -> findText(list, "Museo con entrada reducida") == null && findText(list, "Gimnasio gratis un mes") != null);

        tap(findText(list, "Gimnasio gratis un mes"));
        PromotionDetailActivity detail = session.next(promos, PromotionDetailActivity.class);
        waitFor(() -> findText(detail, "Apuntarme") != null);
        // The subscribe button must be on screen, not merely present in the view tree, before it
        // is tapped.
        assertOnScreen(detail, detail.findViewById(R.id.btnPromoFirst));
        tap(findText(detail, "Apuntarme"));
        waitFor(() -> session.campus.content.subscriptions.containsKey("student"));
        // The server's subscriptions are keyed by user and then by promotion id; promotion 2 for
        // "student" must hold exactly the set {0}.
        assertEquals(Collections.singleton(0), session.campus.content.subscriptions.get("student").get(2));
        assertTrue(session.campus.log().contains("POST /api/v7_7/promotions/2/subscribe"));
    }
}
