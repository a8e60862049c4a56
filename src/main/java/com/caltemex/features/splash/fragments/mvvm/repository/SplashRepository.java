/*
 * Wraps the splash requests. User info and the university token go to the UserInfoDataModel
 * singleton, and its callbacks are passed one to one to the splash listeners. Disclaimers are
 * fetched directly with Retrofit through the base repository's API client, and disclaimer answers
 * go through UserInfoDataModel again. The methods are independent of each other and answer only
 * through their listener.
 */
package com.caltemex.features.splash.fragments.mvvm.repository;

import android.util.Log;

import androidx.annotation.NonNull;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.features.splash.fragments.mvvm.interfaces.SplashInterfaces;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.datamodels.UserInfoRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.DisclaimerRequest;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiaconnect.LibConnectDisclaimersUpdateResponse;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

/**
 * Requests of the splash for a stored session: user info, university token and the login disclaimers.
 */
public class SplashRepository extends BaseRepository {

    private static final String TAG = "SplashRepository";

    public void retrieveUserInfo(String token, final SplashInterfaces.SplashUserInfoListener listener) {
        UserInfoDataModel.getInstance().getUpdatedUserInfo(token, new UserInfoDataModel.UserInfoListener() {
            @Override
            public void onUserInfoReceived(UserInfoResponse userInfo) {
                listener.onReceived(userInfo);
            }

            @Override
            public void onUserInfoError(String message, Integer code) {
                // UserInfoDataModel reports (message, code) while the splash listener takes (code,
                // message), so the arguments are reordered here.
                listener.onError(code, message);
            }
        });
    }

    public void retrieveUnivToken(final SplashInterfaces.SplashUniversityTokenListener listener) {
        UserInfoDataModel.getInstance().getUniversityToken(new UserInfoRepository.UserUnivTokenListener() {
            @Override
            public void onUnivTokenReceived(String token) {
                listener.onTokenReceived(token);
            }

            @Override
            public void onUnivTokenError(Integer errorCode, String message) {
                listener.onTokenError(errorCode, message);
            }
        });
    }

    /**
     * POST /api/v7_1/disclaimers: the texts of the disclaimers in every language.
     */
    public void getDisclaimers(final SplashInterfaces.SplashDisclaimerListener listener) {
        // Without an API client the error is reported at once on the caller's thread, with -1 and
        // only the legal type, unlike the two types sent for a failed request.
        if (getAPICrueNetwork() == null) {
            listener.onError(-1, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL);
            return;
        }
        DisclaimerRequest request = RequestManager.getInstance().getRequest(DisclaimerRequest.class);
        getAPICrueNetwork().getDisclaimersInfo(request).enqueue(new Callback<LibConnectDisclaimersInfoResponse>() {
            @Override
            public void onResponse(@NonNull Call<LibConnectDisclaimersInfoResponse> call, @NonNull Response<LibConnectDisclaimersInfoResponse> response) {
                // Only status 200 counts as success. Any other status, for example 204 or 401,
                // goes to onError with that status and both login disclaimer types.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    listener.onReceived(response.body());
                } else {
                    listener.onError(response.code(), LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL,
                            LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LibConnectDisclaimersInfoResponse> call, @NonNull Throwable t) {
                // A call with no response, as on a network failure or a cancel, is reported as -1,
                // the same code as the no-client case.
                Log.e(TAG, "getDisclaimers: " + t.getMessage());
                listener.onError(-1, LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_LEGAL,
                        LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY);
            }
        });
    }

    /**
     * Sends the user's answer to one disclaimer; onUpdate gets the session token of the answer.
     */
    public void updateDisclaimer(final LibConnectDisclaimersInfoResponse.DisclaimerType type, boolean accepted,
                                 final SplashInterfaces.SplashDisclaimerListener listener) {
        UserInfoDataModel.getInstance().updateDisclaimerByUser(new UserInfoDataModel.UpdateDisclaimerListener() {
            @Override
            public void onDisclaimerUpdated(LibConnectDisclaimersUpdateResponse response) {
                // Only the access token of the update response reaches the caller.
                listener.onUpdate(response.getAccessToken());
            }

            @Override
            public void onDisclaimerError(Integer code, LibConnectDisclaimersInfoResponse.DisclaimerType disclaimerType) {
                listener.onError(code, disclaimerType);
            }
        }, type, accepted);
    }
}
