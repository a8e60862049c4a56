/*
 * Shows a list of BaseItem entries in a RecyclerView, choosing one of four cell layouts per item
 * from its layout type string. getItemViewType maps the string to a code 0–3, onCreateViewHolder
 * inflates the matching data-binding layout into a holder class, and onBindViewHolder casts the
 * holder back by the same code and fills in names, images, size and a click handler. The codes
 * must stay in step across these three methods, since a mismatch would cast a holder to the wrong
 * class. Taps are reported through the AdapterClickListener the caller sets.
 */
package com.caltemex.features.publicinfo.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemFullImageBinding;
import com.caltemex.databinding.ItemFullTextBinding;
import com.caltemex.databinding.ItemPartialBinding;
import com.caltemex.databinding.ItemPartialImageBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.BaseItem;

import java.util.List;

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.LayoutTypes;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class PublicInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the item whose cell was tapped; each layout's click handler calls it.
     */
    public interface AdapterClickListener {
        void onListItemInfoClicked(BaseItem publicItem);
    }

    /**
     * Null until setPublicInfoItems runs; getItemCount reports 0 until then.
     */
    private List<BaseItem> items;

    private AdapterClickListener clickListener;

    /**
     * Set the data
     */
    public void setPublicInfoItems(List<BaseItem> items) {
        // Stores the list returned by WidgetsUtils.removeUnavailableApps rather than the argument,
        // so positions index that returned list. No change notification is sent here, so the
        // caller has to refresh the RecyclerView after setting data.
        this.items = WidgetsUtils.removeUnavailableApps(items);
    }

    public void setItemClickListener(AdapterClickListener listener) {
        // Each click handler calls this listener when a cell is tapped.
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a code from getItemViewType: 0 full image, 1 full text, 2 partial, 3 partial
        // image.
        switch (viewType) {
            case 0:
                // Each layout is inflated with attachToParent false, as RecyclerView adds the item
                // view to the parent itself.
                ItemFullImageBinding fullImageBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_full_image, parent, false);
                return new FullImageHolder(fullImageBinding);
            case 1:
                ItemFullTextBinding itemFullTextBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_full_text, parent, false);
                return new FullTextHolder(itemFullTextBinding);
            case 2:
                ItemPartialBinding partialBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_partial, parent, false);
                // The square aspect ratio is set once at creation and kept by the holder through
                // every later bind.
                partialBinding.arRelativePartial.setAspectRatio(AspectRatioRelativeLayout.AspectRatioType.ASPECT_SQUARE);
                return new PartialHolder(partialBinding);
            case 3:
                ItemPartialImageBinding partialImageBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_partial_image, parent, false);
                partialImageBinding.arRelativePartial.setAspectRatio(AspectRatioRelativeLayout.AspectRatioType.ASPECT_SQUARE);
                return new PartialImageHolder(partialImageBinding);
            // Any other code falls back to the full-text layout and holder.
            default:
                ItemFullTextBinding fullTextBinding = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_full_text, parent, false);
                return new FullTextHolder(fullTextBinding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a type equal to LayoutTypes.PARTIAL_IMAGE.getValue() returns 3; a null type, or
        // any string matching none of the three values, falls through to 2, the partial layout.
        String type = items.get(position).getLayoutType();
        if (type != null) {
            if (type.equals(LayoutTypes.FULL_IMAGE.getValue())) {
                return 0;
            } else if (type.equals(LayoutTypes.FULL_TEXT.getValue())) {
                return 1;
            } else if (type.equals(LayoutTypes.PARTIAL_IMAGE.getValue())) {
                return 3;
            }
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int mPosition) {
        // The position argument is used, as it is the one this bind refers to.
        final BaseItem item = items.get(mPosition);
        // Read from the app config on each bind and passed to every layout's setSize, so all cells
        // follow the current widget size setting.
        final String widgetSize = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
        // Switching on the holder's own view type keeps each cast matching the class
        // onCreateViewHolder built for that code.
        switch (holder.getItemViewType()) {
            case 0:
                FullImageHolder fullImageHolder = (FullImageHolder) holder;
                // Background image and icon are loaded separately; the background call passes a
                // drawable argument where the icon call passes null.
                BitmapsUtils.GlideLoadImage(fullImageHolder.getBinding().itemFullImgBg.getContext(), item.getImage(), R.drawable.not_found_drawable, fullImageHolder.getBinding().itemFullImgBg, null, null, true, true, null);
                BitmapsUtils.GlideLoadImage(fullImageHolder.getBinding().itemFullImgIcon.getContext(), item.getIcon(), null, fullImageHolder.getBinding().itemFullImgIcon, null, null, true, true, null);
                ItemFullImageBinding fullImageBinding = fullImageHolder.getBinding();

                // testView gets the destiny type as content description and the name as text,
                // while itemTitle shows the name as both.
                fullImageBinding.testView.setContentDescription(item.getDestinyType());
                fullImageBinding.testView.setText(item.getName());
                fullImageBinding.itemTitle.setContentDescription(item.getName());
                fullImageBinding.itemTitle.setText(item.getName());
                fullImageBinding.setSize(WidgetSize.getWitgetSize(widgetSize));
                // The listener is replaced on every bind and captures this bind's item, so a
                // recycled cell reports the item it now shows.
                fullImageBinding.itemView.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        clickListener.onListItemInfoClicked(item);
                    }
                });
                break;
            case 1:
                FullTextHolder fullTextHolder = (FullTextHolder) holder;
                ItemFullTextBinding fullTextBinding = fullTextHolder.getBinding();
                BitmapsUtils.GlideLoadImage(fullTextHolder.getBinding().itemFullTextIcon.getContext(), item.getIcon(), null, fullTextHolder.getBinding().itemFullTextIcon, null, null, true, true, null);

                // An app destination with a null or empty package name hides the cell; any other
                // item is shown and filled. getDestinyType must be non-null here, as equals is
                // called on its result.
                if (item.getDestinyType().equals("app") && (item.getPackageApp() == null || item.getPackageApp().isEmpty())) {
                    // A hidden holder is made visible again when it is bound to a valid item later.
                    fullTextBinding.itemView.setVisibility(View.GONE);
                } else {
                    fullTextBinding.itemView.setVisibility(View.VISIBLE);
                    fullTextBinding.itemTitle.setText(item.getName());
                    fullTextBinding.testView.setContentDescription(item.getDestinyType());
                    fullTextBinding.testView.setText(item.getName());
                    fullTextBinding.itemTitle.setContentDescription(item.getName());
                    fullTextBinding.setSize(WidgetSize.getWitgetSize(widgetSize));
                    fullTextBinding.itemView.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            clickListener.onListItemInfoClicked(item);
                        }
                    });
                }
                break;
            case 2:
                PartialHolder partialHolder = (PartialHolder) holder;
                // The partial icon call passes R.drawable.notification_icon where the full-text
                // icon call passes null.
                BitmapsUtils.GlideLoadImage(partialHolder.getBinding().itemPartialIcon.getContext(), item.getIcon(), R.drawable.notification_icon, partialHolder.getBinding().itemPartialIcon, null, null, true, true, null);
                ItemPartialBinding partialBinding = partialHolder.getBinding();
                // Same hide-or-fill rule as the full-text layout, applied here to itemViewPartial.
                if (item.getDestinyType().equals("app") && (item.getPackageApp() == null || item.getPackageApp().isEmpty())) {
                    partialBinding.itemViewPartial.setVisibility(View.GONE);
                } else {
                    partialBinding.itemViewPartial.setVisibility(View.VISIBLE);
                    partialBinding.itemTitle.setText(item.getName());
                    partialBinding.testView.setContentDescription(item.getDestinyType());
                    partialBinding.testView.setText(item.getName());
                    partialBinding.itemTitle.setContentDescription(item.getName());
                    partialBinding.setSize(WidgetSize.getWitgetSize(widgetSize));

                    partialBinding.itemViewPartial.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            clickListener.onListItemInfoClicked(item);
                        }
                    });
                }
                break;
            case 3:
                PartialImageHolder partialImageHolder = (PartialImageHolder) holder;
                // Like the full-image layout, this one loads both a background image and an icon,
                // but the icon call here passes notification_icon.
                BitmapsUtils.GlideLoadImage(partialImageHolder.getBinding().itemPartialImgBg.getContext(), item.getImage(), R.drawable.not_found_drawable, partialImageHolder.getBinding().itemPartialImgBg, null, null, true, true, null);
                BitmapsUtils.GlideLoadImage(partialImageHolder.getBinding().itemPartialImageIcon.getContext(), item.getIcon(), R.drawable.notification_icon, partialImageHolder.getBinding().itemPartialImageIcon, null, null, true, true, null);
                ItemPartialImageBinding partialImageBinding = partialImageHolder.getBinding();
                // Same hide-or-fill rule, on itemViewPartialImg; the click handler is attached to
                // that view as well.
                if (item.getDestinyType().equals("app") && (item.getPackageApp() == null || item.getPackageApp().isEmpty())) {
                    partialImageBinding.itemViewPartialImg.setVisibility(View.GONE);
                } else {
                    partialImageBinding.itemViewPartialImg.setVisibility(View.VISIBLE);
                    partialImageBinding.itemTitle.setText(item.getName());
                    partialImageBinding.testView.setContentDescription(item.getDestinyType());
                    partialImageBinding.testView.setText(item.getName());
                    partialImageBinding.itemTitle.setContentDescription(item.getName());
                    partialImageBinding.setSize(WidgetSize.getWitgetSize(widgetSize));

                    partialImageBinding.itemViewPartialImg.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            clickListener.onListItemInfoClicked(item);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setPublicInfoItems is
        // called.
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the full-image binding so onBindViewHolder reaches its views without lookups; the
     * other three holders follow the same pattern for their layouts.
     */
    static class FullImageHolder extends RecyclerView.ViewHolder {
        private final ItemFullImageBinding binding;

        /**
         * ViewHolder for full image items.
         *
         * @param itemView binding
         */
        FullImageHolder(ItemFullImageBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public ItemFullImageBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Serves code 1 and, through the default branch of onCreateViewHolder, any other code.
     */
    static class FullTextHolder extends RecyclerView.ViewHolder {
        private final ItemFullTextBinding binding;

        /**
         * ViewHolder for full text items.
         *
         * @param itemView binding
         */
        FullTextHolder(ItemFullTextBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public ItemFullTextBinding getBinding() {
            return this.binding;
        }
    }

    static class PartialHolder extends RecyclerView.ViewHolder {
        private final ItemPartialBinding binding;

        /**
         * ViewHolder for partial items.
         *
         * @param itemView binding
         */
        PartialHolder(ItemPartialBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public ItemPartialBinding getBinding() {
            return this.binding;
        }
    }

    static class PartialImageHolder extends RecyclerView.ViewHolder {
        private final ItemPartialImageBinding binding;

        /**
         * ViewHolder for partial image items.
         *
         * @param itemView binding
         */
        PartialImageHolder(ItemPartialImageBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public ItemPartialImageBinding getBinding() {
            return this.binding;
        }
    }
}
