/*
 * Concrete binding for activity_commercial_notification_detail. The static table gives each view
 * that has an id a slot in the array mapBindings fills, with slot 0 being the CoordinatorLayout
 * root. The private constructor casts those slots into the parent class's fields. The layout has
 * no variables, so the rest only keeps one dirty flag: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ActivityCommercialNotificationDetailBindingImpl extends ActivityCommercialNotificationDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers here are the bindings indices the constructor reads. For example,
        // tvDateFromTo is put at 6, so the super call passes bindings[6] as the tvDateFromTo
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationAppbar, 1);
        sViewsWithIds.put(R.id.notificationCollapsing, 2);
        sViewsWithIds.put(R.id.tbNotificationDetailToolbar, 3);
        sViewsWithIds.put(R.id.scrViewNotificationDetail, 4);
        sViewsWithIds.put(R.id.rlNotificationGlobalContent, 5);
        sViewsWithIds.put(R.id.tvDateFromTo, 6);
        sViewsWithIds.put(R.id.tvBankNotification, 7);
        sViewsWithIds.put(R.id.tvNotificationBody, 8);
        sViewsWithIds.put(R.id.btnNotificationShowMore, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts with all bits set, so pending bindings are reported until the first executeBindings
     * run.
     */
    private long mDirtyFlags = -1L;
    public ActivityCommercialNotificationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids mapped to 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCommercialNotificationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // The root has no public field, so it is kept privately here; its tag is cleared once
        // mapping is done.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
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
        // Any variable id is reported as set, although this layout stores none.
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
        // values exist, so no views change.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
