package org.dratalia.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.dratalia.mobile.sigmacore.integration.externalization.IUserDataProvider;
import org.dratalia.mobile.sigmacore.integration.externalization.LibraryConfiguration;
import org.dratalia.mobile.sigmacore.viewcontroller.ControllerManager;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.SigmaServer;

/**
 * Test base for the sigma modules: a SIGMA stand-in with one user, the library configured the way the app's
 * NavigationManager.openSigmaModule configures it, and the module opened in FrameActivity. The sigma library needs
 * nothing of the app's Application, so the tests run under a plain one.
 */
@Config(application = Application.class)
public abstract class SigmaTestSupport {
    protected static final String KEY = "sigma-server-key";

    protected final Application app = RuntimeEnvironment.getApplication();
    protected SigmaServer server;
    protected SigmaServer.User user;

    @Before
    public void startServer() throws Exception {
        server = new SigmaServer(KEY);
        server.start();
        user = server.addUser("alumno1", "secreta", "Ana Alumna", "tk-ana");
    }

    @After
    public void stopServer() {
        ControllerManager.getInstance(app).clearAllControllers();
        server.stop();
    }

    /** Configures the library for the user with the given server key (LibraryConfiguration, as the app does). */
    protected void configure(String key) {
        LibraryConfiguration.with(app)
                .sigmaServer(server.url())
                .serverKey(key)
                .setUserDataProvider(new IUserDataProvider() {
                    @Override
                    public String getToken() {
                        return user.token;
                    }

                    @Override
                    public String getUserId() {
                        return user.userId;
                    }
                })
                .configure();
    }

    /** Configures the library and opens the module in FrameActivity. */
    protected FrameActivity open(String moduleKey) {
        configure(KEY);
        ActivityController<FrameActivity> controller =
                Robolectric.buildActivity(FrameActivity.class, FrameActivity.getIntentFor(app, moduleKey)).setup();
        return controller.get();
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time (animations, delayed posts), until the condition holds;
     * network answers come on other threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Fragment moduleFragment(FrameActivity activity) {
        return activity.getSupportFragmentManager()
                .findFragmentById(org.dratalia.mobile.sigmacore.R.id.sigma_core_module_container);
    }

    /** Texts of the visible TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The visible view showing exactly this text. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
