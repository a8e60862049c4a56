/*
 * Keeps one process-wide copy of the logged user's info in memory. When the memory field is empty
 * it falls back to the app's cache database, and every change is written back through setUserInfo.
 * User info is fetched through the LibConnect execution interface. Disclaimer answers and the
 * university token go through UserInfoRepository, and toRepositoryListener adapts the screens'
 * listener to the repository's callback type. getUpdatedUserInfo needs a ready connection library,
 * or it fails at once with code -1. resetUserInfo clears both the stored user and the WebView
 * session.
 */
package com.caltemex.global.datamodels;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.caltemex.AppcrueApplication;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

/**
 * Holds the logged user's info for the whole app (backed by the cache database) and runs the user's
 * requests: fresh user info, disclaimer answers and the university token.
 */
public class UserInfoDataModel extends BaseDataModel {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static UserInfoDataModel instance;

    private UserInfoResponse userInfo;

    public interface UpdateDisclaimerListener {
        void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response);

        void onDisclaimerError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType type);
    }

    public interface UserInfoListener {
        void onUserInfoReceived(UserInfoResponse userInfo);

        void onUserInfoError(String message, Integer code);
    }

    public static UserInfoDataModel getInstance() {
        if (instance == null) {
            instance = new UserInfoDataModel();
        }
        return instance;
    }

    /**
     * The user info, loaded from the cache database when not in memory; null without a session.
     */
    public UserInfoResponse getUserInfo() {
        // The database is read only while the field is null, so a missing cached user makes every
        // call query again. Without an application instance the result stays null.
        if (userInfo == null && AppcrueApplication.getAppInstance() != null) {
            userInfo = AppcrueApplication.getAppInstance().getDBManager().getCachedUserInfo();
        }
        return userInfo;
    }

    /**
     * Keeps the user info and stores it in the cache database (null clears both).
     */
    public void setUserInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
        // Without an application instance only the memory copy changes, and the database keeps its
        // old value.
        if (AppcrueApplication.getAppInstance() != null) {
            AppcrueApplication.getAppInstance().getDBManager().updateUserInfoCache(userInfo);
        }
    }

    /**
     * Goes through getUserInfo, so it may load from the database. A null user, a null time or a
     * time of 0 gives false; 3600 gives true.
     */
    public boolean hasExpirationTime() {
        UserInfoResponse user = getUserInfo();
        return user != null && user.expirationTokenTime != null && user.expirationTokenTime > 0;
    }

    /**
     * Forgets the user info and the web session (cookies and web storage).
     */
    public void resetUserInfo(Context context) {
        // Passing null through setUserInfo also clears the database cache, not just the field.
        setUserInfo(null);
        clearWebview();
    }

    public void clearWebview() {
        // The null callback means nothing is told when the cookie removal finishes.
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * Asks the login server for the user info of the given session token and keeps it.
     */
    public void getUpdatedUserInfo(String token, final UserInfoListener listener) {
        LibConnect libConnect = AppcrueApplication.getAppInstance().getConnectComponent();
        // This check runs on the caller's thread before any request, so the listener can be called
        // before this method returns.
        if (libConnect == null || libConnect.getExeInterface() == null || !libConnect.getDataInterface().isConnectionReady()) {
            listener.onUserInfoError("Connection library not ready", -1);
            return;
        }
        libConnect.getExeInterface().getUserInfo(token, new ServicesCallbacks.UserInfo() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                // The user is stored before the listener runs, so the listener can read the fresh
                // value through getUserInfo.
                setUserInfo(response);
                listener.onUserInfoReceived(response);
            }

            @Override
            public void onError(String message, Integer code) {
                // On failure the user info already kept is left as it was.
                listener.onUserInfoError(message, code);
            }
        });
    }

    public void updateDisclaimerByUser(final UpdateDisclaimerListener listener, LibConnectDisclaimersInfoResponse.DisclaimerType type, boolean accepted) {
        UserInfoRepository.getInstance().updatedDisclaimerByUser(toRepositoryListener(listener), type, accepted);
    }

    /**
     * Sends the commercial-message choice of the user of the given token.
     */
    public void updateUserDisclaimers(final UpdateDisclaimerListener listener, String token, boolean accepted) {
        UserInfoRepository.getInstance().updateUserDisclaimers(toRepositoryListener(listener), token, accepted);
    }

    public void getUniversityToken(UserInfoRepository.UserUnivTokenListener listener) {
        // The fixed identifier "uja" is always sent, and the result arrives only through the
        // listener.
        UserInfoRepository.getInstance().getUserUniversityToken("uja", listener);
    }

    /**
     * Forwards both callbacks unchanged, so screens depend only on this class's listener type and
     * not on the repository's.
     */
    private static UserInfoRepository.UserRepositoryDisclaimerListener toRepositoryListener(final UpdateDisclaimerListener listener) {
        return new UserInfoRepository.UserRepositoryDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse userDisclaimer) {
                listener.onDisclaimerUpdated(userDisclaimer);
            }

            @Override
            public void onDisclaimerError(Integer errorCode, LibConnectDisclaimersInfoResponse.DisclaimerType type) {
                listener.onDisclaimerError(errorCode, type);
            }
        };
    }
}
