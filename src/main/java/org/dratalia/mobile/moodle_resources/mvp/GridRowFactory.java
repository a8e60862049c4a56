/*
 * Builds grid cells for the resource adapter. Every position reports the same grid layout resource
 * as its view type, and createViewHolder inflates that value directly. Binding only handles the
 * extension label: it is shown for type 10 items and hidden for all others. Clicks are ignored
 * here because the adapter already forwards them to its listener.
 */
package org.dratalia.mobile.moodle_resources.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import org.dratalia.mobile.moodle_resources.R;
import org.dratalia.mobile.moodle_resources.UtilMoodleResources;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;

class GridRowFactory implements ResourceListAdapter.RowFactory {

    private static final int layoutId = R.layout.moodle_resource_grid_item;

    @Override
    public ResourceListAdapter.ResourceViewHolder createViewHolder(
            LayoutInflater inflater,
            @LayoutRes int viewType,
            ViewGroup parent) {
        // viewType is the layout id returned by getViewType, so it can be inflated as is;
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new GridViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public int getViewType(int position) {
        // The position is ignored, so the adapter only ever sees one view type and every holder
        // comes from this layout.
        return layoutId;
    }

    @Override
    public void onResourceClicked(ResourceFile file) {
        // do nothing
    }

    @Override
    public void bindViewHolder(ResourceListAdapter.ResourceViewHolder vh, ResourceFile file) {
        GridViewHolder holder = (GridViewHolder) vh;
        // Visibility is set on both branches because a recycled holder may still be hidden from an
        // earlier non-file row.
        if (file.getType() == 10) {
            holder.extensionView.setVisibility(View.VISIBLE);
            String extension = UtilMoodleResources.getFileExtension(file.getName());
            holder.extensionView.setText(extension);
        } else {
            holder.extensionView.setVisibility(View.GONE);
        }
    }

    /**
     * The cast in bindViewHolder relies on createViewHolder always producing this subclass.
     */
    private static class GridViewHolder extends ResourceListAdapter.ResourceViewHolder {
        final TextView extensionView;

        GridViewHolder(View view) {
            super(view);
            extensionView = view.findViewById(R.id.row_moodle_resources_extension);
        }
    }
}
