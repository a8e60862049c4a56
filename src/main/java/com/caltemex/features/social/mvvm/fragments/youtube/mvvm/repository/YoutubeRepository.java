/*
 * Fetches YouTube channel details and a playlist's videos through an injected API interface, and
 * hands each result to a listener the caller supplies. newInstance hands out one shared instance,
 * and its constructor pulls the API interface from the application's component. Each fetch stores
 * its Call in a field and replaces the previous one, so the cancel methods reach only the most
 * recent request of each kind.
 */
package com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository;

import android.util.Log;

import com.caltemex.AppcrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.network.api.youtube.YoutubeApiInterface;
import com.caltemex.network.responses.youtube.YoutubeChannelsResponse;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.libuniversiacore.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoutubeRepository extends BaseRepository {
    public static final String TAG = "YoutubeRepository";
    /**
     * Shared instance, built on first use by newInstance and reused after that.
     */
    private static YoutubeRepository instance;
    /**
     * Latest channel request only; each getYoutubeChannel call overwrites it, so
     * cancelChannelsCall cannot reach an earlier request still in flight.
     */
    private Call<YoutubeChannelsResponse> channelsCall;
    private Call<YoutubePlaylistVideosResponse> playlistCall;

    @Inject
    @Named("ApiServicesYoutubeNotSecured")
    YoutubeApiInterface apiInterface;

    /**
     * Fills apiInterface from the application's component. Without a component the field stays
     * unset and restartApp is called instead.
     */
    public YoutubeRepository() {
        if (AppcrueApplication.getAppInstance() != null &&
                AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }
    }


    /**
     * The second null test inside the lock stops two threads that both saw null from each building
     * an instance.
     */
    public static YoutubeRepository newInstance() {
        if (instance == null) {
            synchronized (YoutubeRepository.class) {
                if (instance == null) {
                    instance = new YoutubeRepository();
                }
            }
        }
        return instance;
    }

    public interface YoutubeChannelsListener {
        void onYoutubeInfoReceived(YoutubeChannelsResponse response);

        void onYoutubeInfoError(String message);
    }

    public interface YoutubePlayListListener {
        void onYoutubeInfoReceived(YoutubePlaylistVideosResponse body);

        void onYoutubeInfoError(String message);
    }


    /**
     * social_id takes precedence over channel; with both null or empty, the listener gets an error
     * and no call is made.
     */
    public void getYoutubeChannel(SocialNetwork network, YoutubeChannelsListener listener) {
        if (network.social_id != null && !network.social_id.isEmpty()) {
            // Both lookups ask for the same three parts. The fragment later reads contentDetails
            // from the result to find the uploads playlist.
            channelsCall = apiInterface.getYoutubeChannelInfoByUserName("snippet,contentDetails,statistics", network.social_id, ApiUtils.getKey("release"));
        } else if (network.channel != null && !network.channel.isEmpty()) {
            channelsCall = apiInterface.getYoutubeChannelInfoById("snippet,contentDetails,statistics", network.channel, ApiUtils.getKey("release"));
        } else {
            Log.i(TAG, "getYoutubeChannel: SOCIAL_ID Y CHANNEL SON NULL");
            listener.onYoutubeInfoError("SOCIAL_ID Y CHANNEL SON NULL");
            return;
        }
        channelsCall.enqueue(new Callback<YoutubeChannelsResponse>() {
            @Override
            public void onResponse(Call<YoutubeChannelsResponse> call, Response<YoutubeChannelsResponse> response) {
                // Retrofit reaches onResponse for any HTTP status, and body() is null for a
                // non-success status, so listeners can receive null here.
                listener.onYoutubeInfoReceived(response.body());
            }

            @Override
            public void onFailure(Call<YoutubeChannelsResponse> call, Throwable t) {
                // Covers network and conversion failures, and also a cancelled call, because
                // Retrofit reports cancellation through onFailure.
                listener.onYoutubeInfoError(t.getMessage());
            }
        });
    }

    public void getYoutubePlaylistVideos(String id, String nextPageToken, YoutubePlayListListener youtubePlayListListener) {
        if (apiInterface != null) {
            // Page size is fixed at 10. The fragment passes a null token for the first page and a
            // page token for later ones.
            playlistCall = apiInterface.getYoutubePlaylistVideos("snippet,contentDetails", id, 10, nextPageToken, ApiUtils.getKey("release"));
            playlistCall.enqueue(new Callback<YoutubePlaylistVideosResponse>() {
                @Override
                public void onResponse(Call<YoutubePlaylistVideosResponse> call, Response<YoutubePlaylistVideosResponse> response) {
                    youtubePlayListListener.onYoutubeInfoReceived(response.body());
                }

                @Override
                public void onFailure(Call<YoutubePlaylistVideosResponse> call, Throwable t) {
                    youtubePlayListListener.onYoutubeInfoError(t.getMessage());
                }
            });
        } else if (youtubePlayListListener != null) {
            youtubePlayListListener.onYoutubeInfoError("API Not injected");
        }
    }

    /**
     * Cancelling still reaches the listener, through onYoutubeInfoError.
     */
    public void cancelChannelsCall() {
        if (channelsCall != null) {
            channelsCall.cancel();
        }
    }

    public void cancelPlaylistCall() {
        if (playlistCall != null) {
            playlistCall.cancel();
        }
    }
}
