/*
 * Declares the three listener types through which SplashRepository hands back the user info, the
 * university token and the disclaimer results. Each has a success method and an error method that
 * carries a status code.
 */
package com.caltemex.features.splash.fragments.mvvm.interfaces;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

/**
 * Callbacks of the splash requests.
 */
public interface SplashInterfaces {

    interface SplashUserInfoListener {
        void onReceived(UserInfoResponse userInfo);

        /**
         * code is the HTTP status, or -1 when there was no response.
         */
        void onError(Integer code, String description);
    }

    interface SplashUniversityTokenListener {
        void onTokenReceived(String token);

        void onTokenError(Integer code, String message);
    }

    interface SplashDisclaimerListener {
        void onReceived(LibConnectDisclaimersInfoResponse disclaimersList);

        /**
         * value is the session token that the server answers to a disclaimer update.
         */
        void onUpdate(String value);

        /**
         * disclaimerType lists the disclaimers concerned: getDisclaimers passes the login legal
         * type alone or together with login privacy, and updateDisclaimer passes the one whose
         * answer failed.
         */
        void onError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType... disclaimerType);
    }
}
