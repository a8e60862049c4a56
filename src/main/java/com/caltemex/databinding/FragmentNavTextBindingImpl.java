/*
 * Builds the concrete binding for fragment_nav_text. mapBindings fills an eight-slot array: slot 0
 * is the root CoordinatorLayout, and slots 1 to 7 are the views keyed by id in sViewsWithIds. The
 * private constructor casts each slot into the matching parent field, tags the root and calls
 * invalidateAll, which sets the single dirty bit and schedules a rebind. The layout has no
 * variables, so executeBindings only clears the flag that hasPendingBindings checks. Both methods
 * guard the flag with the instance lock.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class FragmentNavTextBindingImpl extends FragmentNavTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers follow the nesting order of the views in the layout, and the
        // constructor's casts depend on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navTextAppBar, 1);
        sViewsWithIds.put(R.id.navTextCollapsingBar, 2);
        sViewsWithIds.put(R.id.navTextImgHeader, 3);
        sViewsWithIds.put(R.id.toolbarNavText, 4);
        sViewsWithIds.put(R.id.navTextTabLayout, 5);
        sViewsWithIds.put(R.id.navTextViewPager, 6);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentNavTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus seven mapped ids, giving indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNavTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's alphabetical parameters. Slot 4,
        // toolbarNavText, is passed last, and slots 5 to 7 come before it.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root CoordinatorLayout's tag before setRootTag associates this binding with
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every bit is set at first, and this narrows the flags to bit 0, the only flag
                // defined for this layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags stay nonzero from invalidateAll until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and reports it as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to report.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a rebind request from another thread is
            // either seen here or kept for the next pass.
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
