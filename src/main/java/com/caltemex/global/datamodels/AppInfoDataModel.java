/*
 * Keeps one app config in memory for the process, copies each new one to the application's cache
 * database, and refreshes it through AppInfoRepository. Logout works on the app's shared
 * singletons: the stored token, UserInfoDataModel, the application's home data and the campus card
 * viewer.
 */
package com.caltemex.global.datamodels;

import android.app.Activity;

import com.caltemex.AppcrueApplication;
import com.caltemex.features.publicinfo.activities.PublicInfoActivity;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import es.seldatro.android.tui.TuiViewer;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Holds the app configuration of the university (the app_info answer) for the whole app, and ends the
 * user's session.
 */
public class AppInfoDataModel extends BaseDataModel {

    private static AppInfoDataModel instance;

    private AppInfoResponse appConfig;

    public interface AppConfigDataModelListener {
        void onAppConfigReceived(AppInfoResponse appInfoResponse);

        void onAppConfigError(Integer code);
    }

    /**
     * Created on first use and kept for the life of the process.
     */
    public static AppInfoDataModel getInstance() {
        if (instance == null) {
            instance = new AppInfoDataModel();
        }
        return instance;
    }

    public AppInfoResponse getAppConfig() {
        return appConfig;
    }

    /**
     * Keeps the config and stores it in the cache database.
     */
    public void setAppInfo(AppInfoResponse appInfo) {
        // A null config clears the in-memory copy but leaves the cache database as it was.
        this.appConfig = appInfo;
        if (appInfo != null && AppcrueApplication.getAppInstance() != null) {
            AppcrueApplication.getAppInstance().getDBManager().updateAppInfoCache(appInfo);
        }
    }

    /**
     * Fetches the config again in the given language and keeps it.
     */
    public void getUpdatedAppConfig(String lang, final AppConfigDataModelListener listener) {
        AppInfoRepository.getInstance().getAppConfig(lang, new AppInfoRepository.AppConfigInfoRepositoryListener() {
            @Override
            public void onAppConfigReceived(AppInfoResponse appInfoResponse) {
                setAppInfo(appInfoResponse);
                if (listener != null) listener.onAppConfigReceived(appInfoResponse);
            }

            @Override
            public void onAppConfigError(Integer code) {
                // On error the previous config stays in place.
                if (listener != null) listener.onAppConfigError(code);
            }
        });
    }

    /**
     * Ends the session: tells the login server, forgets the token, the user info and the home data, signs out
     * of the campus card (its cards and card session), and opens the public part in a new task.
     */
    public void doLogout(Activity activity) {
        AppcrueApplication app = AppcrueApplication.getAppInstance();
        AppCrueCryptedPrefs prefs = AppCrueCryptedPrefs.getInstance();
        // Read before clearSavedToken, because after that call there would be no token left to
        // send to the login server.
        String token = prefs.getLastStoredToken();
        LibConnect libConnect = app.getConnectComponent();
        if (libConnect != null && !StringUtils.isEmptyOrNull(token)) {
            // A null callback is passed, so the local cleanup goes on without waiting for the
            // server's answer.
            libConnect.getExeInterface().doLogout(token, null);
        }
        prefs.clearSavedToken();
        UserInfoDataModel.getInstance().resetUserInfo(activity);
        app.setHomeInfo(null);
        TuiViewer.logout(app);
        // With a null activity the session is still cleared, but no screen is opened.
        if (activity != null) {
            NavigationManager.navigateToActivity(activity, PublicInfoActivity.class, null, true, true);
            activity.finish();
        }
    }
}
