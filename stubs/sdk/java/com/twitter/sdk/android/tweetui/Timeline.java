// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.Timeline (Twitter Kit is not served by any registry).
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;

/**
 * A source of timeline items, read page by page.
 */
public interface Timeline<T> {
    /**
     * Only next is declared here, whereas Twitter Kit's Timeline also has previous(maxId,
     * callback) for older pages.
     */
    void next(Long sinceId, Callback<TimelineResult<T>> callback);
}
