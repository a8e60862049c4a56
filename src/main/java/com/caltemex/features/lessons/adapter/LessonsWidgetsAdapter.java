/*
 * Supplies rows from lesson widget items to an AdapterView through BaseAdapter. Items whose layout
 * type equals PARTIAL_IMAGE get the image layout, and all others get the plain one. getView reuses
 * a recycled view only when its tag holds the matching holder type. It then forces a square aspect
 * ratio, sets the title and images, applies the configured widget size and forwards taps to the
 * owning LessonsWidgetsFragment through onGridItemClick.
 */
package com.caltemex.features.lessons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemPartialBinding;
import com.caltemex.databinding.ItemPartialImageBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.features.lessons.mvvm.view.LessonsWidgetsFragment;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.BaseItem;

import java.util.List;

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class LessonsWidgetsAdapter extends BaseAdapter {

    /**
     * Held by reference and must not be null, because getCount reads its size without a check.
     */
    private final List<BaseItem> items;

    /**
     * Receives every tap through onGridItemClick, whichever of the two layouts the row uses.
     */
    private final LessonsWidgetsFragment fragment;

    public LessonsWidgetsAdapter(List<BaseItem> items, LessonsWidgetsFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Read on every getView call, so rows follow the widget size currently held by the app
        // configuration.
        String size = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
        // The holder type follows the item's layout type; a recycled view whose tag holds the
        // other holder type is not reused, and a new row is inflated instead.
        if (items.get(position).getLayoutType() != null && items.get(position).getLayoutType().equals(LayoutTypes.PARTIAL_IMAGE.getValue())) {
            WidgetImageViewHolder viewHolder;
            if (view == null || !(view.getTag() instanceof WidgetImageViewHolder)) {
                ItemPartialImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_partial_image, viewGroup, false);
                viewHolder = new WidgetImageViewHolder(binding);
                viewHolder.root = binding.getRoot();
                // The tag is how a later getView call recognises this holder and reuses it instead
                // of inflating a new row.
                viewHolder.root.setTag(viewHolder);
            } else {
                viewHolder = (WidgetImageViewHolder) view.getTag();
            }

            // Both layouts are forced to a square aspect ratio on every bind, whatever the reused
            // view held before.
            viewHolder.binding.arRelativePartial.setAspectRatio(AspectRatioRelativeLayout.AspectRatioType.ASPECT_SQUARE);
            viewHolder.binding.itemTitle.setContentDescription(items.get(position).getName());
            viewHolder.binding.itemTitle.setText(items.get(position).getName());

            BitmapsUtils.GlideLoadImage(viewHolder.binding.itemPartialImgBg.getContext(), items.get(position).getImage(), R.drawable.not_found_drawable,
                    viewHolder.binding.itemPartialImgBg, null, null, true, true, null);

            BitmapsUtils.GlideLoadImage(viewHolder.binding.itemPartialImageIcon.getContext(), items.get(position).getIcon(), R.drawable.not_found_drawable,
                viewHolder.binding.itemPartialImageIcon, null, null, true, true, null);

            // A new listener replaces the one from the row's earlier position on each bind. The
            // tap reads items.get(position) when it fires, so it reports whatever the list holds
            // at that index then.
            viewHolder.binding.itemViewPartialImg.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    fragment.onGridItemClick(items.get(position));
                }
            });

            viewHolder.binding.setSize(WidgetSize.getWitgetSize(size));

            return viewHolder.root;
        } else {
            WidgetViewHolder viewHolder;
            if (view == null || !(view.getTag() instanceof WidgetViewHolder)) {
                ItemPartialBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_partial, viewGroup, false);
                viewHolder = new WidgetViewHolder(binding);
                viewHolder.root = binding.getRoot();
                viewHolder.root.setTag(viewHolder);
            } else {
                viewHolder = (WidgetViewHolder) view.getTag();
            }

            viewHolder.binding.arRelativePartial.setAspectRatio(AspectRatioRelativeLayout.AspectRatioType.ASPECT_SQUARE);
            viewHolder.binding.itemTitle.setContentDescription(items.get(position).getName());
            viewHolder.binding.itemTitle.setText(items.get(position).getName());

            // The plain layout shows only the icon; there is no background image as in the image
            // branch.
            BitmapsUtils.GlideLoadImage(viewHolder.binding.itemPartialIcon.getContext(), items.get(position).getIcon(), R.drawable.not_found_drawable,
                viewHolder.binding.itemPartialIcon, null, null, true, true, null);

            viewHolder.binding.itemViewPartial.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    fragment.onGridItemClick(items.get(position));
                }
            });

            // Applied on every bind, so a reused row always takes the size from the current
            // configuration.
            viewHolder.binding.setSize(WidgetSize.getWitgetSize(size));
            return viewHolder.root;
        }
    }

    /**
     * The tag object for plain rows; root is the inflated view that getView returns.
     */
    static class WidgetViewHolder {
        private View root;
        private final ItemPartialBinding binding;

        public WidgetViewHolder(ItemPartialBinding binding) {
            this.root = binding.getRoot();
            this.binding = binding;
        }
    }

    /**
     * The tag object for image rows, kept apart from WidgetViewHolder so the instanceof checks in
     * getView can tell the two row kinds apart.
     */
    static class WidgetImageViewHolder {

        private View root;
        private final ItemPartialImageBinding binding;

        public WidgetImageViewHolder(ItemPartialImageBinding binding) {
            this.root = binding.getRoot();
            this.binding = binding;
        }
    }

}
