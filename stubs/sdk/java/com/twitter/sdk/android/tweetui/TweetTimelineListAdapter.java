// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.TweetTimelineListAdapter (Twitter Kit is not served by any registry).
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a tweet timeline: loads the first page once built (later, as a network load
 * ends) and again on refresh, one text row per tweet.
 */
public class TweetTimelineListAdapter extends BaseAdapter {
    private final Context context;
    private final Timeline<Tweet> timeline;
    private final List<Tweet> tweets = new ArrayList<>();

    TweetTimelineListAdapter(Context context, Timeline<Tweet> timeline) {
        this.context = context;
        this.timeline = timeline;
        new Handler(Looper.getMainLooper()).post(() -> load(null));
    }

    public void refresh(Callback<TimelineResult<Tweet>> callback) {
        load(callback);
    }

    private void load(Callback<TimelineResult<Tweet>> callback) {
        timeline.next(null, new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                tweets.clear();
                tweets.addAll(result.data.items);
                notifyDataSetChanged();
                if (callback != null)
                    callback.success(result);
            }

            @Override
            public void failure(TwitterException exception) {
                if (callback != null)
                    callback.failure(exception);
            }
        });
    }

    @Override
    public int getCount() {
        return tweets.size();
    }

    @Override
    public Tweet getItem(int position) {
        return tweets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return tweets.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is a plain TextView of the tweet text, whereas Twitter Kit's adapter shows
        // tweet views in the style set through setViewStyle.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(tweets.get(position).text);
        return row;
    }

    public static class Builder {
        private final Context context;
        private Timeline<Tweet> timeline;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The style is ignored here; in Twitter Kit it sets the style of the tweet views.
         */
        public Builder setViewStyle(int styleResId) {
            return this;
        }

        public Builder setTimeline(Timeline<Tweet> timeline) {
            this.timeline = timeline;
            return this;
        }

        /**
         * The callback is ignored here; Twitter Kit calls it for actions on a tweet, such as a
         * like.
         */
        public Builder setOnActionCallback(Callback<Tweet> actionCallback) {
            return this;
        }

        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter(context, timeline);
        }
    }
}
