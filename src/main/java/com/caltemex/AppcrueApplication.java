/*
 * Sets up the process-wide services when the application starts and exposes them through the
 * static instance. The order is: encrypted preferences, then the cache database and the view-model
 * factory, then the night mode, then activity lifecycle tracking. The connection library and the
 * Dagger component are created only when a caller runs initCommsAndDeps, so their getters return
 * null before that. The app component also stays null until the library reports onReady. The
 * lifecycle callbacks count started activities to detect moving to and from the background. They
 * store the background time in the database and raise tokenExpiration on return. They also keep
 * the list of live activities that exitAndClean finishes.
 */
package com.caltemex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.caltemex.db.DatabaseManager;
import com.caltemex.di.components.AppComponent;
import com.caltemex.di.components.DaggerAppComponent;
import com.caltemex.di.modules.ContextAppModule;
import com.caltemex.di.modules.NetworkModule;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.AppViewModelFactory;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiaconnect.ConfigurationInterface;
import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LibConnectConfigData;
import net.cyritro.libuniversiaconnect.LibConnectDataInterface;
import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.StringUtils;

import stubs.play.PlayFeatureDelivery;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the encrypted preferences, the cache database, the view-model factory, the
 * connection library (LibConnect) and the Dagger component that is built on its HTTP clients, and
 * tracks whether the app is in the foreground.
 */
public class AppcrueApplication extends Application {

    public static final String TAG = "AppcrueApplication";

    /**
     * Assigned in onCreate, so getAppInstance returns null to anything that reads it earlier, such
     * as code running during attachBaseContext.
     */
    private static AppcrueApplication appInstance;
    private static AppViewModelFactory appViewModelFactory;

    /** Set when the app comes back from a stay in the background longer than the user's token lifetime; cleared by HomeActivity. */
    public boolean tokenExpiration = false;
    /** True while an activity of the app is resumed. */
    public boolean isAppResumed = false;

    private DatabaseManager dbManager;
    /**
     * Null until the first onReady of the connection library; it is built once and kept even if
     * initCommsAndDeps runs again.
     */
    private AppComponent appComponent;
    /**
     * Null until initCommsAndDeps runs; each call reassigns it from LibConnect.getInstance.
     */
    private LibConnect connectComponent;
    private HomeInfo homeInfo;
    /**
     * Counts activities between onStart and onStop. The app is in the background while it is 0,
     * and the steps from 0 to 1 and from 1 to 0 drive the token check and the background
     * timestamp.
     */
    private int startedActivities = 0;
    /**
     * Activities that have been created and not yet destroyed; exitAndClean finishes each of them.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppcrueApplication getAppInstance() {
        return appInstance;
    }

    public static AppViewModelFactory getAppViewModelFactory() {
        return appViewModelFactory;
    }

    /**
     * The activities install the dynamic feature modules (BaseActivity.attachBaseContext), which
     * needs SplitCompat installed on the application first.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // The base context is attached first, because the feature delivery and SplitCompat both
        // use this application as a Context.
        super.attachBaseContext(base);
        // the feature modules (symposium, directory) as Play delivers them on a device, for SplitCompat to load
        PlayFeatureDelivery.deliver(this);
        SplitCompat.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        // Initialised before anything reads the preferences; changeApplicationDarkModes, called
        // below, depends on it.
        AppCrueCryptedPrefs.getInstance().init(this);
        dbManager = new DatabaseManager(this);
        appViewModelFactory = new AppViewModelFactory(this);
        changeApplicationDarkModes();
        registerActivityLifecycleCallbacks(new AppLifecycle());
    }

    //region Comms and dependencies

    /**
     * Configures and starts the connection library, then builds the app component on its HTTP clients.
     * The callback gets onReady once both exist, or onInitError.
     */
    public void initCommsAndDeps(final ConfigurationInterface.InitializationResultInterface callback) {
        connectComponent = LibConnect.getInstance(this);
        final String locale = LocaleHelper.getInstance(this).getLocaleAppConfig("uja");
        // Configure runs before init, so the library starts with the production environment, the
        // locale read just above, the version string and the same "uja" key.
        connectComponent.getConfigurator().configure(new LibConnectDataInterface() {
            @Override
            public LibConnectConfigData getData() {
                return new LibConnectConfigData(LibConnectConfigData.Environment.PRO, locale, "7.10.1", "uja");
            }
        });
        connectComponent.getConfigurator().init(new ConfigurationInterface.InitializationResultInterface() {
            @Override
            public void onInitError(String errorMessage) {
                Log.e(TAG, "initCommsAndDeps: " + errorMessage);
                // A null callback is allowed; in that case the error is only logged.
                if (callback != null) {
                    callback.onInitError(errorMessage);
                }
            }

            @Override
            public void onReady() {
                // Built at most once. Later onReady calls, including those from a repeated
                // initCommsAndDeps, keep the component and the data interface it was first built
                // on.
                if (appComponent == null) {
                    appComponent = DaggerAppComponent.builder()
                            .networkModule(new NetworkModule(AppcrueApplication.this, connectComponent.getDataInterface()))
                            .contextAppModule(new ContextAppModule(AppcrueApplication.this))
                            .build();
                }
                // Called only after the component is assigned, so an onReady handler can use
                // getAppComponent straight away.
                if (callback != null) {
                    callback.onReady();
                }
            }
        });
    }

    /**
     * True when the connection library is ready and its secured client exists.
     */
    public boolean isConnectionLibraryReady() {
        // The null check short-circuits, so before initCommsAndDeps this returns false instead of
        // dereferencing a missing library.
        return connectComponent != null && connectComponent.getDataInterface().isConnectionReady()
                && connectComponent.getDataInterface().getSecuredClient() != null;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public LibConnect getConnectComponent() {
        return connectComponent;
    }

    public DatabaseManager getDBManager() {
        return dbManager;
    }

    public TwinPushUtils getTwinpushUtils() {
        return TwinPushUtils.getInstance(this);
    }

    //endregion

    //region Session data

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }

    /**
     * Loads the app config and/or the user info from the cache database into their data models.
     */
    public void refreshAppInfoAndUserInfoFromCache(boolean appInfo, boolean userInfo) {
        // The two flags are handled independently. A cache miss leaves the data model's current
        // value as it is rather than clearing it.
        if (appInfo) {
            AppInfoResponse cachedAppInfo = dbManager.getCachedAppInfo();
            if (cachedAppInfo != null) {
                AppInfoDataModel.getInstance().setAppInfo(cachedAppInfo);
            }
        }
        if (userInfo) {
            UserInfoResponse cachedUserInfo = dbManager.getCachedUserInfo();
            if (cachedUserInfo != null) {
                UserInfoDataModel.getInstance().setUserInfo(cachedUserInfo);
            }
        }
    }

    /**
     * Cache lifetime of the content services in milliseconds, from the app config's "cacheTimeout"
     * (seconds); 0 (no cache) when it is missing or not a number.
     */
    public long getAppDatabaseCacheTimeout() {
        AppInfoResponse appInfo = AppInfoDataModel.getInstance().getAppConfig();
        if (appInfo == null || StringUtils.isEmptyOrNull(appInfo.getCacheTimeout())) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed before parsing: " 300 " gives 300 * 1000 = 300000 ms,
            // while "5m" throws and falls back to 0.
            return Long.parseLong(appInfo.getCacheTimeout().trim()) * 1000L;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //endregion

    //region App state

    /**
     * Applies the night mode: the university must allow dark mode; then the user's automatic (follow the
     * system) or manual choice.
     */
    public void changeApplicationDarkModes() {
        AppCrueCryptedPrefs prefs = AppCrueCryptedPrefs.getInstance();
        // The university flag overrides both user settings, and the automatic setting overrides
        // the manual one. The manual value is read only when both of the others allow it.
        if (!prefs.getDarkModeUniversity()) {
            Global.changeDarkMode(false);
        } else if (prefs.getAutoDarkMode()) {
            Global.applySystemNightMode();
        } else {
            Global.changeDarkMode(prefs.getManualDarkMode());
        }
    }

    /**
     * Starts the app again from the splash in a new task, dropping the in-memory session data.
     */
    public void restartApp() {
        Log.w(TAG, "restartApp");
        // Cleared before the splash starts, so getHomeInfo returns null in the restarted flow
        // until something sets it again.
        homeInfo = null;
        changeApplicationDarkModes();
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK is required to start an activity from an application context; CLEAR_TASK
        // finishes the activities of the old task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Leaves the app: drops the in-memory session data and the cached app/user info and closes every
     * activity. The stored login stays.
     */
    public void exitAndClean() {
        Log.w(TAG, "exitAndClean");
        homeInfo = null;
        // Both the data models and the database cache are cleared, so a later
        // refreshAppInfoAndUserInfoFromCache has nothing to restore.
        AppInfoDataModel.getInstance().setAppInfo(null);
        UserInfoDataModel.getInstance().setUserInfo(null);
        dbManager.clearAppInfoUserInfoCache();
        // Loops over a copy because onActivityDestroyed removes entries from the same list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finishAndRemoveTask();
        }
    }

    private class AppLifecycle implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Post-increment, so the block runs only on the step from 0 to 1: the first start, or
            // the return from the background. If A is started (count 1) and then B is started
            // (count 2), B's start skips the check.
            if (startedActivities++ == 0) {
                // Back from the background: the token expired if the app stayed away longer than its lifetime
                long background = dbManager.getAppBackgroundTimeStamp();
                UserInfoDataModel userInfo = UserInfoDataModel.getInstance();
                // A stamp of 0 means none was stored, and the check is skipped. Example: stamp
                // 1000000, now 1601000 and a lifetime of 600 s give 601000 > 600000, so the flag
                // is set; with a lifetime of 700 s (700000) it is not. The multiplication is done
                // in long.
                if (background > 0 && userInfo.hasExpirationTime()
                        && System.currentTimeMillis() - background > userInfo.getUserInfo().expirationTokenTime * 1000L) {
                    // This is the only place the flag is set; this class never resets it to false.
                    tokenExpiration = true;
                }
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // When one activity replaces another, the old one is paused before the new one
            // resumes, so the flag is briefly false during the switch.
            isAppResumed = true;
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            isAppResumed = false;
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Pre-decrement, so the timestamp is written only when the last started activity
            // stops, which is when the app goes to the background.
            if (--startedActivities == 0) {
                dbManager.updateAppBackgroundTimeStamp();
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            activities.remove(activity);
        }
    }

    //endregion
}
