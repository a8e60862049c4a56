/*
 * Builds list rows for the resource adapter, using one list layout for every position. Binding
 * fills only the size label, and the adapter binds the shared fields afterwards. Clicks are left
 * to the adapter's listener.
 */
package org.dratalia.mobile.moodle_resources.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import org.dratalia.mobile.moodle_resources.R;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;

class ListRowFactory implements ResourceListAdapter.RowFactory {

    private static final int layoutId = R.layout.moodle_resource_list_item;

    @Override
    public ResourceListAdapter.ResourceViewHolder createViewHolder(
            LayoutInflater inflater,
            @LayoutRes int viewType,
            ViewGroup parent) {
        // The layout id arrives as viewType from getViewType, and attachToRoot is false so that
        // RecyclerView adds the row itself.
        return new ListViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public int getViewType(int position) {
        return layoutId;
    }

    @Override
    public void onResourceClicked(ResourceFile file) {
        // do nothing
    }

    @Override
    public void bindViewHolder(ResourceListAdapter.ResourceViewHolder vh, ResourceFile file) {
        ListViewHolder holder = (ListViewHolder) vh;
        Long size = file.getSize();
        // Only type 10 items with a known size get text. A null size or any other type yields "",
        // which also clears text left on a recycled holder.
        String text = (file.getType() == 10 && size != null) ? UtilFormat
                .sizeAsHumanReadable(vh.itemView.getContext(), size) : "";
        holder.sizeView.setText(text);
    }

    /**
     * The cast in bindViewHolder works because createViewHolder always returns this subclass.
     */
    private static class ListViewHolder extends ResourceListAdapter.ResourceViewHolder {
        final TextView sizeView;

        ListViewHolder(View view) {
            super(view);
            sizeView = view.findViewById(R.id.resource_row_size);
        }
    }
}
