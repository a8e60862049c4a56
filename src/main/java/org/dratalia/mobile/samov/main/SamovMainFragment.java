/*
 * Shows the user's records as an expandable list with grade rows, filter chips, a swipe-to-refresh
 * and an empty-data banner. It is the SamovView that SamovMainviewController drives: the
 * controller pushes data, chips, busy state and errors in. User actions such as refresh, the
 * filter menu item, chip taps and row taps go back to the controller. Expanded groups and the
 * scroll position are saved to a Bundle in onPause and handed to the controller. The controller
 * returns that Bundle with the next setData so restoreViewState can apply it. Click listeners are
 * attached in onResume and removed in onPause.
 */
package org.dratalia.mobile.samov.main;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;

import java.util.ArrayList;
import java.util.List;

import org.dratalia.mobile.samov.ExpandableSamovAdapter;
import org.dratalia.mobile.samov.R;
import org.dratalia.mobile.samov.detail.SamovDetailFragment;
import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.samov.model.SamovFilter;
import org.dratalia.mobile.sigmacore.tools.UtilGeneric;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;
import org.dratalia.mobile.sigmacore.viewcontroller.ControlledFragment;
import org.dratalia.mobile.sigmacore.viewcontroller.ViewController;

public class SamovMainFragment extends ControlledFragment<SamovView, SamovMainviewController> implements SwipeRefreshLayout.OnRefreshListener, SamovFilterDialog.SamovFilterCallback, SamovView {
    private ChipView filterTagView;
    private ExpandableSamovAdapter adapter;
    private ExpandableListView listView;
    /**
     * State that arrived with the last setData call. restoreViewState reads it to expand groups
     * and scroll.
     */
    private Bundle pendingState;
    private Snackbar snackbar;
    private SwipeRefreshLayout swipeRefresh;
    private View noDataBanner;

    /**
     * With saved state, restores expansion and scroll only when all three keys were present.
     * Without saved state, opens the group only when there is exactly one record.
     */
    private void restoreViewState() {
        if (pendingState != null) {

            Log.d("SamovMainFragment", "findViews: restore " + pendingState);
            ArrayList<Integer> openExpediente = pendingState.getIntegerArrayList("open_exps");
            // -1 is the default, used to detect missing keys.
            int index = pendingState.getInt("index", -1);
            int top = pendingState.getInt("top", -1);

            if (openExpediente != null && index != -1 && top != -1) {
                for (Integer pos : openExpediente) {
                    listView.expandGroup(pos);
                }

                listView.setSelectionFromTop(index, top);
            }

        } else if (adapter.getCurrentData() != null && adapter.getCurrentData().size() == 1) {
            //expand only if there is only 1
            listView.expandGroup(0);
        }
    }

    /**
     * Writes the "open_exps", "index" and "top" keys that restoreViewState reads. It does nothing
     * if the views were never created. For example, with groups 0 and 2 expanded, open_exps is [0,
     * 2].
     */
    private void saveViewState(Bundle pendingState) {
        // Save ExpandAble list state
        if (adapter == null || listView == null) {
            return;
        }

        List<Expediente> data = adapter.getCurrentData();
        ArrayList<Integer> openExpedientes = new ArrayList<>();
        if (data != null) {
            int size = data.size();
            openExpedientes = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                if (listView.isGroupExpanded(i)) openExpedientes.add(i);
            }
        }

        pendingState.putIntegerArrayList("open_exps", openExpedientes);
        int index = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        // Pixel offset of the first visible child below the padding, so setSelectionFromTop can
        // reproduce the exact scroll. It is 0 when the list has no children.
        int top = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());

        // Store position
        pendingState.putInt("index", index);
        pendingState.putInt("top", top);
    }

    @Deprecated
    public static SamovMainFragment getExternalInstance(String checksum, String app, String userInitiated) {
        return new SamovMainFragment();
    }

    @Override
    protected void findViews(View rootView) {

        filterTagView = rootView.findViewById(R.id.samov_main_tag_view);
        listView = rootView.findViewById(R.id.samov_main_listview);
        swipeRefresh = rootView.findViewById(R.id.samov_swiperefresh);
        UtilGeneric.setColorScheme(swipeRefresh);

        swipeRefresh.setOnRefreshListener(this);
        // The existing adapter is reused when the view is rebuilt, so its data outlives the old
        // list view.
        if (adapter == null) {
            adapter = new ExpandableSamovAdapter();
        }
        listView.setAdapter(adapter);
        noDataBanner = rootView.findViewById(R.id.no_data_banner);
        //TagView
        filterTagView.setChipLayoutRes(R.layout.filter_tag_item);
        filterTagView.setChipBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));


    }

    @Override
    protected Class<? extends BaseViewController<SamovView>> getControllerClass() {
        return SamovMainviewController.class;
    }

    @Override
    public ViewController<SamovView> getControllerInstance(Context context) {
        return new SamovMainviewController(context);
    }

    @Override
    public String getControllerTag() {
        return "samov.main";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.samov_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to add the filter menu item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.samov_menu_main, menu);

    }

    @Override
    public void onFilterSelected(SamovFilter filterSelected) {
        viewController.updateFilter(filterSelected);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.samov_menuitem_main_filter) {
            Log.d("SamovMainFragment", "onOptionsItemSelected: ");
            // The controller answers through showFilter, after attaching the available academic
            // years to the filter.
            viewController.filterViewRequested();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are detached while paused so clicks do not reach the controller. The
        // indefinite error snackbar is dismissed here too.
        listView.setOnChildClickListener(null);
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        Bundle state = new Bundle();
        // The list state is captured before handing it to the controller, which keeps it and
        // returns it in the next setData.
        saveViewState(state);

        filterTagView.setOnChipClickListener(null);
        viewController.saveState(state);
    }

    @Override
    public void onRefresh() {
        viewController.refresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        listView.setOnChildClickListener(viewController);
        filterTagView.setOnChipClickListener(viewController);

        //si el padre era el dialog, configuramos el callback
        SamovFilterDialog filterDialog = (SamovFilterDialog) getChildFragmentManager().findFragmentByTag("filter_dialog");
        if (filterDialog != null) {
            filterDialog.setCallback(this);
        }
    }

    @Override
    public void setBusy(boolean busy) {
        UtilGeneric.setRefreshing(swipeRefresh, busy);
    }

    @Override
    public void setData(List<Expediente> data, SamovFilter filter, Bundle state) {
        Log.d("SamovMainFragment", "setData: state = " + state);

        this.pendingState = state;
        adapter.setData(data);

        restoreViewState();

        adapter.notifyDataSetChanged();
        boolean hasData = (data != null && !data.isEmpty());
        listView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        noDataBanner.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setFilter(List<Chip> tags) {
        filterTagView.setChipList(tags);
        // With no active filter tags, the chip row is hidden entirely.
        filterTagView.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDetails(Calificacion calificacion, View rowView) {

        View txtNota = rowView.findViewById(R.id.row_calificacion_nota);
        View txtSubject = rowView.findViewById(R.id.row_calificacion_asignatura);
        View chipProvisional = rowView.findViewById(R.id.row_calificacion_provisional);

        String[] names = new String[4];
        names[0] = ViewCompat.getTransitionName(rowView);
        names[1] = ViewCompat.getTransitionName(txtNota);
        names[2] = ViewCompat.getTransitionName(txtSubject);
        names[3] = ViewCompat.getTransitionName(chipProvisional);

        Fragment detailFragment = SamovDetailFragment.getInstance(calificacion, names);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both are AutoTransition objects. One drives the shared elements, the other the enter
            // and exit of the two fragments.
            AutoTransition changeBounds = new AutoTransition();
            AutoTransition autoTransition = new AutoTransition();

            detailFragment.setSharedElementEnterTransition(changeBounds);
            detailFragment.setSharedElementReturnTransition(changeBounds);

            detailFragment.setEnterTransition(autoTransition);
            this.setExitTransition(autoTransition);
            detailFragment.setExitTransition(autoTransition);

            transaction.addSharedElement(rowView, names[0]);
            transaction.addSharedElement(txtNota, names[1]);
            transaction.addSharedElement(txtSubject, names[2]);
            transaction.addSharedElement(chipProvisional, names[3]);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }

        // Replaces the content in the activity's module container and adds the change to the back
        // stack, so back returns to this list.
        transaction.replace(org.dratalia.mobile.sigmacore.R.id.sigma_core_module_container, detailFragment).addToBackStack("samov.detail")
                .commit();

    }

    @Override
    public void showError(String message) {
        // The snackbar is kept in a field so onPause can dismiss it. Retry asks the controller for
        // a new server request.
        snackbar = Snackbar.make(listView, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.samov_retry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewController.retry();
            }

        });
        snackbar.show();
    }

    @Override
    public void showFilter(SamovFilter filter) {
        SamovFilterDialog filterDialog = SamovFilterDialog.newInstance(filter);
        filterDialog.setCallback(this);
        // The "filter_dialog" tag must match the lookup in onResume. The child fragment manager
        // keeps the dialog tied to this fragment.
        filterDialog.show(getChildFragmentManager(), "filter_dialog");
    }

    @Override
    public void showMessage(String message) {
        // The message is attached to the activity's top coordinator and is skipped when that view
        // is absent.
        View parent = getActivity().findViewById(R.id.sigma_core_top_coordinator);
        if (parent != null) {
            Snackbar.make(parent, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
