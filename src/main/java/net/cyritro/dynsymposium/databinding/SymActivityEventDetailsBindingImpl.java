/*
 * Holds direct references to the event-details screen's views and tracks whether a binding pass is
 * pending; it has no bound variables. The public constructor maps the root into an 11-slot array.
 * The private constructor casts each slot, passes the views to the superclass in its parameter
 * order, clears the root's tag, attaches the binding to root and invalidates. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under this object's lock: they set it,
 * test it for nonzero and reset it to zero.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public class SymActivityEventDetailsBindingImpl extends SymActivityEventDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root container,
     * so ids run from 1 to 10, one less than the array size of 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.eventDetailsAppBar, 1);
        sViewsWithIds.put(R.id.eventItemCollapsingToolbar, 2);
        sViewsWithIds.put(R.id.eventItemImgHeader, 3);
        sViewsWithIds.put(R.id.vOverShadow, 4);
        sViewsWithIds.put(R.id.imgCurvedToEventDetail, 5);
        sViewsWithIds.put(R.id.tvEventTitle, 6);
        sViewsWithIds.put(R.id.eventItemToolbar, 7);
        sViewsWithIds.put(R.id.fabShare, 8);
        sViewsWithIds.put(R.id.eventTabLayout, 9);
        sViewsWithIds.put(R.id.eventViewPager, 10);
    }

    public SymActivityEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SymActivityEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // eventDetailsContainer comes from slot 0, the root. Its tag is cleared before setRootTag
        // stores this binding on root.
        this.eventDetailsContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 1 and schedules the first binding
        // pass.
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
        // Accepts every id and value without storing anything, so the caller always gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
