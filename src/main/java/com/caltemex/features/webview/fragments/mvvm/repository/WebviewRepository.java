/*
 * Sends one refresh-token request built by RequestManager and reports the outcome to a
 * RefreshTokenListener; newInstance creates a new object on each call.
 */
package com.caltemex.features.webview.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.RefreshTokenRequest;
import com.caltemex.network.responses.RefreshUserTokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

/**
 * Renews the backend session of the user (POST /api/v7_1/user_info/refresh_token).
 */
public class WebviewRepository extends BaseRepository {
    public static final String TAG = "WebviewRepository";

    public interface RefreshTokenListener {
        void onRefreshTokenUpdated(RefreshUserTokenResponse response);

        /**
         * errorCode is the HTTP status, or -1 when no response arrived.
         */
        void onRefreshTokenError(Integer errorCode);
    }

    public static WebviewRepository newInstance() {
        return new WebviewRepository();
    }

    public void refreshToken(final RefreshTokenListener listener) {
        RefreshTokenRequest request = RequestManager.getInstance().getRequest(RefreshTokenRequest.class);
        getAPICrueNetwork().refreshToken(request).enqueue(new Callback<RefreshUserTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshUserTokenResponse> call, Response<RefreshUserTokenResponse> response) {
                // Success needs both status 200 and a body; a 200 answer with no body is reported
                // as error 200.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null)
                    listener.onRefreshTokenUpdated(response.body());
                else
                    listener.onRefreshTokenError(response.code());
            }

            @Override
            public void onFailure(Call<RefreshUserTokenResponse> call, Throwable t) {
                // Network failures and cancels both end here as -1, so the listener cannot tell
                // them apart.
                Log.e(TAG, "refreshToken: " + t.getMessage());
                listener.onRefreshTokenError(-1);
            }
        });
    }
}
