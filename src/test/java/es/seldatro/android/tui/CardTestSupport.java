/*
 * Sets up, for each test, a card server that shares the campus backend's users and tokens, and the
 * path a signed-in user takes to reach the card screen and its service tiles. The @Before method
 * starts the server and adds the user. It then resets CommonsAuth's holders and VirtualDatabase's
 * static instance, so that this test's sign-in and screens build them again. The @After method
 * stops the server. signIn, openCardFromHome, openCard and tapTile build on one another in that
 * order, and openCard keeps its screen in a field for the rest of the test. waitFor drives the
 * main looper while work on other threads finishes.
 */
package es.seldatro.android.tui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.screens.ScreensTestBase;

import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.tui.room.VirtualDatabase;
import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.server.CardServer;

/**
 * The campus card as the app opens it: the campus backend and sign-in stand-ins (ScreensTestBase), the card
 * service stand-in as the app config's Seldatro URL, sharing the campus users and their tokens; the user signs in
 * through the login screen (the app's Seldatro setup runs there) and taps the card on home.
 */
public abstract class CardTestSupport extends ScreensTestBase {

    /**
     * Built on the campus backend so it knows its users; a new one is made and started before
     * every test.
     */
    public CardServer cards;
    /** The user who signs in ("student" of the campus backend) at the card service. */
    public CardServer.User user;
    /** The home that the user signed in to. */
    protected HomeActivity home;
    /**
     * The card screen of this test, set by the first openCard call; JUnit makes a new instance per
     * test, so it starts null each time.
     */
    private TuiCondensedSelectorActivity card;

    @Before
    public void startCardService() throws Exception {
        cards = new CardServer(campus);
        cards.start();
        // Registers "student" at the card server; the returned User is what tests issue cards to
        // and read codes and help messages from.
        user = cards.addUser("student");
        // a new process: no auth holders from an earlier test (they keep the service URL they were built with)
        CommonsAuth.INSTANCE.setAuthTask(null);
        CommonsAuth.INSTANCE.setAuthAsyncTask(null);
        CommonsAuth.INSTANCE.setAuthSessionHelper(null);
        // nor the card's service tiles of an earlier test: the database in its static field is made again on this
        // test's data folder (else the view models, given an earlier test's application, make it on that one's)
        Field database = VirtualDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        VirtualDatabase.getInstance(context());
    }

    @After
    public void stopCardService() {
        // Stops this test's server so the next test can start its own.
        cards.stop();
    }

    /** Signs the user in through the login screen; the home screen. */
    protected HomeActivity signIn() throws Exception {
        return home = signedInHome("student", "student-pass");
    }

    /** Signs the user in, taps the card on home (HomeFragment's card) and starts the screen that it opens. */
    protected Activity openCardFromHome() throws Exception {
        HomeActivity home = signIn();
        // The card entry on home starts the next screen; nextStarted takes home's started Intent
        // and follow builds that screen, which openCard then casts to the card screen.
        home.findViewById(com.caltemex.R.id.llTuiHome).performClick();
        return follow(nextStarted(home));
    }

    /** The card screen: opened from home the first time (it downloads the user's cards), then the same screen. */
    public TuiCondensedSelectorActivity openCard() throws Exception {
        // Only the first call goes through home and signs in; later calls in the same test return
        // the same screen.
        if (card == null) {
            card = (TuiCondensedSelectorActivity) openCardFromHome();
        }
        return card;
    }

    /** Taps the first service tile of the card screen once the tiles are shown; the Intent of what it opens. */
    public Intent tapTile() throws Exception {
        TuiCondensedSelectorActivity card = openCard();
        RecyclerView usos = card.findViewById(R.id.recyclerViewUsos);
        // The tile adapter is set and filled only after the cards arrive, so the tiles are awaited
        // before laying them out.
        waitFor(() -> usos.getAdapter() != null && usos.getAdapter().getItemCount() > 0);
        // Robolectric lays nothing out on its own; measuring and laying out a 1000 by 1000 area
        // makes the RecyclerView bind its rows, so findViewById can reach cardView1.
        usos.measure(0, 0);
        usos.layout(0, 0, 1000, 1000);
        usos.findViewById(R.id.cardView1).performClick();
        // The shadow records the started Intent instead of showing a screen; the assertion fails
        // if the tile opened nothing.
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network and database work runs on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Deadline 30 seconds from now; past it the wait fails instead of hanging the test.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the callbacks posted to the main looper by other threads; the short
            // sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs whatever was posted together with the
        // change that met it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
