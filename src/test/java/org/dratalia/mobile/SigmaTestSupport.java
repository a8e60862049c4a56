/*
 * Base for tests of the SIGMA modules, in four steps. Each test gets a SigmaServer built with KEY
 * and one registered user. It signs in through AcademicTestSupport with that server joined to the
 * campus backend and appConfig merged into the app config. It then opens a module through a
 * NavigationManager entry, in a FrameActivity. Subclasses fill appConfig before calling open or
 * openMarks, because signIn copies it during sign-in. stopServer stops the signed-in app when
 * there is one, clears ControllerManager's controllers for the application and stops the server.
 * The static helpers hand their work to AcademicTestSupport.
 */
package org.dratalia.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.caltemex.features.AcademicTestSupport;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.navigation.NavigationManager;

import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.dratalia.mobile.sigmacore.viewcontroller.ControllerManager;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.server.SigmaServer;

/**
 * Test base for the sigma modules: the app (its own application class) with the campus user "student" signed in as
 * the caltemex tests sign in, the SIGMA stand-in joined to the campus backend (the app config points at it and the
 * user's campus tokens open his records there), and the modules opened the way the app opens them
 * (NavigationManager), in FrameActivity.
 */
public abstract class SigmaTestSupport {
    protected static final String KEY = "sigma-server-key";

    /**
     * The application of the running test; ControllerManager is cleared for it after each test.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final SigmaServer server = new SigmaServer(KEY);
    protected SigmaServer.User user;
    /** The signed-in app, once a module is opened. */
    protected AcademicTestSupport session;
    /** Settings of the app config served to the app over the stand-in's (e.g. sigmaUnivToken), set before opening. */
    protected final Map<String, Object> appConfig = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server.start();
        // Registered before any sign-in, so the campus tokens joined in signIn can open this
        // user's records.
        user = server.addUser("student", "student-pass", "Ana García", null);
    }

    @After
    public void stopServer() {
        // session stays null in tests that never signed in.
        if (session != null) {
            session.stop();
        }
        // Clears the controllers ControllerManager holds for this application, so the next test
        // starts without them.
        ControllerManager.getInstance(app).clearAllControllers();
        server.stop();
    }

    /** Signs the user in, the campus backend's app config pointing at the SIGMA stand-in. */
    protected AcademicTestSupport signIn() {
        try {
            session = AcademicTestSupport.signedIn(campus -> {
                // Joining lets the server accept the user's campus tokens; appConfig is copied at
                // this point, so changing it afterwards does not affect this session.
                server.joinCampus(campus);
                campus.core.settings.putAll(appConfig);
            });
            return session;
        } catch (Exception e) {
            // Exceptions from sign-in become test failures, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Signs in and opens the module as the app opens a SIGMA module (NavigationManager.openSigmaModule). */
    protected FrameActivity open(String moduleKey) {
        return open(host -> NavigationManager.openSigmaModule(host, moduleKey));
    }

    /** Signs in and opens a module from a screen of the app through the given entry of NavigationManager. */
    protected FrameActivity open(Consumer<Activity> entry) {
        signIn();
        // A bare activity hosts the navigation call; its shadow records what it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        entry.accept(host);
        // the start may come from a network thread: take it off both of Robolectric's lists once both hold it
        waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        // Discards the for-result entry; the same start is then taken from the plain list and
        // built by session.start.
        shadowOf(host).getNextStartedActivityForResult();
        return (FrameActivity) session.start(shadowOf(host).getNextStartedActivity());
    }

    /** Signs in and opens the marks of the app (destiny "marks"), which opens SAMOV when SIGMA is configured. */
    protected FrameActivity openMarks() {
        Activity marks = signIn().openDestiny("marks", new BaseItem("marks", "Calificaciones", "marks"));
        waitFor(() -> shadowOf(marks).peekNextStartedActivity() != null);
        // The marks screen finishes itself when it hands over to the SIGMA module.
        assertTrue(marks.isFinishing());
        return (FrameActivity) session.start(shadowOf(marks).getNextStartedActivity());
    }

    /** Runs the main looper until the condition holds (network answers come on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        AcademicTestSupport.waitFor(condition);
    }

    /**
     * The fragment that the module placed in FrameActivity's module container, or null if none is
     * there yet.
     */
    protected static Fragment moduleFragment(FrameActivity activity) {
        return activity.getSupportFragmentManager()
                .findFragmentById(org.dratalia.mobile.sigmacore.R.id.sigma_core_module_container);
    }

    /** Texts of the visible TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        return AcademicTestSupport.texts(view);
    }

    /** The visible view showing exactly this text. */
    protected static View withText(View root, String text) {
        return AcademicTestSupport.viewWithText(root, text);
    }
}
