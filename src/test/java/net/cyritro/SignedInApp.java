package net.cyritro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.caltemex.AppcrueApplication;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.gson.Gson;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.device.AndroidKeyStoreStandIn;
import stubs.server.CampusServer;
import stubs.server.LoginServer;
import stubs.server.SymposiumServer;

/**
 * The app as a signed-in user has it before opening a module: the stand-in servers on this machine, the app's
 * connection library and components started, the app configuration held and the user's session stored.
 */
public final class SignedInApp {
    static {
        // Retrofit picks its Android platform (callbacks on the main thread, as on a device) by the VM name
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static SignedInApp shared;

    public final CampusServer campus = new CampusServer();
    public final LoginServer login = new LoginServer(campus);
    public final SymposiumServer symposium = new SymposiumServer();

    private SignedInApp() throws Exception {
        campus.start();
        login.start();
        symposium.appUsers = campus.tokens::get;
        symposium.start();
        campus.core.settings.put("symposiumEndPoint", symposium.url());
        campus.core.settings.put("symposiumApiKey", symposium.apiKey);
        symposium.book("student", "Ana", "García", "ana@campus-app.example", 1, "Entrada general", 15, "confirmed");
    }

    /**
     * The stand-ins of one run: the modules keep their server addresses for the life of the process (as the app's
     * singletons do on a device), so every test of the run talks to the same servers.
     */
    public static synchronized SignedInApp get() throws Exception {
        if (shared == null) {
            shared = new SignedInApp();
        }
        System.setProperty("uja.campus.url", shared.campus.url());
        System.setProperty("uja.login.url", shared.login.url());
        System.setProperty("uja.directory.url", shared.campus.url());
        return shared;
    }

    /** Starts the app's components, holds the campus backend's app configuration and signs the user in with a campus token. */
    public void signIn(String username) throws Exception {
        AppcrueApplication app = (AppcrueApplication) RuntimeEnvironment.getApplication();
        // the device's key store, which the app's encrypted preferences keep the session in
        AndroidKeyStoreStandIn.install();
        AppCrueCryptedPrefs.getInstance().init(app);
        boolean[] done = new boolean[1];
        app.initCommsAndDeps(new ConfigurationInterface.InitializationResultInterface() {
            @Override
            public void onInitError(String errorMessage) {
                throw new AssertionError(errorMessage);
            }

            @Override
            public void onReady() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // the app configuration as the app keeps it after the splash has fetched it
        try (InputStream in = new URL(campus.url() + "api/v7_3/app_info?appIdentifier=uja&locale=es").openStream()) {
            AppInfoDataModel.getInstance().setAppInfo(new Gson().fromJson(
                    new InputStreamReader(in, StandardCharsets.UTF_8), AppInfoResponse.class));
        }
        if (username != null) {
            String token = "token-" + username;
            campus.tokens.put(token, username);
            AppCrueCryptedPrefs.getInstance().saveBackendToken(token);
            // the user info as the sign-in leaves it in the app
            UserInfoDataModel.getInstance().setUserInfo(new Gson().fromJson(
                    new Gson().toJson(campus.core.userInfo(token)), UserInfoResponse.class));
        }
    }

    /**
     * The Intent with which the app opens a module's entry activity for an item of destiny "symposium" or
     * "directory" (NavigationManager.navigateToDestiny): by class name, with the item as "mBaseInfoItem" and, for the
     * directory, as "BASE_ITEM_DIRECTORY".
     */
    public static Intent moduleIntent(String className, String destinyType, String keyName) {
        BaseItem item = new BaseItem(keyName, destinyType, destinyType);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
        intent.putExtra(NavigationManager.BASE_INFO_ITEM, item);
        if ("directory".equals(destinyType)) {
            intent.putExtra("BASE_ITEM_DIRECTORY", item);
        }
        return intent;
    }

    /** Starts the activity of an Intent that the app sent, as the system does. */
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // runs what is due, moving the clock on for the screens' delayed loads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

}
