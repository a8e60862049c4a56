/*
 * Shows a Twitter user timeline for the network passed in, as a list with swipe-to-refresh and a
 * no-data layout. newInstance stores the network and title in the arguments, and onCreate reads
 * them back. onCreateView inflates the binding, and onViewCreated shows the activity loader and
 * builds the timeline adapter in loadTimeline, which hides the loader again. The action bar shows
 * the network name while the fragment is resumed and the stored title once it stops.
 * Swipe-to-refresh calls the adapter's refresh, which stops the indicator on both success and
 * failure.
 */
package com.caltemex.features.social.mvvm.fragments.twitter.mvvm;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.FragmentSocialTwitterBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.social.mvvm.activities.SocialActivity;
import com.caltemex.global.models.SocialNetwork;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

import net.cyritro.libuniversiacore.Global;

public class TwitterFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView; every view access goes through it, so loadTimeline
     * and refresh need onCreateView to have run first.
     */
    static class TwitterBindingHolder {
        private final FragmentSocialTwitterBinding binding;

        TwitterBindingHolder(FragmentSocialTwitterBinding binding) {
            this.binding = binding;
        }

        public FragmentSocialTwitterBinding getBinding() {
            return binding;
        }
    }

    private TwitterFragment.TwitterBindingHolder bindingHolder;

    private TweetTimelineListAdapter tweetAdapter;
    private SocialNetwork socialNetwork;
    /**
     * Title written back to the action bar in onStop, replacing the network name shown while this
     * fragment is visible.
     */
    private String title;

    /**
     * The network and title also go into the arguments, so that the fragment the system recreates
     * reads them back in onCreate.
     */
    public static TwitterFragment newInstance(SocialNetwork socialNetwork, String _title) {
        TwitterFragment instance = new TwitterFragment();
        instance.socialNetwork = socialNetwork;
        instance.title = _title;
        Bundle args = new Bundle();
        args.putParcelable("socialNetwork", socialNetwork);
        args.putString("title", _title);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment not built through newInstance, which makes this
        // line throw.
        socialNetwork = getArguments().getParcelable("socialNetwork");
        title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSocialTwitterBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_twitter, container, false);
        bindingHolder = new TwitterFragment.TwitterBindingHolder(binding);

        if (getSocialActivity().getSupportActionBar() != null) {
            // The name set here is set again in onResume, and onStop replaces it with the title.
            getSocialActivity().getSupportActionBar().setTitle(socialNetwork.name);
        }

        return bindingHolder.getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getSocialActivity() != null) {
            getSocialActivity().showLoader(true);
        }

        bindingHolder.getBinding().swipeRefresh.setOnRefreshListener(() -> onRefreshRequested());
        // The network's social_id is used as the Twitter screen name.
        loadTimeline(new UserTimeline.Builder().screenName(socialNetwork.social_id).build());
    }

    private void onRefreshRequested() {
        // The spinner is turned on here, and refresh's callbacks turn it off.
        bindingHolder.getBinding().swipeRefresh.setRefreshing(true);
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getCompatActivity().getSupportActionBar() != null) {
            getCompatActivity().getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getCompatActivity().getSupportActionBar() != null) {
            getCompatActivity().getSupportActionBar().setTitle(socialNetwork.name);
        }
    }

    private void loadTimeline(UserTimeline userTimeline) {
        tweetAdapter = null;
        // Tweet style follows the host's dark-mode setting, checked once when the adapter is
        // built.
        tweetAdapter = new TweetTimelineListAdapter.Builder(getActivity())
                .setViewStyle(Global.isDarkModeEnabled(getSocialActivity()) ? R.style.tw__TweetDarkWithActionsStyle : R.style.tw__TweetLightWithActionsStyle)
                .setTimeline(userTimeline)
                .setOnActionCallback(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        bindingHolder.getBinding().lyNoData.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(TwitterException e) {
                        bindingHolder.getBinding().lyNoData.setVisibility(View.VISIBLE);
                    }
                })
                .build();
        bindingHolder.getBinding().tweetsList.setAdapter(tweetAdapter);
        // Runs on every adapter data change, including after refresh, so the no-data layout tracks
        // whether any tweets are loaded.
        tweetAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (tweetAdapter.isEmpty()) {
                    bindingHolder.getBinding().lyNoData.setVisibility(View.VISIBLE);
                } else {
                    bindingHolder.getBinding().lyNoData.setVisibility(View.GONE);
                }
            }
        });

        bindingHolder.getBinding().tweetsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean _atTop = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe-to-refresh is only enabled while the list is scrolled to the top
                _atTop = bindingHolder.getBinding().tweetsList.getChildCount() > 0 && bindingHolder.getBinding().tweetsList.getFirstVisiblePosition() == 0
                        && bindingHolder.getBinding().tweetsList.getChildAt(0).getTop() >= 0;

                // Example: if the first row's top is -5 px, _atTop is false and pulling down
                // scrolls the list instead of refreshing.
                bindingHolder.getBinding().swipeRefresh.setEnabled(_atTop);
            }
        });
        // The loader is hidden as soon as the adapter is attached, without waiting for the first
        // page of tweets.
        if (getSocialActivity() != null) {
            getSocialActivity().showLoader(false);
        }
    }

    /**
     * tweetAdapter is null until loadTimeline has run, so calling this earlier throws.
     */
    public void refresh() {
        tweetAdapter.refresh(new Callback<TimelineResult<Tweet>>() {

            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                // Refreshing is cleared on both outcomes so the spinner never stays on; a failure
                // is only logged.
                bindingHolder.getBinding().swipeRefresh.setRefreshing(false);
            }

            @Override
            public void failure(TwitterException exception) {
                bindingHolder.getBinding().swipeRefresh.setRefreshing(false);
                exception.printStackTrace();
            }
        });
    }

    /**
     * Casts the host, so hosting this fragment in any other activity throws ClassCastException;
     * returns null when detached.
     */
    private SocialActivity getSocialActivity() {
        return ((SocialActivity) getActivity());
    }
}
