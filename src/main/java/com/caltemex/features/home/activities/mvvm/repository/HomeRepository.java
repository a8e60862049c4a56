/*
 * Fetches home data and refreshes the user token through the network API from BaseRepository, and
 * reports the outcomes through the two listener interfaces declared at the end. getHomeInfo first
 * checks for an access token, then enqueues an asynchronous call, stores the token returned in the
 * body and clears pending notifications once a response or failure arrives. refreshToken follows
 * the same callback pattern without the token check, and getMockHomeInfo feeds the same listener
 * from a bundled JSON resource instead of the network. Error codes passed to listeners are HTTP
 * status codes, except -1 for transport or setup failures and 0 for a local read error.
 */
package com.caltemex.features.home.activities.mvvm.repository;

import android.util.Log;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.HomeInfoRequest;
import com.caltemex.network.requests.RefreshTokenRequest;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.network.responses.RefreshUserTokenResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.HttpsURLConnection;

import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeRepository extends BaseRepository {
    public final String TAG = "HomeRepository";

    private static HomeRepository instance;

    /**
     * Creates one shared instance lazily with a double check under a lock; the constructor is also
     * public, so other instances can still be created directly.
     */
    public static HomeRepository newInstance() {
        if (instance == null) {
            synchronized (HomeRepository.class) {
                if (instance == null) {
                    instance = new HomeRepository();
                }
            }
        }
        return instance;

    }

    public HomeRepository() {
        // Dependencies are injected from the application component; if that component isn't
        // available, the error is logged and the app is asked to restart.
        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel",
                    "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }

    }

    public void getHomeInfo(final HomeInfoListener listener) {
        HomeInfoRequest request = RequestManager.getInstance().getRequest(HomeInfoRequest.class);
        // No request is sent without an access token; the listener gets 401 straight away, on the
        // calling thread.
        if (StringUtils.isEmptyOrNull(request.getAccessToken())) {
            listener.onHomeInfoError("Error response body or Token is NULL", HttpsURLConnection.HTTP_UNAUTHORIZED);
            return;
        }

        try {
            getAPICrueNetwork().getHomeInfo(request).enqueue(new Callback<HomeInfo>() {

                @Override
                public void onResponse(Call<HomeInfo> call, Response<HomeInfo> response) {
                    // Only 200 counts as success; any other status is passed on as the error code.
                    if (response.code() == HttpsURLConnection.HTTP_OK) {
                        HomeInfo info = response.body();
                        if (info != null) {
                            // The body's accessToken is saved through AppCrueCryptedPrefs before
                            // the listener is notified.
                            AppCrueCryptedPrefs.getInstance().saveBackendToken(info.accessToken);
                            listener.onHomeInfoReceived(info);
                        } else {
                            listener.onHomeInfoError("Error response body or Token is NULL", response.code());
                        }
                    } else {
                        listener.onHomeInfoError("getHomeInfoError", response.code());
                    }
                    // On every response path this runs after the listener has been called, whereas
                    // onFailure runs it before the listener.
                    clearPendingNotifications();
                }

                @Override
                public void onFailure(Call<HomeInfo> call, Throwable t) {
                    clearPendingNotifications();
                    // -1 marks a failure that has no HTTP status, such as a network error.
                    listener.onHomeInfoError(t.getMessage(), -1);
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, "getHomeInfo: " + ex.getMessage());
            // Exceptions thrown while building or enqueuing the call are also reported with -1.
            listener.onHomeInfoError(ex.getMessage(), -1);
        }
    }

    public void refreshToken(final RefreshTokenListener listener) {
        RefreshTokenRequest request = RequestManager.getInstance().getRequest(RefreshTokenRequest.class);
        try {
            // Unlike getHomeInfo, this sends the request without checking for a token and does not
            // clear pending notifications.
            getAPICrueNetwork().refreshToken(request).enqueue(new Callback<RefreshUserTokenResponse>() {
                @Override
                public void onResponse(Call<RefreshUserTokenResponse> call, Response<RefreshUserTokenResponse> response) {
                    if (response.code() == HttpsURLConnection.HTTP_OK) {
                        if (response.body() != null) {
                            RefreshUserTokenResponse responseToken = response.body();
                            listener.onRefreshTokenUpdated(responseToken);
                        } else {
                            listener.onRefreshTokenError(response.code());
                        }
                    } else {
                        listener.onRefreshTokenError(response.code());
                    }
                }

                @Override
                public void onFailure(Call<RefreshUserTokenResponse> call, Throwable throwable) {
                    Log.e(TAG, "onFailure: " + throwable.getMessage());
                    listener.onRefreshTokenError(-1);
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, "onFailure: " + ex.getMessage());
            listener.onRefreshTokenError(-1);
        }

    }

    // Loads the home info from the bundled raw JSON resource
    public void getMockHomeInfo(final HomeInfoListener listener) {
        // Reads the raw resource into memory one byte at a time, until read returns -1.
        InputStream inputStream = getContext().getResources().openRawResource(R.raw.home_data);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;
        try {
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            inputStream.close();
        }catch (IOException ex) {
            Log.e("PROMO", "getMockHomeInfo: "+ex.getMessage() );
            // A read error is reported with code 0, which keeps it apart from the -1 used for
            // network failures.
            listener.onHomeInfoError(ex.getMessage(), 0);
            return;
        }
        // The collected bytes are decoded with the platform default charset and parsed by Gson
        // into HomeInfo.
        listener.onHomeInfoReceived(new Gson().fromJson(byteArrayOutputStream.toString(), HomeInfo.class));
    }

    /**
     * httpErrorCode is the HTTP status, 401 when the request has no access token, -1 on a failed
     * or unqueued call, and 0 on a mock read error.
     */
    public interface HomeInfoListener {
        void onHomeInfoReceived(HomeInfo info);

        void onHomeInfoError(String message, Integer httpErrorCode);
    }

    /**
     * onRefreshTokenError receives the HTTP status, or -1 when the call fails or cannot be
     * enqueued.
     */
    public interface RefreshTokenListener {
        void onRefreshTokenUpdated(RefreshUserTokenResponse response);

        void onRefreshTokenError(Integer httpErrorCode);
    }

}
