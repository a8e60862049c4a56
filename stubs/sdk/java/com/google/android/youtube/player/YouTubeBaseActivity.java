// Stand-in for the YouTube Android Player API (com.google.android.youtube.player; not served by any registry, and it needs the YouTube app on a device).
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Base of the activities that show a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
