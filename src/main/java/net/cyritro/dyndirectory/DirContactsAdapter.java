/*
 * Adapter for a paged contact list, where a null entry stands for the loading footer.
 * getItemViewType maps a null entry to type 1 (a progress row) and a real contact to type 0.
 * Callers append pages with addContacts, wrap each load in addLoadingItem and removeLoadingItem,
 * and reset the list with clearContacts. A bound contact row shows the capitalised common name and
 * its filiation names joined by " / ". Tapping the row passes that contact to
 * ContactsAdapterListener.
 */
package net.cyritro.dyndirectory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dyndirectory.databinding.DirItemDirectoryListContactBinding;
import net.cyritro.dyndirectory.databinding.DirItemListProgressLayoutBinding;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

final class DirContactsAdapter extends RecyclerView.Adapter {
    /**
     * May hold one trailing null as the loading placeholder, alongside real contacts.
     */
    private List<DirContact> contacts;
    private ContactsAdapterListener listener;
    private Context context;

    // Interface
    public interface ContactsAdapterListener {
        void onListItemClicked(DirContact contact);
    }

    public DirContactsAdapter(Context context, ContactsAdapterListener listener) {
        this.contacts = new ArrayList<>();
        this.listener = listener;
        this.context = context;
    }

    // Loading items control
    public void addLoadingItem() {
        // The null entry becomes the progress row at the new last position.
        contacts.add(null);
        notifyItemInserted(contacts.size() - 1);
    }

    /**
     * Removes whatever entry is last, so call it only while the placeholder is still the last
     * entry.
     */
    public void removeLoadingItem() {
        if (contacts.size() > 0) {
            contacts.remove(contacts.size() - 1);
            // After the removal, the list size equals the removed index; for example, 5 entries
            // lose index 4, and notifyItemRemoved(4) follows.
            notifyItemRemoved(contacts.size());
        }
    }

    // Contacts list handling
    public void addContacts(List<DirContact> newContacts) {
        this.contacts.addAll(newContacts);
        // A new page triggers a full refresh rather than a range insert.
        notifyDataSetChanged();
    }

    public void clearContacts() {
        int currentSize = contacts.size();
        if (currentSize > 0) {
            // Removes from the front once per original entry, then sends one range notification;
            // for example, 3 entries lead to notifyItemRangeRemoved(0, 3).
            for (int i = 0; i < currentSize; i++) {
                contacts.remove(0);
            }
            notifyItemRangeRemoved(0, currentSize);
        }
    }

    // Override adapter
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a contact row; every other type inflates the progress layout.
        if (viewType == 0) {
            DirItemDirectoryListContactBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.dir_item_directory_list_contact,
                    parent,
                    false);
            return new ContactViewHolder(itemBinding);
        } else {
            DirItemListProgressLayoutBinding progresssItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.dir_item_list_progress_layout,
                    parent,
                    false
            );
            return new ProgressViewHolder(progresssItemBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            // A ContactViewHolder is only bound at a position of type 0, so this entry is not the
            // null placeholder.
            DirContact contact = getContact(position);

            // The filiations "A" and "B" build "A / B / ", and the three-character trim below
            // turns that into "A / B"; no filiations give "".
            StringBuilder filiations = new StringBuilder();
            // The contact's filiations list must be non-null, because it is iterated directly.
            for (DirFiliation filiation : contact.filiations) {
                filiations.append(filiation.name).append(" / ");
            }
            contactViewHolder.getBinding().tvContactName.setText(StringUtils.capitalizeFirstLetterOfAllWords(contact.commonName));
            // Drop the trailing " / " separator
            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams(
                    "directory",
                    "",
                    context.getResources().getString(net.cyritro.uja.R.string.DIRECTORY_OTHER_INFORMATION),
                    filiations.length() > 0 ? filiations.toString().substring(0, filiations.toString().length() - 3) : ""
            );
            contactViewHolder.getBinding().tvContactFiliation.setText(HtmlParser.setTextViewHTML(
                    params,
                    context,
                    DirWebViewActivity.class,
                    Directory.getInstance(context).getStringRes().getEnvironment(),
                    false, true));

            // The listener captures this row's contact, so a recycled holder gets a fresh listener
            // on each bind.
            contactViewHolder.getBinding().directoryContactContainer.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    listener.onListItemClicked(contact);
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // The loader image is tinted with the directory's primary colour.
            progressViewHolder.getBinding().imgLoader.setColorFilter(context.getResources().getColor(Directory.getInstance(context).getColourRes().getColorPrimary()));
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the loading placeholder when one is present.
        return this.contacts != null ? this.contacts.size() : 0;
    }

    public DirContact getContact(int idx) {
        return this.contacts.get(idx);
    }

    @Override
    public int getItemViewType(int position) {
        // The null placeholder maps to type 1 and every real contact to type 0, matching
        // onCreateViewHolder.
        if (contacts.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    // Contact item view holder
    class ContactViewHolder extends RecyclerView.ViewHolder {
        private DirItemDirectoryListContactBinding binding;

        public ContactViewHolder(DirItemDirectoryListContactBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public DirItemDirectoryListContactBinding getBinding() {
            return binding;
        }
    }

    // Loading item view holder
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        private DirItemListProgressLayoutBinding binding;

        public ProgressViewHolder(DirItemListProgressLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public DirItemListProgressLayoutBinding getBinding() {
            return binding;
        }
    }
}
