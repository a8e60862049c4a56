package com.caltemex.features;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.AppcrueApplication;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.firebase.provider.FirebaseInitProvider;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;
import net.cyritro.libuniversiaconnect.LoginApiError;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.device.AndroidKeyStoreStandIn;
import stubs.server.CampusServer;
import stubs.server.LoginServer;
import stubs.server.StubServer;
import stubs.server.TwitterServer;
import stubs.server.YoutubeServer;

/**
 * A signed-in app for the academic features' tests: the stand-in servers on this machine, the app's
 * connection library and components started as the splash does, the app configuration, and a user
 * signed in through the login library as the login screen does. Screens are then opened through
 * NavigationManager's destinies, with the Intent they build.
 */
public final class AcademicTestSupport {

    static {
        // Retrofit picks its Android platform (callbacks on the main thread, as on a device) by the VM name
        System.setProperty("java.vm.name", "Dalvik");
    }

    public final CampusServer campus = new CampusServer();
    public final LoginServer login = new LoginServer(campus);
    public final YoutubeServer youtube = new YoutubeServer();
    public final TwitterServer twitter = new TwitterServer();
    public String token;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Starts the servers and signs "student" in. */
    public static AcademicTestSupport signedIn() throws Exception {
        return signedIn(campus -> { });
    }

    /** Starts the servers, sets the campus backend up, and signs "student" in. */
    public static AcademicTestSupport signedIn(Consumer<CampusServer> setUp) throws Exception {
        AcademicTestSupport support = new AcademicTestSupport();
        setUp.accept(support.campus);
        support.start();
        return support;
    }

    private void start() throws Exception {
        start(campus, "uja.campus.url");
        start(login, "uja.login.url");
        start(youtube, "uja.youtube.url");
        System.setProperty("uja.youtube.key", "test-key");
        start(twitter, "uja.twitter.url");

        AppcrueApplication app = AppcrueApplication.getAppInstance();
        // the app's start creates the providers its manifest declares; Firebase's starts Firebase
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "net.cyritro.uja.firebaseinitprovider");
        // the device's key store, which the app's encrypted preferences keep the session in
        AndroidKeyStoreStandIn.install();
        AppCrueCryptedPrefs.getInstance().init(app);
        AtomicReference<String> ready = new AtomicReference<>();
        app.initCommsAndDeps(new ConfigurationInterface.InitializationResultInterface() {
            @Override
            public void onReady() {
                ready.set("ready");
            }

            @Override
            public void onInitError(String errorMessage) {
                ready.set(errorMessage);
            }
        });
        waitFor(() -> ready.get() != null);

        AtomicReference<AppInfoResponse> config = new AtomicReference<>();
        AppInfoDataModel.getInstance().getUpdatedAppConfig("en", new AppInfoDataModel.AppConfigDataModelListener() {
            @Override
            public void onAppConfigReceived(AppInfoResponse appInfoResponse) {
                config.set(appInfoResponse);
            }

            @Override
            public void onAppConfigError(Integer code) {
                throw new AssertionError("app config: " + code);
            }
        });
        waitFor(() -> config.get() != null);

        AtomicReference<String> session = new AtomicReference<>();
        app.getConnectComponent().getExeInterface().doLogin(new LoginParameters("student", "student-pass", null, null, null),
                new ServicesCallbacks.Login() {
                    @Override
                    public void onSuccess(String backendToken) {
                        session.set(backendToken);
                    }

                    @Override
                    public void onFailed(String failCode, Integer responseCode) {
                        throw new AssertionError("login: " + responseCode);
                    }

                    @Override
                    public void onApiError(LoginApiError error) {
                        throw new AssertionError("login: " + error.getMessage());
                    }
                });
        waitFor(() -> session.get() != null);
        token = session.get();
        AppCrueCryptedPrefs.getInstance().saveBackendToken(token);

        AtomicReference<UserInfoResponse> user = new AtomicReference<>();
        UserInfoDataModel.getInstance().getUpdatedUserInfo(token, new UserInfoDataModel.UserInfoListener() {
            @Override
            public void onUserInfoReceived(UserInfoResponse userInfo) {
                user.set(userInfo);
            }

            @Override
            public void onUserInfoError(String message, Integer code) {
                throw new AssertionError("user info: " + code);
            }
        });
        waitFor(() -> user.get() != null);
    }

    /**
     * Starts a stand-in on the port of the URL already set (an earlier test's, to which the app's
     * process-wide singletons may still point), or on a free port.
     */
    private static void start(StubServer server, String urlProperty) throws IOException {
        String url = System.getProperty(urlProperty);
        String prefix = "http://127.0.0.1:";
        int port = url != null && url.startsWith(prefix) ? Integer.parseInt(url.substring(prefix.length(), url.length() - 1)) : 0;
        try {
            server.start(port);
        } catch (IOException busy) {
            server.start(0);
        }
        System.setProperty(urlProperty, server.url());
    }

    public void stop() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that finished itself is already gone
            }
        }
        twitter.stop();
        youtube.stop();
        login.stop();
        campus.stop();
    }

    /**
     * Opens a destiny the way the app does (NavigationManager, from the screen that shows the item)
     * and starts the activity of the Intent it builds.
     */
    public Activity openDestiny(String destinyType, BaseItem item) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.navigateToDestiny(host, destinyType, item);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started for " + destinyType, intent);
        return start(intent);
    }

    /** Opens a screen as the home's toolbar does (NavigationManager.navigateToActivity). */
    public Activity openFromHome(Class<? extends Activity> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.navigateToActivity(host, screen, null, true);
        return start(shadowOf(host).getNextStartedActivity());
    }

    /** Opens the home as the start and the login screens do (CoreActivity.navigateToHome). */
    public Activity openHome() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.navigateToActivity(host, HomeActivity.class, null, true, true);
        return start(shadowOf(host).getNextStartedActivity());
    }

    /** Starts the activity of an Intent the app sent. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The system recreates an activity started here (on a rotation, say); the new activity. */
    public Activity recreate(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return controller.get();
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out until its row at the position exists (the list may still be taking in its rows); the row. */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> {
            list.forceLayout();
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            return list.getLayoutManager().findViewByPosition(position) != null;
        });
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Runs the main looper until the condition holds (network work runs on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The texts shown in a view tree, in order (trimmed, as a reader sees them). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps a view as a finger does: the first clickable view from it up to the root takes the tap. */
    public static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    /** The first shown view whose text is the given one. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
