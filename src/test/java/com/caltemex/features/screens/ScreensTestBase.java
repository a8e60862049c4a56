package com.caltemex.features.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import android.widget.TextView;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.login.activities.mvvm.view.LoginActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.firebase.provider.FirebaseInitProvider;
import com.caltemex.features.splash.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;
import stubs.device.AndroidKeyStoreStandIn;
import stubs.server.CampusServer;
import stubs.server.LoginServer;
import stubs.server.StubServer;

/**
 * Common ground of the core screens' tests: the campus backend and sign-in stand-ins on this machine, the app's
 * launcher, and helpers to follow the activities that a screen starts.
 */
public abstract class ScreensTestBase {

    static {
        // Retrofit picks its Android platform (callbacks on the main thread, as on a device) by the VM name
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected CampusServer campus;
    protected LoginServer login;
    private final Map<Activity, ActivityController<?>> controllers = new LinkedHashMap<>();

    @Before
    public void startServers() throws Exception {
        // the provider that the system starts with the app's process (Robolectric starts none)
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "net.cyritro.uja.firebaseinitprovider");
        // the device's key store, which the app's encrypted preferences keep the session in
        AndroidKeyStoreStandIn.install();
        // a device always has an id (the card store key and the HCE terminal id come from it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "9774d56d682e549c");
        AppCrueCryptedPrefs.getInstance().init(AppcrueApplication.getAppInstance());
        // a new process has no user in memory (the data model outlives the tests of one JVM)
        UserInfoDataModel.getInstance().resetUserInfo(AppcrueApplication.getAppInstance());
        campus = new CampusServer();
        start(campus, "uja.campus.url");
        login = new LoginServer(campus);
        start(login, "uja.login.url");
    }

    /**
     * Starts a stand-in on the port of the URL already set (an earlier test's, to which the app's process-wide
     * singletons still point), or on a free port.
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

    @After
    public void stopServers() {
        for (ActivityController<?> controller : controllers.values()) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        login.stop();
        campus.stop();
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user leaves the activity and comes back to it. */
    protected void leaveAndReturn(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** The system recreates the activity (on a rotation, say); the new activity. */
    protected Activity recreate(Activity activity) {
        ActivityController<?> controller = controllers.remove(activity);
        controller.recreate();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Starts an activity with the Intent its caller sent, and keeps it for the teardown. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The launcher activity, as the launcher starts it. */
    protected SplashActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return start(SplashActivity.class, main);
    }

    /** Waits until the activity starts another one, and returns that Intent. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity named by the Intent that the previous screen sent. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Intent intent) throws ClassNotFoundException {
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The connection library and the app's component, as the splash sets them up before any screen. */
    protected static void initComms() throws InterruptedException {
        AtomicBoolean ready = new AtomicBoolean();
        AppcrueApplication.getAppInstance().initCommsAndDeps(new ConfigurationInterface.InitializationResultInterface() {
            @Override
            public void onReady() {
                ready.set(true);
            }

            @Override
            public void onInitError(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        waitFor(ready::get);
    }

    /** What the splash does before any screen: the connection library, the app's component and the app config. */
    protected static void prepareApp() throws InterruptedException {
        initComms();
        AtomicBoolean loaded = new AtomicBoolean();
        AppInfoDataModel.getInstance().getUpdatedAppConfig("en", new AppInfoDataModel.AppConfigDataModelListener() {
            @Override
            public void onAppConfigReceived(AppInfoResponse appInfoResponse) {
                loaded.set(true);
            }

            @Override
            public void onAppConfigError(Integer code) {
                throw new AssertionError("app config " + code);
            }
        });
        waitFor(loaded::get);
    }

    /**
     * Signs the user in through the login screen (the user has accepted the login disclaimers before) and starts
     * the home screen with the Intent the login sends.
     */
    protected HomeActivity signedInHome(String username, String password) throws Exception {
        Map<String, Boolean> accepted = new HashMap<>();
        accepted.put("loginLegal", true);
        accepted.put("loginPrivacy", true);
        campus.screens.disclaimerAnswers.put(username, accepted);
        prepareApp();
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.txtInputEdtUser)).setText(username);
        ((TextView) login.findViewById(R.id.txtInpuEdtPass)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        Intent home = nextStarted(login);
        HomeActivity activity = (HomeActivity) follow(home);
        waitFor(() -> AppcrueApplication.getAppInstance().getHomeInfo() != null);
        idle();
        return activity;
    }
}
