/*
 * Concrete binding for activity_custom_dashboard. The static table assigns slots 1 to 11 to the
 * views that have ids, with slot 0 being the LinearLayout root, and the private constructor casts
 * each slot into the parent's matching field. With no layout variables, binding work reduces to
 * one dirty flag. invalidateAll sets it before scheduling a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ActivityCustomDashboardBindingImpl extends ActivityCustomDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order differs from parameter order. appBar is slot 1 and is passed first,
        // rvWidgetsBlockTop is slot 6 and is passed sixth, but rvWidgetsAct, slot 7, is passed
        // fourth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tbToolbar, 2);
        sViewsWithIds.put(R.id.txtTitleCustom, 3);
        sViewsWithIds.put(R.id.txtTitleActives, 4);
        sViewsWithIds.put(R.id.customSeparator, 5);
        sViewsWithIds.put(R.id.rvWidgetsBlockTop, 6);
        sViewsWithIds.put(R.id.rvWidgetsAct, 7);
        sViewsWithIds.put(R.id.rvWidgetsBlockBottom, 8);
        sViewsWithIds.put(R.id.txtTitleDeactives, 9);
        sViewsWithIds.put(R.id.customSeparatorBottom, 10);
        sViewsWithIds.put(R.id.rvWidgetsDeact, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, so pending bindings are reported until the first executeBindings
     * run.
     */
    private long mDirtyFlags = -1L;
    public ActivityCustomDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus eleven ids at 1 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCustomDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // The root LinearLayout has no public field, so it is held here; its tag is cleared once
        // mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, though none is stored.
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
        // The flags are read and cleared under the same lock hasPendingBindings uses; no bound
        // values exist, so no views are updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
