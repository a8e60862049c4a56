/*
 * Connects the events screen's views to SymActivityEventsBinding and tracks whether a binding pass
 * is pending; there are no variables or observed fields. The public constructor maps the root into
 * a 22-slot array. The private one casts each slot, passes the views to the superclass in its
 * parameter order, then clears the root's tag, stores the binding on root and invalidates.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this object's
 * lock: they set it, test it and reset it to zero.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public class SymActivityEventsBindingImpl extends SymActivityEventsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot, 1 to 21 here. Slot 0 is kept for the root RelativeLayout, hence
     * the array size of 22 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tbEvents, 1);
        sViewsWithIds.put(R.id.abEvents, 2);
        sViewsWithIds.put(R.id.clEventsCollapsing, 3);
        sViewsWithIds.put(R.id.svEvents, 4);
        sViewsWithIds.put(R.id.hsvChipsFiltersCategories, 5);
        sViewsWithIds.put(R.id.chipGroupsCategories, 6);
        sViewsWithIds.put(R.id.hsvChipsFilterTypes, 7);
        sViewsWithIds.put(R.id.chipGroupEventsTypes, 8);
        sViewsWithIds.put(R.id.tbSeparator, 9);
        sViewsWithIds.put(R.id.llEventsContainer, 10);
        sViewsWithIds.put(R.id.eventsTabLayout, 11);
        sViewsWithIds.put(R.id.eventsViewPager, 12);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 13);
        sViewsWithIds.put(R.id.rlNoConnection, 14);
        sViewsWithIds.put(R.id.ivNotConnection, 15);
        sViewsWithIds.put(R.id.tvTitleNoConnection, 16);
        sViewsWithIds.put(R.id.lltapToRetry, 17);
        sViewsWithIds.put(R.id.ivRetry, 18);
        sViewsWithIds.put(R.id.tvSubitleNoConnection, 19);
        sViewsWithIds.put(R.id.rlNoData, 20);
        sViewsWithIds.put(R.id.tvTitleNoData, 21);
    }

    public SymActivityEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SymActivityEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass parameters, not the slot numbers. For example,
        // abEvents is the first parameter but comes from slot 2, and rlEventsContainer comes from
        // slot 0, the root.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (net.cyritro.libuniversiacore.ChipViewGroup) bindings[8]
            , (net.cyritro.libuniversiacore.ChipViewGroup) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[13]
            , (net.cyritro.dynsymposium.utils.views.SymCustomSearchView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            );
        this.rlEventsContainer.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1, replacing its all-ones start value, and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and value and stores nothing, so the caller always gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since 0 was passed as the local field count, so no
        // change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
