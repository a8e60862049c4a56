/*
 * Declares Retrofit calls to the YouTube Data API v3: two channel lookups, one by channel id and
 * one by username, and a paged listing of playlist items. Each method returns an unexecuted Call.
 * The caller chooses the response parts and passes the API key on every request.
 */
package com.caltemex.network.api.youtube;

import com.caltemex.network.responses.youtube.YoutubeChannelsResponse;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YoutubeApiInterface {

    @GET("/youtube/v3/channels")
    Call<YoutubeChannelsResponse> getYoutubeChannelInfoById(@Query("part") String part,
                                                            @Query("id") String id,
                                                            @Query("key") String apiKey);

    @GET("/youtube/v3/channels")
    Call<YoutubeChannelsResponse> getYoutubeChannelInfoByUserName(@Query("part") String part,
                                                                  @Query("forUsername") String username,
                                                                  @Query("key") String apiKey);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null pageToken asks for the
     * first page. Passing the token from the previous page's response fetches the next page, and
     * maxResults caps the items per page.
     */
    @GET("/youtube/v3/playlistItems")
    Call<YoutubePlaylistVideosResponse> getYoutubePlaylistVideos(@Query("part") String part,
                                                                 @Query("playlistId") String playlistID,
                                                                 @Query("maxResults") int maxResults,
                                                                 @Query("pageToken") String pageToken,
                                                                 @Query("key") String apiKey);
}
