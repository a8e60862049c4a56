/*
 * Fetches news content for a destiny type and start date, and answers through a
 * ContentInfoListener. getContentInfo first builds a Retrofit call: an authenticated POST when a
 * stored token exists, a public GET otherwise, with optional paging from the first controller. It
 * derives a cache key from that call. If caching is on and the entry is fresh, or a forced cache
 * is pending, it returns the cached serialized response. Otherwise it checks its inputs and
 * enqueues the call. The parsed response is stored in the database before success or the HTTP code
 * is reported. The call is kept on the shared singleton, and enqueueRequest runs that stored call.
 */
package com.caltemex.features.news.fragments.mvvm.repository;

import android.util.Log;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.db.DatabaseManager;
import com.caltemex.network.requests.ContentInfoRequest;
import com.caltemex.network.responses.NewsItemResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.PaginationParams;
import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

public class NewsRepository extends BaseRepository {

    public static final String TAG = "NewsRepository";

    /**
     * Lazily created singleton, with no synchronization in newInstance.
     */
    private static NewsRepository instance;
    /**
     * Set by getContentInfo and read by enqueueRequest, so a newer getContentInfo replaces the
     * call that enqueueRequest will run.
     */
    private Call<String> pendingCall;

    public static NewsRepository newInstance() {
        if (instance == null) {
            instance = new NewsRepository();
        }
        return instance;
    }

    @Override
    public void getContentInfo(ContentInfoListener contentListener, String destinyType, String startDate, PaginationController... controller) {

        // Without a network client no call can be built, so the listener gets -1 before anything
        // else runs.
        if (getAPICrueNetwork() == null) {
            Log.e(TAG, "Network client is NULL");
            if (contentListener != null)
                contentListener.onContentInfoError(-1);
            return;
        }

        // Stored on the singleton rather than on this object, because enqueueRequest reads it from
        // there.
        instance.pendingCall = buildContentInfoCall(destinyType, startDate, controller);

        // The key is derived from the built call, so requests with the same parameters share one
        // cache entry.
        final String queueId = getCacheRequestPrimaryKey(instance.pendingCall);

        // A timeout of zero or less turns off cache reads, though responses are still written by
        // enqueueRequest.
        if (AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > 0) {
            if (loadFromCache(contentListener, queueId)) return;
        }

        // This check runs after the cache lookup, so a cached entry can answer before the
        // arguments are checked.
        if (getAPICrueNetwork() == null || StringUtils.isEmptyOrNull(destinyType) || StringUtils.isEmptyOrNull(startDate)) {
            Log.e(TAG, "KeyName or DestinyType are NULL or Empty");
            if (contentListener != null)
                contentListener.onContentInfoError(-1);
            return;
        }

        enqueueRequest(contentListener, queueId);
    }

    /**
     * Only controller[0] supplies pagination; any further controllers are ignored.
     */
    private Call<String> buildContentInfoCall(String destinyType, String startDate, PaginationController[] controller) {
        String token = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
        if (!StringUtils.isEmptyOrNull(token)) {

            ContentInfoRequest request = new ContentInfoRequest(token,
                    LocaleHelper.getInstance(getContext()).getLanguage(),
                    startDate,
                    destinyType);

            if (controller != null && controller.length > 0)
                request.setPaginationParams(controller[0].getPagination());

            return getAPICrueNetwork().postContentInfoSerializedItem(request);
        } else {
            //No user logged in, public request
            PaginationParams paginationParams = null;
            if (controller != null && controller.length > 0)
                paginationParams = controller[0].getPagination();

            // Block and rows are sent as null when no controller was given.
            return getAPICrueNetwork().getContentInfoSerializedItem(LocaleHelper.getInstance(getContext()).getLanguage(),
                    startDate,
                    destinyType,
                    "YOUR_UNIVERSITY_ID",
                    "7.10.1",
                    paginationParams != null ? paginationParams.getBlock() : null,
                    paginationParams != null ? paginationParams.getRows() : null);
        }
    }

    /**
     * Returns true only when the cached response was delivered. Any other case makes the caller go
     * to the network.
     */
    private boolean loadFromCache(ContentInfoListener contentListener, String queueId) {
        DatabaseManager.NewsDataObject data = AppcrueApplication.getAppInstance().getDBManager().getNews(queueId);
        if (data != null && data.mNews != null && data.mNews.news != null) {
            data.mNews.news.size();
            // An entry is fresh while timestamp + timeout > now. For example, timestamp 1,000,000
            // ms and timeout 300,000 ms keep it fresh until 1,300,000 ms. A pending force flag
            // skips this age test.
            if (AppcrueApplication.getAppInstance().getDBManager().isForceCache() ||
                    data.mCacheTimestamp + AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout()  > System.currentTimeMillis()) {
                // The force flag is consumed by the first cache hit, even when there is no
                // listener.
                AppcrueApplication.getAppInstance().getDBManager().setForceCache(false);
                if (contentListener != null) {
                    // Remaining lifetime in ms, logged as whole seconds and clamped at 0, since a
                    // forced hit can be past its expiry. For example, 45,500 ms logs 45.
                    long cache = (data.mCacheTimestamp + AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout()) - System.currentTimeMillis();
                    Log.i(TAG, "getNews: Time to reload news from service -> " + (cache >= 0 ? (cache / 1000) : 0) + " seconds!!");
                    contentListener.onContentInfoCacheReceived(data.mNewsSerialized);
                    return true;
                }
            }
        }
        return false;
    }

    private void enqueueRequest(ContentInfoListener contentListener, String queueId) {
        try {
            instance.pendingCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (contentListener != null) {
                        // The body is parsed and cached before the status code is checked, so the
                        // entry under queueId is overwritten on every response.
                        NewsItemResponse dataReceived = new Gson().fromJson(response.body(), NewsItemResponse.class);
                        AppcrueApplication.getAppInstance().getDBManager().setNews(dataReceived, queueId);

                        // Only 200 counts as success, and the raw body is passed on. Any other
                        // status goes to onContentInfoError as its HTTP code.
                        if (response.code() == HttpURLConnection.HTTP_OK)
                            contentListener.onContentInfoReceived(response.body());
                        else
                            contentListener.onContentInfoError(response.code());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures carry no status code, so -1 is reported.
                    Log.e(TAG, "onResponse: " + t.getMessage());
                    if (contentListener != null)
                        contentListener.onContentInfoError(-1);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown by enqueue itself, such as the IllegalStateException
            // Retrofit throws for a call that was already executed. These are reported as -1.
            Log.e(TAG, "onResponse: " + e.getMessage());
            if (contentListener != null) {
                contentListener.onContentInfoError(-1);
            }
        }

    }
}
