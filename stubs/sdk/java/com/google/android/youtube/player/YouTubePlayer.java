// Stand-in for the YouTube Android Player API (com.google.android.youtube.player; not served by any registry, and it needs the YouTube app on a device).
package com.google.android.youtube.player;

/**
 * Controls a video player.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId);

    void play();

    void pause();

    void release();

    /**
     * What gives out players (a YouTubePlayerView).
     */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
