/*
 * Shows a category's target children as a checkbox list in a RecyclerView and writes each check
 * change back into the child objects themselves. Every change, whether from a user tap or from
 * checkAll or uncheckAll, is passed to the listener with the category title and the child. The
 * listener reads the child's new state from the child and gets no separate added or removed flag.
 * The list is held by reference, so checked flags persist in the caller's data across rebinds and
 * category switches.
 */
package com.caltemex.features.messages.fragments.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSubjectMessageSelectionBinding;
import com.caltemex.features.messages.NotificationTargetsResponse;
import com.caltemex.features.messages.fragments.ITargetSelectionClickListener;

import java.util.List;

public class ItemsSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller; setChecked calls mutate these objects directly.
     */
    private List<NotificationTargetsResponse.Target.TargetChild> items;
    private ITargetSelectionClickListener listener;
    private String title;

    public ItemsSelectionAdapter(String title, List<NotificationTargetsResponse.Target.TargetChild> items, ITargetSelectionClickListener listener) {
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSubjectMessageSelectionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_subject_message_selection,
                parent,
                false
        );
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationTargetsResponse.Target.TargetChild item = items.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.getBinding().cbTarget.setText(item.getName());
        itemHolder.getBinding().cbTarget.setOnCheckedChangeListener(null);
        itemHolder.getBinding().cbTarget.setChecked(item.isChecked());
        // The old listener is cleared before setChecked and the new one set after, so the bound
        // state is not reported back as a user change when a view is recycled.
        itemHolder.getBinding().cbTarget.setOnCheckedChangeListener((compoundButton, b) -> onItemChecked(position, compoundButton, b));
    }

    /**
     * The position is the one captured when the row was bound. The checked flag is stored on the
     * item before the listener is called, so the listener can read the new state from isChecked().
     */
    private void onItemChecked(int position, CompoundButton compoundButton, boolean isChecked) {
        this.items.get(position).setChecked(isChecked);
        if (!isChecked) {
            notifySelection(this.items.get(position));
        } else {
            notifySelection(items.get(position));
        }
    }

    private void notifySelection(NotificationTargetsResponse.Target.TargetChild item) {
        if (!item.isChecked()) {
            listener.onSelected(title, item);
        } else {
            listener.onSelected(title, item);
        }
    }

    /**
     * Marks every item checked and reports each one to the listener, one call per item. No notify
     * call is made here, so visible rows keep their shown checkbox state until they are rebound.
     */
    public void checkAll(boolean isChecked) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(true);
            listener.onSelected(title, items.get(i));
        }
    }

    /**
     * Mirror of checkAll with every item unchecked. Each item is still reported, so a listener
     * that tracks a selection must decide removal from isChecked.
     */
    public void uncheckAll(boolean isChecked) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(false);
            listener.onSelected(title, items.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds one row's data binding so onBindViewHolder reaches the checkbox directly.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ItemSubjectMessageSelectionBinding binding;

        ItemViewHolder(ItemSubjectMessageSelectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSubjectMessageSelectionBinding getBinding() {
            return binding;
        }
    }
}
