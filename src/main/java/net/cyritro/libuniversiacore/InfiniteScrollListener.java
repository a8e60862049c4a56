package net.cyritro.libuniversiacore;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public static final int LOADING_DELAY = 1000;
    public static final String TAG = "InfiniteScrollListener";
	  private boolean mLoading;
    private boolean mFooterAdded = false;
    private LinearLayoutManager linearLayoutManager;
    private OnLoadMoreListener mListenerMoreItems;
    //Determines if next page exists
    private boolean mHasNextPage = false;

    private int mTotalItems = 0;
    private boolean mOnlyNotify = false;

    /**
     * When set, reaching the last element only notifies the listener to load more,
     * without checking the total items or the next page
     */
    public void setOnlyNotify(boolean mOnlyNotify) {
        this.mOnlyNotify = mOnlyNotify;
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
        void onAllItemsLoaded();
    }

    public InfiniteScrollListener(LinearLayoutManager linearLayoutManager, OnLoadMoreListener listener) {
        this.linearLayoutManager = linearLayoutManager;
        this.mListenerMoreItems = listener;
    }

    public void setTotalItems(int total){
        mTotalItems = total;
    }

    public void setHasNextPage(boolean hasNextPage) {
        mHasNextPage = hasNextPage;
    }

    /**
     * The check runs only when the scroll state changes, and only if the last item is fully
     * visible.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager lManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if (lManager != null) {
            if (lManager.findLastCompletelyVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) {
                if (mOnlyNotify) {
                    if(!mLoading) {
                        if (mListenerMoreItems != null) {
                            mLoading = true;
                            mListenerMoreItems.onLoadMore();
                        }
                    }
                }else {
                    if (!mLoading) {
                        // Loads more while fewer items are shown than mTotalItems, or while the
                        // server reports a next page. setLoaded must be called before another load
                        // can fire.
                        if ((linearLayoutManager.getItemCount() < mTotalItems && mTotalItems != 0) || mHasNextPage) {
                            if (mListenerMoreItems != null) {
                                Log.i(TAG, "onScrollStateChanged: ON LOAD MORE");
                                mListenerMoreItems.onLoadMore();
                            }
                            mLoading = true;
                        }
                    }
                }
            }else{
                // Fires at most once per listener, on any scroll that is not at the end while no
                // next page exists and no items remain below mTotalItems. Here the listener is not null-checked.
                if(!mHasNextPage && !mFooterAdded && linearLayoutManager.getItemCount() >= mTotalItems){
                    mFooterAdded = true;
                    Log.i(TAG, "onScrollStateChanged: ALL ITEMS LOADED");
                    mListenerMoreItems.onAllItemsLoaded();
                }
            }
        }else{
            Log.e(TAG, "onScrollStateChanged: can't get LayoutManager, is NULL");
        }
    }

    /**
     * Marks the current loading as finished
     */
    public void setLoaded() {
        mLoading = false;
    }

}
