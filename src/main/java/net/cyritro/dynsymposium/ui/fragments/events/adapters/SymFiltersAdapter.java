/*
 * Shows a checkbox list of event filters whose items may be SymEventCategory or SymEventType
 * objects. Each item is reduced to a name and a string id. selectedIds starts from the ids passed
 * in, gains or loses ids as boxes are tapped, and sets each box's checked state when its row is
 * bound. getSelected hands the current choice back as a new list.
 */
package net.cyritro.dynsymposium.ui.fragments.events.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.databinding.SymFilterListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEventCategory;
import net.cyritro.dynsymposium.global.models.SymEventType;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * Adapter to show filters of events list
 */
public class SymFiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = SymFiltersAdapter.class.getSimpleName();

    private List<Object> items;

    private Activity activity;

    //List of categories and types ids
    private HashSet<String> selectedIds;

    /**
     * Constructor of this adapter
     */
    public SymFiltersAdapter(List<Object> items, List<String> selected, Activity activity) {
        // The list is kept by reference, not copied, so clearList also empties the caller's list.
        this.items = items;
        // Copying into a HashSet merges duplicate ids and leaves the caller's list untouched. A
        // null list means nothing is selected.
        this.selectedIds = selected != null ? new HashSet<>(selected) : new HashSet<>();
        this.activity = activity;
    }

    /**
     * Clear the adapter
     */
    public void clearList() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SymFilterListItemLayoutBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_filter_list_item_layout, parent, false);
        return new SymFiltersAdapter.SymFilterViewHolder(binding);
    }

    /**
     * Check if the current list has items
     *
     * @return TRUE if the list has items FALSE otherwise
     */
    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String name = null;
        String id = null;
        // Objects that are neither a category nor a type keep null name and id, so the row's views
        // are not set for them.
        Object obj = this.items.get(holder.getAdapterPosition());

        if (obj instanceof SymEventCategory) {
            SymEventCategory category = (SymEventCategory) obj;
            name = category.name;
            id = category.id;
        } else if (obj instanceof SymEventType) {
            SymEventType type = (SymEventType) obj;
            name = type.name;
            // Type ids are numeric, so they are turned into strings to share one id set with
            // category ids.
            id = String.valueOf(type.id);
        }

        if (!StringUtils.isEmptyOrNull(name) && !StringUtils.isEmptyOrNull(id)) {
            SymFiltersAdapter.SymFilterViewHolder viewHolder = (SymFiltersAdapter.SymFilterViewHolder) holder;
            SymFilterListItemLayoutBinding binding = viewHolder.getBinding();
            binding.checkBoxItem.setText(name);
            // The first state spec that matches wins. The unchecked state uses the text colour and
            // the checked state uses the app's primary colour.
            binding.checkBoxItem.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}},
                    new int[]{activity.getResources().getColor(net.cyritro.uja.R.color.appCrueTextColor),
                            activity.getResources().getColor(Symposium.getInstance(activity).getColourRes().getColorPrimary())})
            );
            // id is reassigned above, so it cannot be captured by the lambda. This effectively
            // final copy can be.
            String finalId = id;
            binding.checkBoxItem.setOnClickListener(view -> onItemChecked(binding, finalId, view));
            // The click listener is set first, but setChecked does not fire OnClickListener. The
            // checked state comes from selectedIds, so a recycled row shows its own item's state.
            binding.checkBoxItem.setChecked(this.selectedIds.contains(id));
        }
    }

    /**
     * Method to handle the checkbox of any item selected
     *
     * @param binding SymFilterListItemLayoutBinding binding of view
     * @param id      Id of the selected item
     * @param view    View that has been clicked
     */
    private void onItemChecked(SymFilterListItemLayoutBinding binding, String id, View view) {
        // A CompoundButton toggles its checked state before OnClickListener runs, so isChecked
        // already holds the state the user just picked.
        if (binding.checkBoxItem.isChecked()) {
            // Add filter id
            this.selectedIds.add(id);
        } else {
            // Remove filter id
            this.selectedIds.remove(id);
        }
    }


    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Get the list of filter selected by user
     *
     * @return List of filters values
     */
    public List<String> getSelected() {
        // Returns a copy, so changes by the caller do not reach selectedIds. The order is whatever
        // the HashSet iterates, not the display order.
        return new ArrayList<>(selectedIds);
    }

    class SymFilterViewHolder extends RecyclerView.ViewHolder {

        private SymFilterListItemLayoutBinding binding;

        SymFilterViewHolder(SymFilterListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SymFilterListItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
