/*
 * Shows the children of the folder passed to setFolder. Holders and the row-specific part of
 * binding come from a RowFactory. bindRow then fills the shared name, date, local-copy mark and
 * tinted icon. Whether a type 10 file exists on disk is cached per UUID in two sets, so the file
 * system is checked once per UUID until that row is clicked or clearSelections runs. Clicks go to
 * the listener and then the factory. Long clicks, which the listener receives as delete requests,
 * are only enabled on rows whose local copy exists.
 */
package org.dratalia.mobile.moodle_resources.mvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.dratalia.mobile.moodle_resources.R;
import org.dratalia.mobile.moodle_resources.UtilMoodleResources;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;

/**
 * Adapter listing the children of a resource folder; row layouts come from a {@link RowFactory}.
 */
class ResourceListAdapter extends RecyclerView.Adapter<ResourceListAdapter.ResourceViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    private final Drawable folderIcon;
    private final Drawable openFolderIcon;
    private final Drawable fileIcon;
    private final Drawable linkIcon;
    private final RowFactory rowFactory;
    /**
     * UUIDs whose local file was found on disk at the last check; this set and missingUuids never
     * hold the same UUID after a bind.
     */
    private final Set<String> localUuids;
    /**
     * UUIDs whose local file was absent at the last check, so the row shows the download icon
     * without touching the disk again.
     */
    private final Set<String> missingUuids;
    private final Drawable downloadIcon;
    private final Drawable localIcon;
    /**
     * May stay null; onClick and onLongClick then do nothing except consume the long click.
     */
    private ResourceActionListener listener;

    /**
     * Null until setFolder is called; getItemCount reports zero in that case.
     */
    private ResourceFile folder;

    ResourceListAdapter(@NonNull RowFactory rowFactory, Context context) {
        folderIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_folder_black_48dp));
        openFolderIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_folder_open_black_48dp));
        fileIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_insert_drive_file_black_48dp));
        linkIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_link_black_48dp));
        localUuids = new HashSet<>();
        missingUuids = new HashSet<>();
        // mutate gives this icon its own state, so the accent tint does not spread to other users
        // of the same drawable resource; the same holds for localIcon.
        downloadIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context,
                R.drawable.ic_cloud_download_black_24dp)).mutate();
        DrawableCompat.setTint(downloadIcon, ContextCompat.getColor(context, R.color.colorAccent));
        localIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context,
                R.drawable.ic_sd_storage_black_24dp)).mutate();
        DrawableCompat.setTint(localIcon, ContextCompat.getColor(context, R.color.colorPrimaryDark));

        this.rowFactory = rowFactory;

        // Ids come from getItemId, which hashes each child's UUID.
        setHasStableIds(true);
    }

    @Override
    @NonNull
    public ResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    /**
     * The adapter itself handles clicks and long clicks for every row, and finds the file through
     * the view tag that bindRow sets.
     */
    public ResourceViewHolder createRow(ViewGroup parent, int viewType) {
        ResourceViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        holder = rowFactory.createViewHolder(inflater, viewType, parent);

        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        return holder;
    }

    /**
     * This only empties the caches without notifying the adapter, so disk state is re-read on the
     * next bind of each row.
     */
    void clearSelections() {
        localUuids.clear();
        missingUuids.clear();
    }

    void setFolder(ResourceFile folder) {
        this.folder = folder;
        // This rebinds every row because the whole child list may have changed.
        notifyDataSetChanged();
    }

    void setListener(ResourceActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ResourceViewHolder vh, int row) {
        bindRow(vh, row);
    }

    public void bindRow(@NonNull ResourceViewHolder vh, int pos) {

        // The factory binds its own views first; the shared fields below are then set on the same
        // holder.
        ResourceFile file = folder.getChild().get(pos);
        rowFactory.bindViewHolder(vh, file);

        vh.nameView.setText(file.getName());
        if (file.getDate() != null) {
            String text = UtilFormat.toDDMMYYYYString(file.getDate(), vh.itemView.getContext(), true);
            vh.dateView.setText(text);
            vh.dateView.setVisibility(View.VISIBLE);
        } else {
            vh.dateView.setVisibility(View.GONE);
        }
        // type 10: downloadable file
        if (file.getType() == 10) {
            vh.localMarkView.setVisibility(View.VISIBLE);
            boolean exists;
            // Checks the caches first; only an unknown UUID costs a disk check, whose result is
            // then stored in one of the two sets.
            if (localUuids.contains(file.getUUID())) {
                exists = true;
            } else if (missingUuids.contains(file.getUUID())) {
                exists = false;
            } else {
                File local = UtilMoodleResources.asFile(file);
                exists = local.exists();
                if (exists) {
                    localUuids.add(file.getUUID());
                } else {
                    missingUuids.add(file.getUUID());
                }
            }
            vh.localMarkView.setImageDrawable(exists
                    ? localIcon : downloadIcon);
            // Long click, which reaches onResourceDelete, is only possible when there is a local
            // file to act on.
            vh.itemView.setLongClickable(exists);

        } else {
            vh.itemView.setLongClickable(false);
            vh.localMarkView.setVisibility(View.GONE);
        }
        Drawable image;
        switch (file.getType()) {
            case 0:
                // A folder with an empty child list shows the open-folder icon, otherwise the
                // closed one; getChild must not be null here.
                image = file.getChild().isEmpty() ? openFolderIcon : folderIcon;
                break;
            case 10:
                // Each file row gets a fresh mutable drawable, so the per-file tint applied below
                // stays on this row.
                image = DrawableCompat.wrap(ContextCompat.getDrawable(
                        vh.itemView.getContext(),
                        R.drawable.ic_insert_drive_file_black_48dp)).mutate();
                break;
            case 11:
                image = linkIcon;
                break;
            default:
                image = fileIcon;
                break;
        }
        vh.iconView.setImageDrawable(image);
        // The tint is applied after the drawable is set and comes from colorForType, which is
        // given the file.
        DrawableCompat.setTint(image, UtilMoodleResources.colorForType(vh.itemView.getContext(), file));
        // onClick and onLongClick read this tag to know which file the row shows.
        vh.itemView.setTag(file);
    }

    @Override
    public int getItemCount() {
        // A null folder or a null child list both give an empty list instead of a crash.
        return folder == null || folder.getChild() == null ? 0 : folder.getChild().size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the UUID's hash so a row keeps its id when the children are reordered; the folder
        // must be set before this is called.
        return folder.getChild().get(position).getUUID().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return rowFactory.getViewType(position);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            ResourceFile resource = (ResourceFile) v.getTag();
            // Dropping the cached state makes the next bind of this row look at the disk again,
            // for example after the click starts or finishes a download.
            localUuids.remove(resource.getUUID());
            missingUuids.remove(resource.getUUID());
            listener.onResourceSelected(resource);
            rowFactory.onResourceClicked(resource);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            ResourceFile r = (ResourceFile) v.getTag();
            listener.onResourceDelete(r, v);
        }
        // Always returns true to consume the long press, even when no listener is set, so no click
        // fires after it.
        return true;
    }

    interface ResourceActionListener {
        void onResourceSelected(ResourceFile file);

        void onResourceDelete(ResourceFile file, View sharedView);
    }

    /**
     * getViewType's result is passed back as viewType to createViewHolder, and bindViewHolder runs
     * before the adapter binds the shared views.
     */
    interface RowFactory {
        ResourceViewHolder createViewHolder(LayoutInflater inflater, int viewType, ViewGroup parent);
        int getViewType(int position);
        void onResourceClicked(ResourceFile file);
        void bindViewHolder(ResourceViewHolder vh, ResourceFile file);
    }

    /**
     * Both row layouts must contain these four ids, since every holder looks them up.
     */
    static class ResourceViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final ImageView iconView;
        final TextView dateView;
        final ImageView localMarkView;

        ResourceViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.resource_row_filename);
            iconView = view.findViewById(R.id.resource_row_image);
            dateView = view.findViewById(R.id.resource_row_date);
            localMarkView = view.findViewById(R.id.local_mark);
        }

    }
}
