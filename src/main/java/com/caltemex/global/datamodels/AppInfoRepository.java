/*
 * Process-wide singleton that fetches the app config with Retrofit and hands the answer to a
 * listener without storing it; AppInfoDataModel keeps what it receives. Every request sends the
 * same fixed university, version and platform values, and only the locale varies.
 */
package com.caltemex.global.datamodels;

import android.util.Log;

import androidx.annotation.NonNull;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.responses.AppInfoResponse;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the app configuration (GET /api/v7_3/app_info): versions, locales, alert, university and
 * feature settings.
 */
public class AppInfoRepository extends BaseRepository {

    private static final String TAG = "AppInfoRepository";

    private static AppInfoRepository instance;

    public interface AppConfigInfoRepositoryListener {
        void onAppConfigReceived(AppInfoResponse appInfoResponse);

        /**
         * code is the HTTP status, or -1 when there was no response.
         */
        void onAppConfigError(Integer code);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check inside it stops two threads from each creating one.
     */
    public static AppInfoRepository getInstance() {
        if (instance == null) {
            synchronized (AppInfoRepository.class) {
                if (instance == null) {
                    instance = new AppInfoRepository();
                }
            }
        }
        return instance;
    }

    public void getAppConfig(String locale, final AppConfigInfoRepositoryListener listener) {
        // Without an API client the error is reported at once with -1, before any request is made.
        if (getAPICrueNetwork() == null) {
            listener.onAppConfigError(-1);
            return;
        }
        getAPICrueNetwork().getAppInfo("uja", locale, "7.10.1", "android").enqueue(new Callback<AppInfoResponse>() {
            @Override
            public void onResponse(@NonNull Call<AppInfoResponse> call, @NonNull Response<AppInfoResponse> response) {
                // A 200 answer without a body is reported as an error with code 200.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    listener.onAppConfigReceived(response.body());
                } else {
                    listener.onAppConfigError(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AppInfoResponse> call, @NonNull Throwable t) {
                // Network failures and cancels are logged and passed on as -1.
                Log.e(TAG, "getAppConfig: " + t.getMessage());
                listener.onAppConfigError(-1);
            }
        });
    }
}
