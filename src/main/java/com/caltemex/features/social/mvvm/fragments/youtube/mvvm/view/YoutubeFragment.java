/*
 * Shows a YouTube channel's uploaded videos in a list that can page and refresh. After the view is
 * built and a short delay passes, it observes the view model's channel lookup for the stored
 * network. The first channel returned gives the uploads playlist id, whose videos are then
 * observed and passed to showVideos. Loading more repeats this chain from the channel lookup and
 * carries a page token down to the playlist request. While the fragment is resumed, the action bar
 * shows the network's name; on stop, it shows the stored title and pending requests are cancelled.
 */
package com.caltemex.features.social.mvvm.fragments.youtube.mvvm.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentSocialYoutubeBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.social.mvvm.activities.YoutubePlayerActivity;
import com.caltemex.features.social.mvvm.fragments.youtube.YoutubeVideosAdapter;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.viewmodel.YoutubeViewModel;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.global.models.YoutubeChannel;
import com.caltemex.global.models.YoutubeVideo;
import com.caltemex.network.responses.youtube.YoutubeChannelsResponse;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;

public class YoutubeFragment extends BaseFragment {
    public static final String TAG = "YoutubeFragment";

    /**
     * Set in onCreateView. Every method that touches the list assumes it is already set.
     */
    private FragmentSocialYoutubeBinding binding;
    private YoutubeViewModel viewModel;

    private SocialNetwork network;
    private String title;

    /**
     * Current LiveData for each request. Before a new one is fetched, observers owned by this
     * fragment are removed from the old one.
     */
    private MutableLiveData<YoutubePlaylistVideosResponse> playlistVideosData;
    private MutableLiveData<YoutubeChannelsResponse> channelsData;

    /**
     * Kept so that later pages can be appended; showVideos decides whether to create or append by
     * the list's adapter, not by this field.
     */
    private YoutubeVideosAdapter videosAdapter = null;


    /**
     * The network and title also go into the arguments, so that the fragment the system recreates
     * reads them back in onCreate.
     */
    public static YoutubeFragment newInstance(@NonNull SocialNetwork socialNetwork, String title) {
        YoutubeFragment youtubeFragment = new YoutubeFragment();
        youtubeFragment.network = socialNetwork;
        youtubeFragment.title = title;
        Bundle args = new Bundle();
        args.putParcelable("network", socialNetwork);
        args.putString("title", title);
        youtubeFragment.setArguments(args);
        return youtubeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments that newInstance sets.
        network = getArguments().getParcelable("network");
        title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(YoutubeViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_youtube, container, false);
        // Observation starts 300 ms after view creation rather than immediately; if the fragment
        // is gone by then, nothing is observed.
        new Handler().postDelayed(this::observeViewModel, 300);

        if (getCompatActivity().getSupportActionBar() != null)
            getCompatActivity().getSupportActionBar().setTitle(network.name);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list's own size does not depend on its contents, so adding rows does not re-measure
        // it.
        binding.youtubeList.setHasFixedSize(true);
        binding.youtubeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.swipeRefresh.setOnRefreshListener(this::onSwipeRefresh);
    }

    private void onSwipeRefresh() {
        // refresh turns the indicator off as soon as the new requests are set up, not when their
        // data arrives.
        binding.swipeRefresh.setRefreshing(true);
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending channel and playlist requests are cancelled, and the title goes back to the one
        // passed to newInstance.
        viewModel.cancelChannelsRequest();
        viewModel.cancelPlayListRequest();
        if (getCompatActivity().getSupportActionBar() != null)
            getCompatActivity().getSupportActionBar().setTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so coming back from another screen restores the network's
        // name after onStop changed it.
        if (getCompatActivity().getSupportActionBar() != null)
            getCompatActivity().getSupportActionBar().setTitle(network.name);
    }

    private void observeViewModel() {
        // The delayed run can fire after the fragment has left its activity; then there is no
        // lifecycle owner and nothing is observed.
        if (getCompatActivity() == null) return;
        // Observers are tied to the activity's lifecycle, not the fragment's, so they stay active
        // until the activity is destroyed. The error and loading handlers do nothing.
        viewModel.getErrorChannels().observe(getCompatActivity(), YoutubeFragment::onChannelsError);
        viewModel.getLoadingChannels().observe(getCompatActivity(), YoutubeFragment::setChannelsLoading);
        observeChannels(null);
    }

    /**
     * The token is not sent with the channel lookup; the response callback captures it and
     * forwards it to the playlist request.
     */
    private void observeChannels(@Nullable String token) {
        Log.i(TAG, "observeYoutubeChannels: pageToken -> " + token);
        if (channelsData != null) {
            channelsData.removeObservers(this);
        }

        // Each call asks the view model for a new channel LiveData for the same network.
        channelsData = viewModel.getYoutubeChannels(network);
        channelsData.observe(getCompatActivity(), youtubeUserResponse -> onChannelsResponse(token, youtubeUserResponse));

    }

    private static void onChannelsError(String s) {
    }

    private static void setChannelsLoading(Boolean aBoolean) {
    }

    private void onChannelsResponse(@Nullable String token, YoutubeChannelsResponse youtubeUserResponse) {
        // A null or empty response stops the chain, so no playlist is requested and the list stays
        // as it is.
        if (youtubeUserResponse != null && youtubeUserResponse.items != null && youtubeUserResponse.items.size() > 0) {
            // Only the first channel is used; a response with two items loads videos from items[0]
            // alone.
            observePlaylist(youtubeUserResponse.items.get(0), token);
        }
    }

    private void observePlaylist(YoutubeChannel mYoutubeChannel, @Nullable String nextPageToken) {

        // These observers are registered again on every page load.
        viewModel.getLoadingPlaylist().observe(getCompatActivity(), YoutubeFragment::setPlaylistLoading);
        viewModel.getErrorPlaylist().observe(getCompatActivity(), YoutubeFragment::onPlaylistError);

        if (playlistVideosData != null) {
            playlistVideosData.removeObservers(this);
        }

        // Reads contentDetails and relatedPlaylists without null checks, so they must be present
        // in the channel response.
        String uploadPart = mYoutubeChannel.contentDetails.relatedPlaylists.uploads;
        playlistVideosData = viewModel.getYoutubePlayListVideos(uploadPart, nextPageToken);
        playlistVideosData.observe(getCompatActivity(), youtubePlaylistVideosResponse -> onPlaylistResponse(mYoutubeChannel, youtubePlaylistVideosResponse));

    }

    private static void onPlaylistError(String s) {
    }

    private static void setPlaylistLoading(Boolean aBoolean) {
    }

    private void onPlaylistResponse(YoutubeChannel mYoutubeChannel, YoutubePlaylistVideosResponse youtubePlaylistVideosResponse) {
        showVideos(mYoutubeChannel, youtubePlaylistVideosResponse);
    }

    /**
     * Starts over from the channel lookup with a null token, and hides the swipe indicator right
     * after the new requests are set up.
     */
    public void refresh() {
        // The old adapter's load-more listener goes with it.
        binding.youtubeList.clearOnScrollListeners();
        binding.youtubeList.setAdapter(null);
        observeViewModel();
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * The first response creates the adapter; later responses append to it. A refresh clears the
     * adapter first, so its first page starts a new list.
     */
    private void showVideos(@NonNull YoutubeChannel mYoutubeChannel, YoutubePlaylistVideosResponse youtubePlaylistVideosResponse) {
        // Shows the list if it is gone; other visibility states are left alone.
        if (binding.youtubeList.getVisibility() == View.GONE)
            binding.youtubeList.setVisibility(View.VISIBLE);

        if (binding.youtubeList.getAdapter() != null) {
            videosAdapter.addVideos(youtubePlaylistVideosResponse);
        } else {
            videosAdapter = new YoutubeVideosAdapter(getActivity(), mYoutubeChannel, youtubePlaylistVideosResponse, binding.youtubeList, this);
            binding.youtubeList.setAdapter(videosAdapter);
        }
        // Redraws every row, which covers both a freshly built adapter and an appended page.
        binding.youtubeList.getAdapter().notifyDataSetChanged();
    }

    /**
     * The chain re-runs from the channel lookup, so each extra page also costs a channel request
     * before the playlist request that uses this token.
     */
    public void loadMorePlayListVideos(@NonNull String pageToken) {
        observeChannels(pageToken);
    }

    /**
     * Opens the player screen with the video and the channel as extras, and animates the given
     * layout into it as a shared element named youtube.
     */
    public void showPlayerFragment(Activity mActivity, RelativeLayout mRelativeLayout, YoutubeChannel mYoutubeChannel, YoutubeVideo mVideo) {
        Intent mIntent = new Intent(mActivity, YoutubePlayerActivity.class);
        mIntent.putExtra("youtubeVideo", mVideo);
        mIntent.putExtra("mYoutubeChannel", mYoutubeChannel);
        try {
            ActivityOptionsCompat startingBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mRelativeLayout, "youtube");
            Bundle bundle = startingBundle.toBundle();
            mActivity.startActivity(mIntent, bundle);
        } catch (Exception e) {
            Log.e(TAG, "showPlayerFragment:" + e.getMessage());
            mActivity.startActivity(mIntent);
        }
    }


}
