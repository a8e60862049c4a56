/*
 * Shows the speakers of one event in a vertical list and opens a detail screen when one is tapped.
 * The event details travel as a serialized fragment argument set by newInstance. onCreateView
 * inflates the binding, copies the speaker list out of that argument, then builds the adapter,
 * layout manager and divider. The fragment is handed to the adapter as its click listener, so taps
 * come back through onClickSpeaker. The list and the no-data view are toggled together so that one
 * is visible and the other gone.
 */
package net.cyritro.dynsymposium.ui.fragments.speakers.mvvm.view;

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
import net.cyritro.dynsymposium.databinding.SymFragmentEventSpeakersBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view.SymSpeakerActivity;
import net.cyritro.dynsymposium.ui.fragments.speakers.adapters.SymSpeakersAdapter;
import net.cyritro.dynsymposium.ui.fragments.speakers.interfaces.SymISpeakersClickListener;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.dynsymposium.utils.views.SymDividerItemDecorator;

public class SymSpeakersFragment extends SymBaseFragment implements SymISpeakersClickListener {
    public static final String TAG = SymSpeakersFragment.class.getSimpleName();
    /**
     * newInstance writes the event details under this key and loadSpeakers reads them back from
     * it.
     */
    public static final String EVENT_DETAILS_ARG = "event_details_arg";

    /**
     * Stays null until loadSpeakers finds the argument; a null or empty list leads to the empty
     * state.
     */
    private List<SymEventDetails.Speaker> speakers;
    private SymFragmentEventSpeakersBinding binding;

    /**
     * Dependencies are injected only when the app-wide component exists; otherwise construction
     * goes on without them.
     */
    public SymSpeakersFragment() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    public static SymSpeakersFragment newInstance(SymEventDetails eventDetails) {
        SymSpeakersFragment fragment = new SymSpeakersFragment();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_DETAILS_ARG, eventDetails);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because every later step reads or writes views through this binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_event_speakers, container, false);

        // Must run before initViews, since setupAdapter picks between list and empty state from
        // the list loaded here.
        loadSpeakers();
        initViews();

        return binding.getRoot();
    }


    // *********************************************************************************************
    // * UI
    // *********************************************************************************************

    /**
     * Load the speakers from fragment arguments
     */
    private void loadSpeakers() {
        // With no argument the field stays null; with a null details object it becomes an empty
        // list, so setupAdapter shows the empty state either way.
        if (getArguments() != null && getArguments().containsKey(EVENT_DETAILS_ARG)) {

            SymEventDetails eventDetails = (SymEventDetails) getArguments().getSerializable(EVENT_DETAILS_ARG);
            speakers = eventDetails != null ? eventDetails.speakers : new ArrayList<>();

        }
    }

    /**
     * Shows the screen
     */
    private void initViews() {
        setupAdapter();
    }

    /**
     * Sets the adapter
     */
    private void setupAdapter() {
        // Example: three speakers reach the adapter and the list is shown; zero speakers or a null
        // field go straight to the else branch.
        if (speakers != null && speakers.size() > 0) {
            SymSpeakersAdapter rvAdapter = new SymSpeakersAdapter(getContext(), speakers, this);

            // When the adapter reports no speakers, neither state is set here and the layout's own
            // visibilities remain.
            if (rvAdapter.hasSpeakers()) {
                binding.rvSpeakersItems.setAdapter(rvAdapter);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                binding.rvSpeakersItems.setLayoutManager(mLayoutManager);

                binding.rvSpeakersItems.addItemDecoration(
                        new SymDividerItemDecorator(
                                ResourcesCompat.getDrawable(getCompatActivity().getResources(), R.drawable.divider, getCompatActivity().getTheme()),
                                LinearLayoutManager.VERTICAL
                        )
                );

                updateEmptyState(false);
            }

        } else {
            updateEmptyState(true);
        }
    }

    /**
     * Updates the empty state content info
     *
     * @param emptyState Empty state flag
     */
    private void updateEmptyState(boolean emptyState) {
        binding.llNoDataSpeakers.setVisibility(emptyState ? View.VISIBLE : View.GONE);
        binding.rvSpeakersItems.setVisibility(emptyState ? View.GONE : View.VISIBLE);
    }

    /**
     * Receives all the click events on the adapter
     *
     * @param speaker Clicked speaker
     */
    @Override
    public void onClickSpeaker(SymEventDetails.Speaker speaker) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("speaker", speaker);

        // No stack-clearing flag is passed, so the speaker activity opens on top of the current
        // one with the bundle as its extras.
        SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymSpeakerActivity.class, bundle);
    }
}
