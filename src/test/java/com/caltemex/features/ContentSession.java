package com.caltemex.features;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.AppcrueApplication;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;
import net.cyritro.libuniversiaconnect.LoginApiError;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.device.AndroidKeyStoreStandIn;
import stubs.server.CampusServer;
import stubs.server.LoginServer;
import stubs.server.S3Store;

/**
 * Test helper of the content features: the stand-in servers, and a signed-in session made the way the splash
 * makes it (connection library and app component, app config, stored token, user info), then the screens
 * started with the Intents their callers send.
 */
public class ContentSession {

    static {
        // Retrofit picks its Android platform (callbacks on the main thread, as on a device) by the VM name
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static CampusServer sharedCampus;
    private static LoginServer sharedLogin;
    private static S3Store sharedFiles;

    public final CampusServer campus;
    public final LoginServer login;
    public final S3Store files;
    public String token;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * The servers are started once for the whole test JVM (one test class): the app's singletons (repositories,
     * connection library) keep the addresses of their first use.
     */
    public ContentSession() throws Exception {
        synchronized (ContentSession.class) {
            if (sharedCampus == null) {
                sharedCampus = new CampusServer();
                sharedCampus.start();
                sharedLogin = new LoginServer(sharedCampus);
                sharedLogin.start();
                sharedFiles = new S3Store();
                sharedFiles.start();
            }
        }
        campus = sharedCampus;
        login = sharedLogin;
        files = sharedFiles;
        System.setProperty("uja.campus.url", campus.url());
        System.setProperty("uja.login.url", login.url());
        System.setProperty("uja.s3.url", files.url() + "appcrue/");
    }

    /**
     * Signs the user in as the login screen does (the connection library's login with user name and password),
     * after the splash's start (connection library, app component, app config); the app keeps the session
     * token and the user's info.
     */
    public ContentSession signIn(String username, String password) throws Exception {
        AppcrueApplication app = AppcrueApplication.getAppInstance();
        // the device's key store, which the app's encrypted preferences keep the session in
        AndroidKeyStoreStandIn.install();
        AppCrueCryptedPrefs.getInstance().init(app);
        AtomicReference<String> ready = new AtomicReference<>();
        app.initCommsAndDeps(new ConfigurationInterface.InitializationResultInterface() {
            @Override
            public void onInitError(String errorMessage) {
                ready.set(errorMessage);
            }

            @Override
            public void onReady() {
                ready.set("ready");
            }
        });
        waitFor(() -> ready.get() != null);
        AppInfoDataModel.getInstance().getUpdatedAppConfig("en", null);
        waitFor(() -> AppInfoDataModel.getInstance().getAppConfig() != null);

        AtomicReference<String> session = new AtomicReference<>();
        app.getConnectComponent().getExeInterface().doLogin(new LoginParameters(username, password, null, null, null),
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
        UserInfoDataModel.getInstance().setUserInfo(null);
        UserInfoDataModel.getInstance().getUpdatedUserInfo(token, new UserInfoDataModel.UserInfoListener() {
            @Override
            public void onUserInfoReceived(UserInfoResponse userInfo) {
            }

            @Override
            public void onUserInfoError(String message, Integer code) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> UserInfoDataModel.getInstance().getUserInfo() != null);
        return this;
    }

    public ContentSession signIn() throws Exception {
        return signIn("student", "student-pass");
    }

    public <T extends Activity> T start(Class<T> activity, Bundle extras) {
        Intent intent = new Intent(AppcrueApplication.getAppInstance(), activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(activity, intent);
    }

    public <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the given one started, with its Intent. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return start(expected, intent);
    }

    public void close() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /**
     * Scrolls a list that shows its first page of {@code shown} rows to that page's end, waits until it holds
     * {@code total}, and gives how many rows its adapter announced in all.
     */
    public static int rowsAnnouncedAfterNextPage(RecyclerView rows, int shown, int total) throws InterruptedException {
        int[] announced = {shown};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                announced[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                announced[0] -= count;
            }
        });
        rows.smoothScrollToPosition(shown - 1);
        waitFor(() -> rows.getAdapter().getItemCount() == total);
        return announced[0];
    }

    /** Runs the main looper (and its clock) until the condition holds; network answers come back on it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for a while (posted work and short delays). */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text (leading and trailing blanks aside) is the given one, or null. */
    public static TextView findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest of its parents that takes taps (a list row around its text). */
    public static void tap(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertTrue("nothing takes the tap", target != null);
        target.performClick();
    }

    /** The view has a height and lies inside the activity's window, where a user sees and taps it. */
    public static void assertOnScreen(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        assertTrue(view + " has a height and lies inside the window", view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }
}
