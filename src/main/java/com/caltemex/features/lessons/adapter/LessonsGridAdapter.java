/*
 * Feeds a RecyclerView with lesson widget items. Items whose layout type equals the PARTIAL_IMAGE
 * value use item_partial_image, and all others, including those with no layout type, use
 * item_partial. getItemViewType returns the position itself, so onCreateViewHolder uses the view
 * type as an index into the list to choose the layout. onBindViewHolder repeats the same test to
 * pick the matching holder cast. Both row kinds take their size from the configured widget size,
 * and taps go to the LessonGridClickListener passed in.
 */
package com.caltemex.features.lessons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemPartialBinding;
import com.caltemex.databinding.ItemPartialImageBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.BaseItem;

import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class LessonsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind.
     */
    private final List<BaseItem> items;

    /**
     * May be null; taps are then ignored.
     */
    private final LessonGridClickListener clickListener;

    public LessonsGridAdapter(List<BaseItem> items, LessonGridClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Each position becomes its own view type, so RecyclerView reuses a holder only for the same
     * position. A holder built for one layout is therefore never bound to an item that needs the
     * other. For example, items at positions 0 and 3 get view types 0 and 3 and never share
     * holders.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType holds a list position here because of getItemViewType, so it indexes the list
        // directly.
        if (items.get(viewType).getLayoutType() != null && items.get(viewType).getLayoutType().equals(LayoutTypes.PARTIAL_IMAGE.getValue())) {
            ItemPartialImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_partial_image, parent, false);
            return new PartialImageViewHolder(binding);
        } else {
            ItemPartialBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_partial, parent, false);
            return new PartialViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BaseItem item = items.get(position);
        String size = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();

        // This is the same test as in onCreateViewHolder, and the view type equals the position.
        // The cast below therefore matches the holder type created for this position.
        if (item.getLayoutType() != null && item.getLayoutType().equals(LayoutTypes.PARTIAL_IMAGE.getValue())) {
            PartialImageViewHolder imageViewHolder = (PartialImageViewHolder) holder;
            ItemPartialImageBinding imageHolderBinding = imageViewHolder.getBinding();
            imageHolderBinding.itemTitle.setText(item.getName());
            // The item is captured when the row is bound, so a tap reports the item that was at
            // this position at that time.
            imageHolderBinding.itemViewPartialImg.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (clickListener != null) {
                        clickListener.onLessonsGridItemClick(item);
                    }
                }
            });
            // A null image URL is replaced by the literal string http before the load; the icon
            // below is passed through unchanged.
            BitmapsUtils.GlideLoadImage(
                    imageViewHolder.getBinding().itemPartialImgBg.getContext(),
                    item.getImage() != null ? item.getImage() : "http",
                    R.drawable.not_found_drawable,
                    imageViewHolder.getBinding().itemPartialImgBg, null, null, true, true, null);
            BitmapsUtils.GlideLoadImage(
                    imageViewHolder.getBinding().itemPartialImageIcon.getContext(),
                    this.items.get(position).getIcon(), R.drawable.notification_icon,
                    imageViewHolder.getBinding().itemPartialImageIcon, null, null, true, true, null);
            // Applied after the click listener and image loads so the layout binding gets the size
            // for this row.
            imageHolderBinding.setSize(WidgetSize.getWitgetSize(size));
        } else {
            PartialViewHolder viewHolder = (PartialViewHolder) holder;
            ItemPartialBinding binding = viewHolder.getBinding();
            binding.itemTitle.setText(item.getName());
            binding.itemViewPartial.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (clickListener != null) {
                        clickListener.onLessonsGridItemClick(item);
                    }
                }
            });
            BitmapsUtils.GlideLoadImage(viewHolder.getBinding().itemPartialIcon.getContext(),
                    this.items.get(position).getIcon(), R.drawable.notification_icon,
                    viewHolder.getBinding().itemPartialIcon, null, null, true, true, null);
            binding.setSize(WidgetSize.getWitgetSize(size));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    /**
     * Holds the item_partial binding so onBindViewHolder can reach its views without looking them
     * up.
     */
    static class PartialViewHolder extends RecyclerView.ViewHolder {

        private final ItemPartialBinding binding;

        public PartialViewHolder(ItemPartialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPartialBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holds the item_partial_image binding for the image layout.
     */
    static class PartialImageViewHolder extends RecyclerView.ViewHolder {

        private final ItemPartialImageBinding binding;

        public PartialImageViewHolder(ItemPartialImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPartialImageBinding getBinding() {
            return binding;
        }
    }

    /**
     * Receives the item bound to the tapped row, in either layout.
     */
    public interface LessonGridClickListener {
        void onLessonsGridItemClick(BaseItem item);
    }

}
