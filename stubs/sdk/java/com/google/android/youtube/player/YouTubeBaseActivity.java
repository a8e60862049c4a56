// Stand-in for the YouTube Android Player API (not served by any registry): the activity base that hosts players.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, while the library's base activity also manages the lifecycle of the player views it
 * hosts.
 */
public class YouTubeBaseActivity extends Activity {
}
