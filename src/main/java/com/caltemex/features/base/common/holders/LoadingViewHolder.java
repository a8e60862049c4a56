/*
 * Wraps the root view of a ListProgressLayoutBinding; the binding itself is not kept, so the
 * holder only supplies that view to the adapter.
 */
package com.caltemex.features.base.common.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.databinding.ListProgressLayoutBinding;

/**
 * Row holding the progress spinner that paged lists show at their end while the next page loads.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(ListProgressLayoutBinding binding) {
        super(binding.getRoot());
    }
}
