// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.UserTimeline (Twitter Kit is not served by any registry).
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The tweets of one account, read from Twitter's REST API (setting `uja.twitter.url`) off the main thread: a page
 * is the account's tweets newer than the id given, newest first; the answer comes on the main thread.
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
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // The request carries no OAuth authorisation, whereas Twitter Kit sends
                // user_timeline through its authenticated API client, which the 1.1 REST API
                // requires for every call.
                URL url = new URL(System.getProperty("uja.twitter.url", "https://api.twitter.com/")
                        + "1.1/statuses/user_timeline.json?screen_name=" + URLEncoder.encode(screenName, "UTF-8")
                        + (sinceId != null ? "&since_id=" + sinceId : ""));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + screenName);
                }
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    List<Tweet> tweets = Arrays.asList(new Gson().fromJson(in, Tweet[].class));
                    main.post(() -> callback.success(new Result<>(new TimelineResult<>(tweets))));
                }
            } catch (IOException | RuntimeException e) {
                main.post(() -> callback.failure(new TwitterException(String.valueOf(e.getMessage()))));
            }
        }).start();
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
