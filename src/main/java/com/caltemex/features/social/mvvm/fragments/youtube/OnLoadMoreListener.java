/*
 * Callback fired when a scrolling list nears its end and should fetch more.
 */
package com.caltemex.features.social.mvvm.fragments.youtube;

public interface OnLoadMoreListener {
    void onLoadMore();
}
