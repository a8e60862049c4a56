// Stand-in for the YouTube Android Player API (not served by any registry): the player view. Initialising with an
// API key gives a player that shows the id of the loaded video and its state; with no key it fails with
// INVALID_API_KEY.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView screen;
    private Player player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setGravity(Gravity.CENTER);
        screen.setTextColor(0xFFFFFFFF);
        setBackgroundColor(0xFF000000);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The key is checked only for null or empty, and the listener is called at once on the
        // calling thread, whereas the library's view connects to the YouTube service and reports
        // the result later.
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_API_KEY);
            return;
        }
        boolean restored = player != null && !player.released;
        if (!restored) {
            player = new Player();
        }
        listener.onInitializationSuccess(this, player, restored);
    }

    public YouTubePlayer getPlayer() {
        return player;
    }

    private final class Player implements YouTubePlayer {
        private String videoId;
        private boolean playing;
        private boolean released;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            // Loading leaves the player paused here, unlike the library's loadVideo, which also
            // starts playback.
            this.playing = false;
            show();
        }

        @Override
        public void play() {
            playing = videoId != null && !released;
            show();
        }

        @Override
        public void pause() {
            playing = false;
            show();
        }

        @Override
        public void release() {
            playing = false;
            released = true;
            show();
        }

        @Override
        public String getVideoId() {
            return videoId;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        private void show() {
            screen.setText(videoId == null ? "" : (playing ? "\u25B6 " : "\u275A\u275A ") + videoId);
        }
    }
}
