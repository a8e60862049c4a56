/*
 * Loads the challenge list, posts a challenge answer and fetches a single challenge, reporting
 * each result through its own listener interface. getChallenges builds a Retrofit call and derives
 * a cache key from it. It then serves a still-valid cached copy from the DatabaseManager, or
 * enqueues the call. A successful network response is saved under that same key, so a later
 * request within the cache timeout is served from the database. The list call and the answer call
 * are kept in fields so that cancelChallenges can stop them. fetchChallengesFromNetwork enqueues
 * the field, so getChallenges must assign it first.
 */
package com.caltemex.features.challenges.fragments.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.db.DatabaseManager;
import com.caltemex.global.models.Challenge;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.network.requests.ChallengesRequest;
import com.caltemex.network.responses.ChallengesResponse;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.net.HttpURLConnection;

import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The challenges retrieval and answer repository.
 */
public class ChallengesRepository extends BaseRepository {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public final String TAG = "ChallengesRepo";


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Definitions (classes, enums, interfaces)
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public interface ChallengesListener {
        void onChallengesReceived(final ChallengesResponse news);
        void onChallengesCacheRead(final ChallengesResponse newsCacheable);
        void onChallengesError(final int errorCode, final String errorMsg);
    }

    /**
     * The error code is the HTTP status, or -1 for a network failure or an exception raised while
     * the request is prepared.
     */
    public interface ChallengesDetailListener {
        void onChallengeReceived(final Challenge challenge);
        void onChallengeError(final Integer errorCode);
    }

    /**
     * A successful answer reports status 200; an error reports the HTTP status, or -1 on network
     * failure.
     */
    public interface ChallengesAnswerListener {
        void onAnswerReceived(final Integer status);
        void onAnswerError(final Integer errorCode);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Declarations
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private Call<ChallengesResponse> challengesCall;
    /**
     * The most recent answer call, replaced on every postChallengeAnswer.
     */
    private Call<String> answerCall;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Initializations ---------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static ChallengesRepository newInstance() {
        // Each instance keeps its own call fields, so cancelChallenges affects only the calls
        // started through that instance.
        return new ChallengesRepository();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Private methods ---------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Inspects locally cached challenges data. If there is, proceeds to get it
     * and determine if the cache can be used.
     *
     * @param challengesListener callback to fire when cache has been read
     * @param cacheRequestKey    the key for the cache to find
     * @return returns true if cached data was delivered to the listener. False if cache was
     * non-existent, or invalid, or there is no listener.
     */
    private boolean readCachedChallenges(final ChallengesListener challengesListener, final String cacheRequestKey) {

        // Cached row for this request key; the checks below treat a missing row or an empty
        // challenge list as no cache.
        final DatabaseManager.ChallengesDataObject challengesDataObject = AppcrueApplication.getAppInstance().getDBManager()
                                                                                            .getChallenges(cacheRequestKey);
        if (challengesDataObject != null
                && challengesDataObject.mChallenges != null
                && challengesDataObject.mChallenges.mChallengesList != null) {

                // Uses cached data if forced, or if it hasn't expired yet
                if (AppcrueApplication.getAppInstance().getDBManager().isForceCache() ||
                        challengesDataObject.mCacheTimestamp + AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout()
                                > System.currentTimeMillis()) {

                    // A forced read is used once: the flag is reset even when there is no
                    // listener, in which case the method returns false and the caller fetches from
                    // the network.
                    AppcrueApplication.getAppInstance().getDBManager().setForceCache(false);

                    if (challengesListener != null) {
                        // Milliseconds until expiry. For example, timestamp 1,000,000 plus timeout
                        // 300,000 minus now 1,100,000 gives 200,000, logged as 200 seconds. A
                        // forced read past expiry comes out negative and is logged as 0.
                        long timeLeftCache = (challengesDataObject.mCacheTimestamp + AppcrueApplication
                                                                                        .getAppInstance()
                                                                                        .getAppDatabaseCacheTimeout()) -
                                                    System.currentTimeMillis();
                        Log.i(TAG, "getNews: Time to reload news from service -> " +
                                ((timeLeftCache >= 0) ? timeLeftCache/1000 : 0) +
                                " seconds!!");
                        challengesListener.onChallengesCacheRead(challengesDataObject.mChallenges);
                        return true;
                    }
                }
        }

        // Returning false sends the caller to the network fetch.
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Public methods ----------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void getChallenges(final PaginationController paginationController, final ChallengesListener challengesListener){

        final ChallengesRequest challengesRequest = RequestManager.getInstance().getRequest(ChallengesRequest.class);

        // If there's a pagination controller, it defines the initial requests configuration
        if (paginationController != null) {
            // Pagination parameters must be set before the call is built, because the call and its
            // cache key are derived from the request.
            challengesRequest.setPaginationParams(paginationController.getPagination());
        }

        // The call is only built here; it runs later in fetchChallengesFromNetwork, which enqueues
        // this field.
        challengesCall = getAPICrueNetwork().getChallenges(challengesRequest);

            // The same key is used for the cache lookup and for the database save after a network
            // fetch, so the two match.
            String requestPrimaryKey = getCacheRequestPrimaryKey(challengesCall);

            // A timeout of 0 or less skips the cache read entirely, yet a network result is still
            // saved to the database.
            if (AppcrueApplication.getAppInstance().getAppDatabaseCacheTimeout() > 0 &&
                readCachedChallenges(challengesListener, requestPrimaryKey)){
                // Does nothing, returns cached data to listener if there's valid data stored
            } else {
                fetchChallengesFromNetwork(challengesListener, requestPrimaryKey);
            }
    }

    public void postChallengeAnswer(final int id, final ChallengeAnswerRequest.ChallengeResponseAttributes challengeResponseAttributes,
                                    final ChallengesAnswerListener listener) {

        final ChallengeAnswerRequest challengeAnswerRequest = RequestManager.getInstance()
                .getRequest(ChallengeAnswerRequest.class);

        challengeAnswerRequest.setChallengeResponseAttributes(challengeResponseAttributes);

        // The challenge id becomes part of the call, and the request body carries the answer
        // attributes.
        answerCall = getAPICrueNetwork().postChallengeAnswer(id, challengeAnswerRequest);

        answerCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(final Call<String> call, final Response<String> response) {
                if (listener != null) {
                    // Only 200 counts as success. Any other status, such as 204, is passed to
                    // onAnswerError with that code.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_OK:
                            listener.onAnswerReceived(response.code());
                            break;
                        default:
                            call.cancel();
                            listener.onAnswerError(response.code());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(final Call<String> call, final Throwable t) {
                // A network failure with no HTTP response is reported as -1.
                listener.onAnswerError(-1);
            }
        });


    }

    /**
     * Needs the last stored access token. If the token is empty or null, no request is sent and
     * the listener is never called.
     */
    public void getChallengeById(final int id, final ChallengesDetailListener listener) {
        try {

            final String accessToken = AppCrueCryptedPrefs.getInstance().getLastStoredToken();
            if (!StringUtils.isEmptyOrNull(accessToken)) {
                getAPICrueNetwork().getChallengeById(id, accessToken)
                        .enqueue(new Callback<Challenge>() {
                            @Override
                            public void onResponse(Call<Challenge> call, Response<Challenge> response) {
                                // A 200 with an empty body is still reported as an error, with
                                // code 200.
                                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                                    listener.onChallengeReceived(response.body());
                                } else {
                                    listener.onChallengeError(response.code());
                                }
                            }

                            @Override
                            public void onFailure(Call<Challenge> call, Throwable t) {
                                Log.e("ChallengesRepository", "onFailure: " + t.getMessage());
                                listener.onChallengeError(-1);
                            }
                        });
            }

        } catch (Exception e) {
            // Exceptions thrown while reading the token or building the call are reported the same
            // way as a network failure, as -1.
            Log.e("ChallengesRepository", "onFailure: " + e.getMessage());
            listener.onChallengeError(-1);
        }
    }

    /**
     * Either field may still be null if its request was never made, hence the null checks.
     */
    public void cancelChallenges() {
        if (challengesCall != null) {
            challengesCall.cancel();
        }
        if (answerCall != null) {
            answerCall.cancel();
        }
    }

    /**
     * Enqueues the challengesCall field, so getChallenges must assign it before this method runs.
     */
    private void fetchChallengesFromNetwork(final ChallengesListener challengesListener, final String requestPrimaryKey) {
        // Otherwise and as default call, fetches challenges from the APICrueNetwork
        challengesCall.enqueue(new Callback<ChallengesResponse>() {
            @Override
            public void onResponse(final Call<ChallengesResponse> call, final Response<ChallengesResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // With no listener, the response is discarded: neither the token nor the
                    // challenges are saved.
                    if (challengesListener != null) {

                        // saves the security token
                        ChallengesResponse challengesResponse = response.body();
                        if (challengesResponse != null && challengesResponse.getAccessToken() != null) {
                            AppCrueCryptedPrefs.getInstance().saveBackendToken(challengesResponse.getAccessToken());
                        }

                        // Saves challenges response in DB
                        if (challengesResponse != null) {
                            // Stored under the key used for cache lookup, so a later getChallenges
                            // within the timeout is served by readCachedChallenges.
                            AppcrueApplication.getAppInstance().getDBManager().setChallenges(challengesResponse,requestPrimaryKey);
                        }

                        // The body can be null here and is passed on as it is.
                        challengesListener.onChallengesReceived(challengesResponse);
                    }

                } else {
                    // A non-200 status is reported with a message built from it, for example 404
                    // gives "Error: 404".
                    challengesListener.onChallengesError(response.code(), "Error: " + response.code());
                    call.cancel();
                }

                // Runs after both a successful and an unsuccessful HTTP response; onFailure does
                // the same.
                clearPendingNotifications();
            }

            @Override
            public void onFailure(final Call<ChallengesResponse> call, final Throwable t) {
                clearPendingNotifications();
                if (challengesListener != null) {
                    challengesListener.onChallengesError(-1, "Error: -1");
                }

            }
        });
    }
}
