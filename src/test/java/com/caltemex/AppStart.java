/*
 * Runs the whole app under Robolectric from its launcher activity as one scripted user session and
 * prints what each screen shows. standIns starts and wires the local test servers and sets the
 * system properties that the app reads its addresses from, so it runs before the launch. start
 * then walks through splash, onboarding, public information, login, disclaimers and home, each
 * step taking the activity the previous one started. show settles the main looper and prints an
 * activity's visible texts through collect; tap prints the user's action before clicking.
 */
package com.caltemex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.features.ContentSession;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.screens.ScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.robolectric.annotation.Config;
import stubs.device.ShadowArchivoCifrado;
import stubs.device.ShadowWG10;
import stubs.server.AttendanceServer;
import stubs.server.CardServer;
import stubs.server.S3Store;
import stubs.server.SaltoServer;
import stubs.server.SigmaServer;
import stubs.server.StubServer;
import stubs.server.SymposiumServer;
import stubs.server.TransportServer;
import stubs.server.TwitterServer;
import stubs.server.YoutubeServer;

/**
 * The app's start under Robolectric (the README's start command, not part of the test run): starts the stand-in
 * servers of stubs/server on this machine, launches the manifest's launcher activity, prints each screen the app
 * shows (activity and visible texts) and follows the activities it starts; where the app waits for the user, it
 * acts as one: skips the onboarding, opens the login from the public information, signs the demo user in,
 * accepts the login disclaimers and opens the home's news tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWG10.class, ShadowArchivoCifrado.class})
public class AppStart extends ScreensTestBase {

    // Servers that need nothing else are built with the test; cards, salto and attendance are
    // built in standIns because they take other servers.
    private final YoutubeServer youtube = new YoutubeServer();
    private final TwitterServer twitter = new TwitterServer();
    private final S3Store files = new S3Store();
    private final SymposiumServer symposium = new SymposiumServer();
    private CardServer cards;
    private SaltoServer salto;
    private AttendanceServer attendance;
    private final TransportServer transport = new TransportServer();
    private final SigmaServer sigma = new SigmaServer("sigma-start-key");
    // The servers this class starts and stops itself; campus and login come from ScreensTestBase
    // and are not in this list.
    private List<StubServer> others;

    @Test
    public void start() throws Exception {
        // The finally block stops the servers in others even when a step or assertion fails
        // part-way.
        try {
            standIns();
            Activity splash = show("launcher", launch());
            // Each screen is reached as the next activity the previous one started, so these steps
            // must keep their order.
            Activity onBoarding = show(null, follow(nextStarted(splash)));
            tap(onBoarding.findViewById(R.id.skipOnboarding), null);
            // Passing the list's id makes show wait until the public items list has at least one
            // row before it prints.
            Activity publicInfo = show(null, follow(nextStarted(onBoarding)), R.id.rvPublicItems);
            tap(publicInfo.findViewById(R.id.accessBtn), null);
            FragmentActivity loginScreen = (FragmentActivity) show(null, follow(nextStarted(publicInfo)));
            ((TextView) loginScreen.findViewById(R.id.txtInputEdtUser)).setText("student");
            ((TextView) loginScreen.findViewById(R.id.txtInpuEdtPass)).setText("student-pass");
            // The user name and password fields were set directly just above, without key events,
            // and the printed text names them before the tap.
            tap(loginScreen.findViewById(R.id.loginBtn), "types student / student-pass,");
            FragmentManager fragments = loginScreen.getSupportFragmentManager();
            // The disclaimer fragment appears only after the login answer comes back, so the main
            // looper runs until it is attached under its tag.
            waitFor(() -> fragments.findFragmentByTag(AlertDisclaimerFragment.TAG) != null);
            show("disclaimers", loginScreen);
            View disclaimer = fragments.findFragmentByTag(AlertDisclaimerFragment.TAG).getView();
            // Scrolling by Integer.MAX_VALUE brings the disclaimer's scroll view to its end before
            // accept is tapped.
            disclaimer.findViewById(R.id.scrollLogDisc).scrollTo(0, Integer.MAX_VALUE);
            tap(disclaimer.findViewById(R.id.btnDiscAccept), "reads to the end,");
            // Accepting starts the home from the login screen; the cast fails if any other
            // activity was started.
            HomeActivity home = (HomeActivity) follow(nextStarted(loginScreen));
            // The tabs are read only once the application holds the home info.
            waitFor(() -> AppcrueApplication.getAppInstance().getHomeInfo() != null);
            // Item 1 is the second tab; after it is selected, show waits for rvNewsItems to fill.
            MenuItem tab = show(null, home).getBottomNavView().getMenu().getItem(1);
            System.out.println("   (user) taps the tab \"" + tab.getTitle() + "\"");
            home.getBottomNavView().setSelectedItemId(tab.getItemId());
            show(null, home, R.id.rvNewsItems);
            // Item 0 brings back the first tab, whose content holds llTuiHome, the card that is
            // tapped next.
            home.getBottomNavView().setSelectedItemId(home.getBottomNavView().getMenu().getItem(0).getItemId());
            View card = home.findViewById(R.id.llTuiHome);
            tap(card, "goes back to the tab \"Home\", then");
            show(null, follow(nextStarted(home)));
            // campus and login are listed ahead of the others; only servers whose log has entries
            // are printed.
            for (StubServer server : Stream.concat(Stream.of(campus, login), others.stream()).toArray(StubServer[]::new)) {
                if (!server.log().isEmpty()) {
                    System.out.println("Served by " + server.getClass().getSimpleName() + ": " + server.log());
                }
            }
        } finally {
            others.forEach(StubServer::stop);
        }
    }

    /**
     * Starts the stand-ins besides the campus backend and the sign-in (ScreensTestBase's) and points the app at them:
     * the URL settings, and the app config that the campus stand-in serves (the card service's tiles name the door
     * key and attendance services).
     */
    private void standIns() throws IOException {
        // Order matters: cards takes campus, and salto and attendance take cards, so cards is
        // built first.
        cards = new CardServer(campus);
        salto = new SaltoServer(cards);
        attendance = new AttendanceServer(cards);
        // From here on, others is fixed; the start loop and the finally block in start both go
        // over this list.
        others = List.of(youtube, twitter, files, symposium, cards, salto, attendance, transport, sigma);
        for (StubServer server : others) {
            server.start();
        }
        // The app reads these properties for its service addresses, so they are set before start
        // launches it; the files address gets the appcrue/ folder appended.
        System.setProperty("uja.youtube.url", youtube.url());
        System.setProperty("uja.youtube.key", "start-key");
        System.setProperty("uja.twitter.url", twitter.url());
        System.setProperty("uja.s3.url", files.url() + "appcrue/");
        System.setProperty("uja.directory.url", campus.url());
        System.setProperty("uja.diutransport.url", transport.url());
        transport.attachTo(cards);
        // Each map becomes one tile of the card service; door key and attendance carry their
        // servers' addresses as action, while transport has none.
        cards.usos.add(CardServer.map("type", "IC_ACCESS", "value", "Abrir puerta", "action", salto.url()));
        cards.usos.add(CardServer.map("type", "IC_ATTENDANCE", "value", "Asistencia", "action", attendance.url()));
        cards.usos.add(CardServer.map("type", "IC_TRANSPORT", "value", "Transporte"));
        // A method reference to the campus server's token lookup, so the symposium server finds
        // users through campus's tokens.
        symposium.appUsers = campus.tokens::get;
        // The campus server serves this settings map as the app config, so entries put here reach
        // the app when it asks for its config after launch.
        Map<String, Object> config = campus.core.settings;
        config.put("symposiumEndPoint", symposium.url());
        config.put("symposiumApiKey", symposium.apiKey);
        config.put("assistance", attendance.url());
        // Gives a card to the user named student, the same user the login step signs in.
        cards.issueCard(cards.addUser("student"), "Estudiante", "100200300");
        sigma.joinCampus(campus);
        System.out.println("Stand-ins: CampusServer " + campus.url() + ", LoginServer " + login.url());
        others.forEach(server -> System.out.println("   " + server.getClass().getSimpleName() + " " + server.url()));
    }

    /** Prints the activity's screen (the texts on it) once it has settled and the list, if any, has its rows. */
    private static <T extends Activity> T show(String what, T activity, int... list) throws InterruptedException {
        // Runs the work already posted, so the screen is laid out before its lists are checked.
        idle();
        for (int id : list) {
            // the main looper's clock runs on meanwhile (a list may load after a delay)
            ContentSession.waitFor(() -> {
                RecyclerView rows = activity.findViewById(id);
                // A list counts as loaded once it exists, has an adapter, and that adapter has at
                // least one item.
                return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
            });
        }
        // Runs again so that rows just added are laid out and their texts are in the view tree.
        idle();
        System.out.println("== " + activity.getClass().getName() + (what != null ? " (" + what + ")" : ""));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // A dialog draws in its own window, so the latest one, if it is still showing, is read
        // separately and its texts follow the activity's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        // Long texts are cut to 90 characters: a text of 120 characters prints its first 87
        // followed by three dots.
        texts.forEach(text -> System.out.println("   " + (text.length() > 90 ? text.substring(0, 87) + "..." : text)));
        return activity;
    }

    /** The texts on the screen: shown views, inside the window's bounds. */
    private static void collect(View view, List<String> texts) {
        // A hidden or fully transparent view, or one with no part inside the window, is skipped
        // together with all its children.
        if (!view.isShown() || view.getAlpha() == 0 || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            // as drawn: a password as dots, a button's text in capitals
            TextView text = (TextView) view;
            CharSequence shown = text.getTransformationMethod() == null ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text);
            // Blank texts are dropped, and line breaks become spaces so that each text prints on
            // one line.
            if (shown.toString().trim().length() > 0) {
                texts.add(shown.toString().trim().replace('\n', ' '));
            }
        }
        // The loop condition also ends at once for a view that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the view as the user, printing what the user does and the button's text. */
    private static void tap(View view, String what) {
        // Only a TextView, which a Button is, gives a quoted label; other views print without one.
        String label = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println("   (user) " + (what != null ? what + " " : "") + "taps" + label);
        view.performClick();
        // Runs the work the click posted, so the next step sees its effect.
        idle();
    }
}
