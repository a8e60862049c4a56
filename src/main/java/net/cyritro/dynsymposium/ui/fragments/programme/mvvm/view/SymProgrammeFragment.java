/*
 * Shows an event's programme list. newInstance stores the event details as a Serializable
 * argument, and onCreateView inflates the layout, reads that argument back and fills the
 * RecyclerView. Missing details or no programmes show the no-data layout and hide the list.
 * Otherwise a SymProgrammesAdapter is attached with a vertical layout and a divider. The fragment
 * is also the adapter's click listener, so a tapped programme opens SymProgrammeActivity with the
 * programme and the event's timezone in a bundle.
 */
package net.cyritro.dynsymposium.ui.fragments.programme.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentEventProgrammeBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.programme.mvvm.view.SymProgrammeActivity;
import net.cyritro.dynsymposium.ui.fragments.programme.adapters.SymProgrammesAdapter;
import net.cyritro.dynsymposium.ui.fragments.programme.interfaces.SymIProgrammeClickListener;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.dynsymposium.utils.views.SymDividerItemDecorator;

public class SymProgrammeFragment extends SymBaseFragment implements SymIProgrammeClickListener {

    public static final String TAG = SymProgrammeFragment.class.getSimpleName();

    /**
     * Key shared by newInstance and readArguments; the details arrive only if both use it.
     */
    public static final String EVENT_DETAILS_ARG = "event_details_arg";

    private SymFragmentEventProgrammeBinding binding;

    private SymEventDetails eventDetails;

    /**
     * When Symposium's component is null, injection is skipped and construction goes on without
     * it.
     */
    public SymProgrammeFragment() {
        // Injecting dependencies when the component is available
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }

    }

    /**
     * Passes the details through the arguments bundle, which Android restores when it recreates
     * the fragment, unlike constructor parameters.
     */
    public static SymProgrammeFragment newInstance(SymEventDetails eventDetails) {

        SymProgrammeFragment fragment = new SymProgrammeFragment();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_DETAILS_ARG, eventDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_event_programme,
                container, false);

        // Must run before setupContent, because populateProgrammes reads the eventDetails set
        // here.
        readArguments();

        setupContent();

        return binding.getRoot();
    }

    /**
     * Leaves eventDetails null when there are no arguments or the key is absent, and
     * populateProgrammes then shows the empty state.
     */
    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(EVENT_DETAILS_ARG)) {
                // expects eventDetails as a Serializable object
                eventDetails = (SymEventDetails) getArguments().getSerializable(EVENT_DETAILS_ARG);
            }
        }
    }

    private void setupContent() {

        populateProgrammes();

    }

    private void populateProgrammes() {

        // A null details object, a null programme list and an empty list all end here with the
        // no-data layout.
        if (eventDetails == null || eventDetails.programme == null || eventDetails.programme.size() <= 0) {
            setEmptyState(true);
            return;
        }

        // The event's timezone goes to the adapter, so the list is formatted in the same zone that
        // onClickProgramme later passes on.
        SymProgrammesAdapter adapter = new SymProgrammesAdapter(
                getCompatActivity(),
                eventDetails.programme,
                eventDetails.timezone,
                this);

        // The adapter, vertical layout manager and vertical divider are attached only when
        // there are programmes.
        if (adapter.hasProgrammes()) {
            binding.rvProgramme.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);
            binding.rvProgramme.setLayoutManager(layoutManager);
            binding.rvProgramme.addItemDecoration(new SymDividerItemDecorator(
                    ResourcesCompat.getDrawable(getCompatActivity().getResources(),
                            R.drawable.divider, getCompatActivity().getTheme()), RecyclerView.VERTICAL));

            setEmptyState(false);
        }

        setEmptyState(false);
    }

    /**
     * The two views always get opposite visibilities, so exactly one of the no-data layout and the
     * list is shown.
     */
    private void setEmptyState(boolean isEmpty) {

        binding.llNoDataProgramme.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvProgramme.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

    }

    /**
     * The bundle carries the tapped programme under "programme" and the event's timezone under
     * "timezone". SymNavigationManager then starts SymProgrammeActivity with it.
     */
    @Override
    public void onClickProgramme(SymEventDetails.Programme programme) {

        Bundle args = new Bundle();

        args.putSerializable("programme", programme);
        args.putString("timezone", eventDetails.timezone);

        SymNavigationManager.getInstance(getActivity()).navigateToActivity(
                getCompatActivity(),
                SymProgrammeActivity.class,
                args);
    }
}
