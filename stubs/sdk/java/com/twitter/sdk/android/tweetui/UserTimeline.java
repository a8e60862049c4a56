// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.UserTimeline (Twitter Kit is not served by any registry).
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;

/**
 * The tweets of one account. The Twitter service is not reachable from this build, so every page
 * is empty.
 */
public class UserTimeline implements Timeline<Tweet> {
    private final String screenName;

    UserTimeline(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }

    @Override
    public void next(Long sinceId, Callback<TimelineResult<Tweet>> callback) {
        callback.success(new Result<>(new TimelineResult<>(new ArrayList<>())));
    }

    public static class Builder {
        private String screenName;

        public Builder screenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline(screenName);
        }
    }
}
