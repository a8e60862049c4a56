/*
 * Fetches the user's exams asynchronously through the shared network API and reports back through
 * ExamsListener. getExams builds the request from RequestManager and enqueues it. On any reply or
 * failure it calls exactly one listener method and also clears pending notifications. Success
 * needs HTTP 200 and a body; everything else becomes an error code.
 */
package com.caltemex.features.exams.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.ExamsRequest;
import com.caltemex.network.responses.ExamsResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the backend for the user's exams (POST /api/v7/exams).
 */
public class ExamsRepository extends BaseRepository {
    public static final String TAG = "ExamsRepository";

    /**
     * Exactly one of these methods runs per getExams call, on Retrofit's callback thread, which is
     * the main thread on Android.
     */
    public interface ExamsListener {
        void onExamsReceived(ExamsResponse examsResponse);

        /**
         * Gets the HTTP status for a non-200 or empty reply, or -1 when the call failed without
         * any reply.
         */
        void onExamsError(Integer errorCode);
    }

    public static ExamsRepository newInstance() {
        return new ExamsRepository();
    }

    public void getExams(final ExamsListener listener) {
        ExamsRequest request = RequestManager.getInstance().getRequest(ExamsRequest.class);
        getAPICrueNetwork().getExams(request).enqueue(new Callback<ExamsResponse>() {
            @Override
            public void onResponse(Call<ExamsResponse> call, Response<ExamsResponse> response) {
                // A 200 with an empty body counts as an error and reports 200 as the error code.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    // Each answer carries a fresh backend token, as the other academic services do.
                    AppCrueCryptedPrefs.getInstance().saveBackendToken(response.body().getAccessToken());
                    listener.onExamsReceived(response.body());
                } else {
                    listener.onExamsError(response.code());
                }
                clearPendingNotifications();
            }

            @Override
            public void onFailure(Call<ExamsResponse> call, Throwable t) {
                Log.e(TAG, "getExams: " + t.getMessage());
                clearPendingNotifications();
                listener.onExamsError(-1);
            }
        });
    }
}
