package net.cyritro.dynsymposium.ui.fragments.attendees.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentEventAttendeesBinding;
import net.cyritro.dynsymposium.global.models.SymAttendee;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.fragments.attendees.adapters.SymAttendeesAdapter;
import net.cyritro.dynsymposium.utils.views.SymDividerItemDecorator;

/**
 * Fragment used to show all attendees of an event
 */
public class SymAttendeesFragment extends SymBaseFragment {

    public static final String TAG = SymAttendeesFragment.class.getSimpleName();
    public final static String EVENT_DETAILS_ARG = "event_details_arg";

    private SymFragmentEventAttendeesBinding binding;
    private List<SymAttendee> attendees;

    /**
     * The component may be null when the system recreates the fragment before it is set up, so
     * injection is skipped in that case.
     */
    public SymAttendeesFragment() {
        //Mandatory empty constructor
        if (Symposium.getSymposiumComponent() != null)
            Symposium.getSymposiumComponent().injectDeps(this);
    }

    /** Factory method to create the fragment from an event
     * @param event Event details to show
     * @return the fragment with the data set
     */
    public static SymAttendeesFragment newInstance(SymEventDetails event) {
        SymAttendeesFragment fragment = new SymAttendeesFragment();
        Bundle args = new Bundle();
        // The whole event is serialized into the arguments so it survives fragment recreation;
        // SymEventDetails must stay Serializable.
        args.putSerializable(EVENT_DETAILS_ARG, event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_event_attendees, container, false);
        loadArguments();
        setupViews();
        return this.binding.getRoot();
    }

    /**
     * Method to load the attendees data from a SymEventDetails object parameter
     */
    private void loadArguments() {
        if (getArguments() != null && getArguments().containsKey(EVENT_DETAILS_ARG)) {
            SymEventDetails ev = (SymEventDetails) getArguments().getSerializable(EVENT_DETAILS_ARG);
            // If the key is missing, attendees stays null, and showAttendees then shows the empty
            // view.
            this.attendees = ev != null ? ev.attendees :  new ArrayList<>();
        }
    }

    /**
     * Show the Fragment UI with data
     */
    private void setupViews() {
        // Show event attendees
        showAttendees();
    }

    /**
     * Shows the attendees list, or the empty view if there are none.
     */
    private void showAttendees() {
        // This check duplicates hasAttendees, so the inner branch always runs when this one does.
        if (this.attendees != null && this.attendees.size() > 0) {
            SymAttendeesAdapter adapter = new SymAttendeesAdapter(this.attendees);

            // Check if the adapter has attendees:
            if (adapter.hasAttendees()) {
                binding.rvAttendeesItems.setAdapter(adapter);
                LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                binding.rvAttendeesItems.setLayoutManager(lm);
                // Runs on every onCreateView, so each recreation of the view adds its divider to a
                // newly inflated RecyclerView, not to the old one.
                binding.rvAttendeesItems.addItemDecoration(new SymDividerItemDecorator(ResourcesCompat.getDrawable(
                        getCompatActivity().getResources(), R.drawable.divider, getCompatActivity().getTheme()), LinearLayoutManager.VERTICAL));
                setEmptyVisible(false);
            }
        } else
            setEmptyVisible(true);
    }

    /**
     * Sets the visibility of the empty view and the recycler view
     *
     * @param isEmpty true for setting the empty view, false for setting recycler visible
     */
    private void setEmptyVisible(boolean isEmpty) {
        binding.llNoDataAttendees.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvAttendeesItems.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

}
