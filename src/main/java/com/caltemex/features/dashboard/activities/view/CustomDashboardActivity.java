/*
 * Reads the widgets parcel from the intent, keeps the highlighted and footer lists as given and
 * splits the sortable widgets by isDeactivated into two lists. Both the active and the deactivated
 * adapter receive these same two list instances and report changes through
 * OnWidgetsListChangedListener. The activity ignores the lists passed to the callbacks and saves
 * its own fields, so a change reaches the stored JSON only because the adapters hold these same
 * instances. Dragging uses an ItemTouchHelper attached to the active list and starts only through
 * onStartDragActive.
 */
package com.caltemex.features.dashboard.activities.view;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltemex.R;
import com.caltemex.databinding.ActivityCustomDashboardBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperAdapter;
import com.caltemex.features.dashboard.activities.helper.ItemTouchHelperViewHolder;
import com.caltemex.features.dashboard.activities.helper.OnStartDragListener;
import com.caltemex.features.dashboard.activities.helper.OnWidgetsListChangedListener;
import com.caltemex.features.home.fragments.adapter.WidgetsActiveAdapter;
import com.caltemex.features.home.fragments.home.adapter.WidgetsDeactivatedAdapter;
import com.caltemex.features.home.fragments.home.adapter.WidgetsFooterAdapter;
import com.caltemex.features.home.fragments.home.adapter.WidgetsHighlightedAdapter;
import com.caltemex.global.models.Widgets;
import com.caltemex.network.responses.items.Footer;
import com.caltemex.network.responses.items.Highlighted;
import com.caltemex.network.responses.items.Sortable;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user order the dashboard: the highlighted widgets on top and the footer widgets at the bottom are fixed;
 * the sortable ones are split into active (drag to reorder, tap to hide) and deactivated (tap to show). Every change
 * is stored at once, and the home dashboard shows the stored order when it is shown again.
 */
public class CustomDashboardActivity extends BaseActivity implements OnStartDragListener, OnWidgetsListChangedListener {

    public static final String TAG = "CustomDashboardActivity";

    private ActivityCustomDashboardBinding binding;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Replaced by the parcel's list when it has one; otherwise this empty list is shown and
     * stored.
     */
    private List<Highlighted> highlightedWidgets = new ArrayList<>();
    /**
     * Final because both adapters share this instance; assigning a new list would cut them off
     * from what saveWidgets stores.
     */
    private final List<Sortable> activeWidgets = new ArrayList<>();
    private final List<Sortable> deactivatedWidgets = new ArrayList<>();
    private List<Footer> footerWidgets = new ArrayList<>();

    private WidgetsActiveAdapter activeAdapter;
    private WidgetsDeactivatedAdapter deactivatedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_dashboard);

        setSupportActionBar(binding.tbToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        Widgets widgets = getIntent().getExtras() != null ? getIntent().getExtras().getParcelable("widgets") : null;
        if (widgets != null) {
            // A missing part of the parcel keeps the empty default list.
            if (widgets.highlighted != null) highlightedWidgets = widgets.highlighted;
            if (widgets.footer != null) footerWidgets = widgets.footer;
            if (widgets.sortable != null) {
                for (Sortable sortable : widgets.sortable) {
                    // Order within each group is kept: sortable [A active, B deactivated, C
                    // active] gives active [A, C] and deactivated [B].
                    if (sortable.isDeactivated()) deactivatedWidgets.add(sortable);
                    else activeWidgets.add(sortable);
                }
            }
        }
        // Must run after the split, because the adapters are built around the filled lists.
        setUpLists();

        Bundle bundle = new Bundle();
        bundle.putString("screenName", "customDashboard");
        logAnalytics(bundle, "openScreen");
    }

    private void setUpLists() {
        binding.rvWidgetsBlockTop.setLayoutManager(new LinearLayoutManager(this));
        binding.rvWidgetsBlockTop.setAdapter(new WidgetsHighlightedAdapter(highlightedWidgets));

        // The activity is passed twice: as the drag starter and as the list change listener.
        activeAdapter = new WidgetsActiveAdapter(activeWidgets, deactivatedWidgets, this, this);
        binding.rvWidgetsAct.setLayoutManager(new LinearLayoutManager(this));
        binding.rvWidgetsAct.setAdapter(activeAdapter);
        // Attached only to the active list, so deactivated widgets cannot be dragged.
        itemTouchHelper = new ItemTouchHelper(new DragCallback(activeAdapter));
        itemTouchHelper.attachToRecyclerView(binding.rvWidgetsAct);

        // Takes the same two lists in the same order as the active adapter.
        deactivatedAdapter = new WidgetsDeactivatedAdapter(activeWidgets, deactivatedWidgets, this);
        binding.rvWidgetsDeact.setLayoutManager(new LinearLayoutManager(this));
        binding.rvWidgetsDeact.setAdapter(deactivatedAdapter);

        binding.rvWidgetsBlockBottom.setLayoutManager(new LinearLayoutManager(this));
        binding.rvWidgetsBlockBottom.setAdapter(new WidgetsFooterAdapter(footerWidgets));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStartDragActive(RecyclerView.ViewHolder viewHolder) {
        // The only way a drag can begin, because DragCallback turns off long-press dragging.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onActiveWidgetsListChanged(List<Sortable> activeWidgets) {
        // Only stores; the parameter is not used and the active adapter has already shown the
        // move.
        saveWidgets();
    }

    @Override
    public void onDeactiveWidget(List<Sortable> activeWidgets, List<Sortable> deactivatedWidgets) {
        // A widget was deactivated, so the deactivated list is redrawn here; the active adapter
        // handles its own rows.
        deactivatedAdapter.notifyDataSetChanged();
        saveWidgets();
    }

    @Override
    public void onActiveWidget(List<Sortable> activeWidgets, List<Sortable> deactivatedWidgets) {
        // A widget was activated, so the active list is redrawn here.
        activeAdapter.notifyDataSetChanged();
        saveWidgets();
    }

    /**
     * All four lists are written on every change, highlighted and footer included although this
     * activity never changes them, so the stored set is always complete.
     */
    private void saveWidgets() {
        Gson gson = new Gson();
        AppCrueCryptedPrefs prefs = AppCrueCryptedPrefs.getInstance();
        prefs.saveHightlightedWidgets(gson.toJson(highlightedWidgets));
        prefs.saveActiveWidgets(gson.toJson(activeWidgets));
        prefs.saveDeactivedWidgets(gson.toJson(deactivatedWidgets));
        prefs.saveFooterWidgets(gson.toJson(footerWidgets));
    }

    /**
     * Vertical drags of the active widgets, started from a row's drag handle only.
     */
    private static class DragCallback extends ItemTouchHelper.Callback {

        private final ItemTouchHelperAdapter adapter;

        DragCallback(ItemTouchHelperAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Off so that rows drag only from their handle through onStartDragActive.
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // With swipe off and no swipe directions in the flags, user input does not trigger
            // onSwiped.
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Up and down drag directions, and 0 for swipe.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // The adapter decides and performs the move; its answer is returned to the helper.
            return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            adapter.onItemDismiss(viewHolder.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // ACTION_STATE_IDLE is sent when a row is released, so only the start of a drag or
            // swipe marks a holder as selected.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
                ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // super resets the drag translation and elevation first, then the holder restores its
            // own look.
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
            }
        }
    }
}
