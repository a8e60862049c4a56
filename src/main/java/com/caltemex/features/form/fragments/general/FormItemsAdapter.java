/*
 * Shows the content entries of a FormItemResponse in a RecyclerView, one title row per entry, and
 * reports taps to an IFormItemClickListener. Each row uses the item_full_text layout through data
 * binding. ItemViewHolder keeps that binding so onBindViewHolder can set the title without looking
 * views up again.
 */
package com.caltemex.features.form.fragments.general;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemFullTextBinding;
import com.caltemex.global.models.Content;
import com.caltemex.network.responses.FormItemResponse;

import net.cyritro.libuniversiacore.OnSafeClickListener;

public class FormItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IFormItemClickListener listener;
    private FormItemResponse response;

    public FormItemsAdapter(FormItemResponse response, IFormItemClickListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemFullTextBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_full_text, viewGroup, false);
        return new ItemViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The entry is read at the holder's adapter position, not the position argument. Content
        // is not null-checked here; this holds because getItemCount returns 0 when content is
        // null, so no row is bound.
        final Content content = response.content.get(holder.getAdapterPosition());
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // The icon of the shared row layout is hidden on every bind.
        viewHolder.getBinding().itemFullTextIcon.setVisibility(View.GONE);
        viewHolder.getBinding().itemTitle.setText(content.title);
        viewHolder.getBinding().itemView.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The entry captured at bind time is passed, not re-read at click time.
                listener.onClickFormItem(content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return response.content != null ? response.content.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ItemFullTextBinding binding;

        ItemViewHolder(ItemFullTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemFullTextBinding getBinding() {
            return binding;
        }
    }
}
