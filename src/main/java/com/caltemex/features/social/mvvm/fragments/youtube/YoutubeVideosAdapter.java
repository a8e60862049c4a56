/*
 * RecyclerView adapter that lists the videos of a YouTube playlist response, mutating that
 * response's items list in place, and pages in more as the user scrolls. A scroll listener on the
 * given RecyclerView fires the load-more callback when the last visible row is within
 * visibleThreshold of the end. The callback appends a null placeholder, which is drawn as a
 * progress bar, and asks the fragment for the next page by token. addVideos later removes the
 * placeholder, appends the new page, stores its token and re-arms loading. Tapping a video asks
 * the fragment to open the player for it.
 */
package com.caltemex.features.social.mvvm.fragments.youtube;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemYoutubeListVideoBinding;
import com.caltemex.databinding.ProgressBarBinding;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.view.YoutubeFragment;
import com.caltemex.global.models.YoutubeChannel;
import com.caltemex.network.responses.youtube.YoutubePlaylistVideosResponse;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class YoutubeVideosAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private YoutubePlaylistVideosResponse playlistResponse;
    private RecyclerView recyclerView;
    private YoutubeFragment youtubeFragment;
    private YoutubeChannel channel;
    /**
     * Last counts read from the layout manager, refreshed on every scroll event.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    private int visibleThreshold;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True from the moment load-more fires until addVideos runs; blocks repeated triggers while a
     * page is pending.
     */
    private boolean loading;
    private final int initialOffset = 0;

    /**
     * The scroll listener is attached here, so the RecyclerView must already have a
     * LinearLayoutManager or paging never starts.
     */
    public YoutubeVideosAdapter(Activity activity, YoutubeChannel channel, YoutubePlaylistVideosResponse playlistResponse, RecyclerView recyclerView, YoutubeFragment youtubeFragment) {
        this.visibleThreshold = 10;
        this.channel = channel;
        this.playlistResponse = playlistResponse;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.youtubeFragment = youtubeFragment;

        addLoadMoreScrollListener();
        setupLoadMoreListener();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the null placeholder, as set by getItemViewType.
        if (viewType == 0) {
            ProgressBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.progress_bar, parent, false);
            return new ProgressBarViewHolder(binding);
        }

        ItemYoutubeListVideoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_youtube_list_video, parent, false);
        return new VideoViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item means the progress-bar row (type 0), and any other item is a video (type 1).
        return playlistResponse.items.get(position) != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            ItemYoutubeListVideoBinding b = ((VideoViewHolder) holder).getBinding();

            b.videoTitle.setText(playlistResponse.items.get(position).snippet.title);
            b.videoChannel.setText(playlistResponse.items.get(position).snippet.channelTitle);
            b.videoPublishedAt.setText(DateUtils.getTimeFromDate(DateUtils.DateFormat.NORMAL_FORMAT, playlistResponse.items.get(position).contentDetails.videoPublishedAt));

            BitmapsUtils.GlideLoadImage(b.videoThumbnail.getContext(), playlistResponse.items.get(position).snippet.thumbnails.medium.url, R.drawable.youtube_item_placeholder, b.videoThumbnail, R.drawable.youtube_item_placeholder, null, true, true, null);
            // Every row shows the same channel image, taken from the channel rather than from the
            // video.
            BitmapsUtils.GlideLoadImage(b.channelImage.getContext(), channel.snippet.thumbnails.medium.url, R.drawable.youtube_item_placeholder, b.channelImage, R.drawable.youtube_item_placeholder, null, true, true, null);

            b.youtubeItem.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The position is read at click time, so the right item opens even after rows
                    // were inserted or removed since binding.
                    youtubeFragment.showPlayerFragment(activity, b.youtubeItem, channel, playlistResponse.items.get(holder.getAdapterPosition()));
                }
            });
        } else {
            ((ProgressBarViewHolder) holder).getBinding().progressBar.setIndeterminate(true);
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private ItemYoutubeListVideoBinding binding;

        VideoViewHolder(ItemYoutubeListVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemYoutubeListVideoBinding getBinding() {
            return binding;
        }
    }

    class ProgressBarViewHolder extends RecyclerView.ViewHolder {
        private ProgressBarBinding binding;

        ProgressBarViewHolder(ProgressBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ProgressBarBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return playlistResponse.items.size();
    }

    //------------------------- LOAD MORE ---------------------------------------------
    private void addLoadMoreScrollListener() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Example: with visibleThreshold 10 and 25 rows, last visible index 15 gives
                    // 25 <= 25 and triggers, while index 14 does not. loading is set even when the
                    // callback adds nothing, such as on the last page, so the trigger then stays
                    // off for good.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }

                        loading = true;
                    }
                }
            });
        }
    }

    private void setupLoadMoreListener() {
        loadMoreListener = () -> {
            // A null token means there are no more pages, so nothing is added or requested.
            if (playlistResponse.nextPageToken != null) {
                // A null item is shown as the progress bar row
                playlistResponse.items.add(null);
                // The placeholder's index is the new last index, size - 1.
                notifyItemInserted(playlistResponse.items.size() - 1);

                youtubeFragment.loadMorePlayListVideos(playlistResponse.nextPageToken);
            }
        };
    }

    public void addVideos(YoutubePlaylistVideosResponse newPlaylistResponse) {
        // Assumes the last item is the placeholder added by load-more, and removes whatever is
        // last. Example: 21 items with the placeholder at 20; after removal size is 20, which is
        // the removed index passed to notifyItemRemoved.
        playlistResponse.items.remove(playlistResponse.items.size() - 1);
        notifyItemRemoved(playlistResponse.items.size());

        // Storing the new token decides whether the next load-more fires a request; null ends
        // paging.
        playlistResponse.nextPageToken = newPlaylistResponse.nextPageToken;

        playlistResponse.items.addAll(newPlaylistResponse.items);
        // Redraws every row after the new page is appended.
        notifyDataSetChanged();
        resetLoading();
    }

    private void resetLoading() {
        loading = false;
    }

}
