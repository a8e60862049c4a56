/*
 * Wizard step where the user picks which target children receive the message. Categories arrive
 * through newInstance together with a listener, and only categories that have at least one child
 * are offered. With more than one category, a tinted spinner chooses the category and each
 * selection swaps the RecyclerView to an ItemsSelectionAdapter for that category's children. With
 * one category the spinner area is hidden. Every check change is forwarded unchanged to the
 * listener, and the host activity's selection list decides whether the next button is enabled when
 * the page becomes visible.
 */
package com.caltemex.features.messages.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.R;
import com.caltemex.databinding.FragmentMessageSelectionSubjectsBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.messages.NotificationTargetsResponse;
import com.caltemex.features.messages.activities.mvvm.view.MessageDiffusionActivity;
import com.caltemex.features.messages.fragments.ITargetSelectionClickListener;
import com.caltemex.features.messages.fragments.adapter.ItemsSelectionAdapter;
import com.caltemex.features.messages.fragments.adapter.TargetsSpinerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageSelectionFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    public static final String TAG = "MessageSelectionFragment";
    private FragmentMessageSelectionSubjectsBinding binding;
    /**
     * Supplied through newInstance; when it is null, loadTargets shows the empty state.
     */
    private List<NotificationTargetsResponse.Target> targets;
    private ITargetSelectionClickListener listener;
    private TargetsSpinerAdapter spinnerAdapter;

    private MessageSelectionFragment(List<NotificationTargetsResponse.Target> targets, ITargetSelectionClickListener listener) {
        this.listener = listener;
        this.targets = targets;
    }

    public MessageSelectionFragment() {
    }

    public static MessageSelectionFragment newInstance(
            List<NotificationTargetsResponse.Target> targets,
            ITargetSelectionClickListener listener
    ) {
        return new MessageSelectionFragment(targets, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_message_selection_subjects,
                container,
                false
        );
        // Targets are loaded during view creation, so the spinner and list are rebuilt whenever
        // the view is recreated.
        this.loadTargets();
        return binding.getRoot();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && getDiffusionActivity() != null) {
            // Enables next only when the activity already holds at least one selected child; a
            // null or empty selection disables it.
            if (getDiffusionActivity().getSelectedItems() != null && getDiffusionActivity().getSelectedItems().size() > 0) {
                getDiffusionActivity().enableDisableNextButton(true);
            } else {
                getDiffusionActivity().enableDisableNextButton(false);
            }
        }
    }

    private void loadTargets() {
        // check if there is more than one category for iterate categories
        if (targets != null && targets.size() > 0) {
            // The spinner decision counts all categories, including those without children, while
            // the spinner itself lists only categories with children. For example, three
            // categories of which one has children still show a spinner, which setupSpinner then
            // disables.
            if (this.targets.size() > 1) {
                this.setupSpinner(true);
            } else {
                this.setupSpinner(false);
            }
            // The first category with children is shown first, under its own title.
            List<NotificationTargetsResponse.Target> withChildren = this.filterTargetsWithChildren(this.targets);
            if (withChildren.isEmpty()) {
                showEmptyState(true);
            } else {
                this.setupTargetsList(withChildren.get(0));
            }
        } else {
            showEmptyState(true);
        }
    }

    private void setupSpinner(boolean showSpinner) {
        if (showSpinner) {
            this.binding.itemsSpinner.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary),
                    BlendModeCompat.SRC_ATOP));
            this.binding.itemsSpinner.setOnItemSelectedListener(this);
            List<NotificationTargetsResponse.Target> filteredToSpinner = this.filterTargetsWithChildren(targets);
            // Built from the filtered list, so spinner positions index categories with children,
            // which is what onItemSelected looks up.
            this.spinnerAdapter = new TargetsSpinerAdapter(this.getDiffusionActivity(), filteredToSpinner);
            this.binding.itemsSpinner.setAdapter(spinnerAdapter);
            // Position 0 is the first filtered category, the same one loadTargets lists directly,
            // so the spinner and the list start out in agreement.
            this.binding.itemsSpinner.setSelection(0);

            // With only one category that has children there is nothing to switch to, so the
            // spinner stays visible but is dimmed and disabled.
            if (filteredToSpinner != null && filteredToSpinner.size() == 1) {
                this.disableSpinner();
            }
        } else {
            this.binding.fmItemsSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the input order and drops categories whose child list is null or empty. It returns a
     * new list and leaves the input unchanged.
     */
    private List<NotificationTargetsResponse.Target> filterTargetsWithChildren(List<NotificationTargetsResponse.Target> targets) {
        List<NotificationTargetsResponse.Target> filtered = new ArrayList<>();
        for(NotificationTargetsResponse.Target target: targets) {
            if(target.getTargets() != null && target.getTargets().size() > 0) {
                filtered.add(target);
            }
        }
        return filtered;
    }

    private void setupTargetsList(NotificationTargetsResponse.Target target) {
        if (!target.getTargets().isEmpty()) {
            this.binding.rvTargetsList.setAdapter(null);
            // Each call builds a fresh adapter over the category's own child list. Because that
            // adapter writes checked flags into those children, checks survive switching to
            // another category and back.
            this.binding.rvTargetsList.setAdapter(
                    new ItemsSelectionAdapter(target.mTitle, target.getTargets(),
                            (title, item) -> onChildSelected(title, item)));
            this.binding.rvTargetsList.setHasFixedSize(false);
            this.binding.rvTargetsList.setLayoutManager(new LinearLayoutManager(getDiffusionActivity()));
            if (binding.rvTargetsList.getAdapter() != null) {
                this.binding.rvTargetsList.getAdapter().notifyDataSetChanged();
            }
        } else {
            this.showEmptyState(true);
        }
    }

    private void onChildSelected(String title, NotificationTargetsResponse.Target.TargetChild item) {
        // Passes the title and child straight to the listener given to newInstance, so that
        // listener must be non-null once any child can be checked.
        this.listener.onSelected(title, item);
    }

    private void disableSpinner() {
        this.binding.itemsSpinner.setAlpha(0.5f);
        this.binding.itemsSpinner.setEnabled(false);
    }

    private void onTargetSelected(NotificationTargetsResponse.Target target) {
        // Null comes from the spinner adapter's getItem when its list is empty.
        if (target == null) return;
        this.setupTargetsList(target);
    }

    /**
     * The empty state hides the list, the spinner area and the selection hint, and shows the
     * no-targets title. The false branch restores only the list and the title, not the spinner or
     * the hint.
     */
    private void showEmptyState(boolean empty) {
        if (empty) {
            this.binding.rvTargetsList.setVisibility(View.GONE);
            this.binding.tvTitleNoTargets.setVisibility(View.VISIBLE);
            this.binding.fmItemsSpinner.setVisibility(View.GONE);
            this.binding.tvSelectTargets.setVisibility(View.GONE);
        } else {
            this.binding.tvTitleNoTargets.setVisibility(View.GONE);
            this.binding.rvTargetsList.setVisibility(View.VISIBLE);
        }
    }

    // SPINNER LISTENERS
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // spinnerAdapter is set only on the multi-category path, so selection events are ignored
        // otherwise.
        if (spinnerAdapter != null) {
            this.onTargetSelected(spinnerAdapter.getItem(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private MessageDiffusionActivity getDiffusionActivity() {
        return (MessageDiffusionActivity) getCompatActivity();
    }
}
