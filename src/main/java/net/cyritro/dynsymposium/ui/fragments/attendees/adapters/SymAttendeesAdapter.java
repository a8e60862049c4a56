package net.cyritro.dynsymposium.ui.fragments.attendees.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.databinding.SymAttendeeListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymAttendee;

/**
 * Adapter that shows attendees in a list form
 */
public class SymAttendeesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so outside changes to this list show up only after the
     * adapter is notified.
     */
    private List<SymAttendee> attendees;

    /** Constructor of attendees adapter
     * @param attendees of the adapter
     */
    public SymAttendeesAdapter(List<SymAttendee> attendees) {
        this.attendees = attendees;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SymAttendeeListItemLayoutBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_attendee_list_item_layout, parent, false);
        return new SymAttendeesAdapter.SymAttendeeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the adapter position, not the bound position; this assumes the holder is still
        // attached to this adapter at bind time.
        SymAttendee attendee = attendees.get(holder.getAdapterPosition());
        // Only one holder type is ever created, so this cast always succeeds.
        SymAttendeesAdapter.SymAttendeeViewHolder viewHolder = (SymAttendeesAdapter.SymAttendeeViewHolder) holder;
        SymAttendeeListItemLayoutBinding binding = viewHolder.getBinding();
        binding.setAttendee(attendee);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return this.attendees != null ? this.attendees.size() : 0;
    }


    /**
     * Method to prevent the adapter to display an empty list
     * @return true if it has attendees, false if not
     */
    public boolean hasAttendees() {
        return this.attendees != null && this.attendees.size() > 0;
    }

    /**
     * Class that implements the view holder of the attendee item
     */
    class SymAttendeeViewHolder extends RecyclerView.ViewHolder {

        private SymAttendeeListItemLayoutBinding binding;

        SymAttendeeViewHolder(SymAttendeeListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SymAttendeeListItemLayoutBinding getBinding() {
            return binding;
        }
    }

}
