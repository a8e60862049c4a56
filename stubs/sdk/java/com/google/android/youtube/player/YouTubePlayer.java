// Stand-in for the YouTube Android Player API (not served by any registry): a player that keeps the loaded video and
// whether it plays; it shows no video.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void loadVideo(String videoId);

    void play();

    void pause();

    void release();

    String getVideoId();

    boolean isPlaying();
}
