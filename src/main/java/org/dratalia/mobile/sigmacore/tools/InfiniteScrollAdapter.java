package org.dratalia.mobile.sigmacore.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dratalia.mobile.sigmacore.R;

/**
 * Abstract adapter with an optional loader row that requests more data near the end of the list
 */
public abstract class InfiniteScrollAdapter<ItemType,ViewHolderType extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<ViewHolderType> {

    public interface DataLoader {
        void loadMore();
    }

    static class LoaderViewHolder extends RecyclerView.ViewHolder {
        public LoaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Layout used for loader view
     */
    private static final int loaderLayout = R.layout.sigma_core_loader_row;

    /**
     * Current data
     */
    protected List<ItemType> data;

    /**
     * Data loader instance
     */
    private final DataLoader dataLoader;

    /**
     * True if loader is enabled (data loading process exists)
     */
    private boolean loaderEnabled;

    /**
     * Number of elements from the end where a new set of data is loaded.
     */
    private final int loadThreshold;

    /**
     * Constructor
     */
    public InfiniteScrollAdapter(DataLoader loader, int loadThreshold) {
        this.loadThreshold = loadThreshold;
        dataLoader = loader;
    }

    abstract protected void bind(ViewHolderType holder, int pos, ItemType item);

    @Override
    public int getItemCount() {
        int count = data == null ? 0 : data.size();
        return loaderEnabled ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderPlaceholder(position)) {
            // The layout resource id doubles as the view type, so item view types must be layout
            // ids distinct from the loader layout.
            return loaderLayout;
        } else if (data == null) {
            throw new NullPointerException("data may not be null");
        } else {
            return getViewType(position, data.get(position));
        }
    }

    /**
     * Gets the ViewHolder instance for a provided view and type (not the LoaderRow).
     *
     * @param type layout resource used in view
     * @param view view instance to use
     */
    abstract protected ViewHolderType getViewHolder(int type, View view);

    /**
     * Gets layout resource for an item
     */
    abstract protected int getViewType(int position, ItemType itemType);

    public boolean isLoaderEnabled() {
        return loaderEnabled;
    }

    /**
     * Checks is a position is the special Loader position
     */
    protected final boolean isLoaderPlaceholder(int pos) {
        if (!loaderEnabled) {
            return false;
        } else {
            // With the loader enabled, the loader occupies position 0 of an empty or null list,
            // otherwise the position just past the last item.
            return !(((data != null && !data.isEmpty()) || pos != 0) &&
                    (data == null || pos != data.size()));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolderType holder, int position) {
        if (getItemViewType(position) == loaderLayout) {
            // it's the loader
        } else {
            ItemType item = data.get(position);
            bind(holder,position,item);
            // Requests more data once the bound item is within loadThreshold of the end, counting
            // the loader row; e.g. 20 items plus loader, threshold 5: positions 17 and later
            // trigger. Fires on every such bind, so loadMore must tolerate repeated calls.
            if (dataLoader != null && position > getItemCount() - loadThreshold) {
                dataLoader.loadMore();
            }
        }
    }

    @Override
    public ViewHolderType onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(type, parent, false);
        if (type == loaderLayout) {
            // The cast is unchecked; ViewHolderType must accept a LoaderViewHolder or bind code
            // will fail on loader rows.
            return (ViewHolderType) new LoaderViewHolder(v); // Loaders have no properties
        } else {
            return getViewHolder(type, v);
        }
    }

    /**
     * Notification of buffer being filled
     *
     * @param enabled true if there are new data available
     */
    public void setLoaderEnabled(boolean enabled) {
        // Full refresh only when the state changes, because the loader row adds or removes one
        // position.
        if (enabled != loaderEnabled) {
            loaderEnabled = enabled;
            notifyDataSetChanged();
        }
    }
}
