// Stand-in for the YouTube Android Player API (com.google.android.youtube.player; not served by any registry, and it needs the YouTube app on a device).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player's view. No video service runs here: with a key, initialize hands out a player whose
 * controls do nothing; without one it fails as the real view does.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
            return;
        }
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
            }

            @Override
            public void play() {
            }

            @Override
            public void pause() {
            }

            @Override
            public void release() {
            }
        }, false);
    }
}
