/*
 * Concrete binding for the home layout. mapBindings walks the inflated tree and fills an array in
 * which each view id from the static table has its own slot. The private constructor then casts
 * those slots into the typed fields. The layout has no variables and no observable fields, so the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it. The
 * flag is always read and written under the instance lock.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    /**
     * No included layouts, so mapBindings descends into no sub-bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1. For example, R.id.container gets slot 3, and
        // bindings[3] is passed on as container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mDuoMenuView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.bottomNavigation, 4);
        sViewsWithIds.put(R.id.lyMsgBubbleTop, 5);
        sViewsWithIds.put(R.id.lyMsgBubbleBottom, 6);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 7);
        sViewsWithIds.put(R.id.vBlockBackground, 8);
        sViewsWithIds.put(R.id.lyReveal, 9);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 10: the root plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. bindings[0], the root, is the
        // DuoDrawerLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[9]
            , (com.caltemex.utils.views.DuoDrawerLayout) bindings[0]
            , (com.caltemex.utils.views.DuoMenuView) bindings[1]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Clears the tag the processed layout put on the root; setRootTag then marks the root as
        // belonging to this binding.
        this.mDuoDrawerLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so a full invalidation is just 0x1. The field's initial
                // all-ones value is narrowed to this by the constructor's call.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so an invalidateAll from another
        // thread is not lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
