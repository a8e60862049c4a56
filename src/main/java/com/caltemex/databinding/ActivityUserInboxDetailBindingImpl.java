/*
 * Builds the user-inbox detail binding. The tree is mapped once into a 12-slot array, using a
 * static table of view ids. The slots are cast into the parent constructor, and the root
 * CoordinatorLayout is kept privately. There are no variables or observable fields, so the dirty
 * flag only marks a pending rebind, which executeBindings clears.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class ActivityUserInboxDetailBindingImpl extends ActivityUserInboxDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow the table: the app bar takes 1, the collapsing toolbar 2, and so on to
        // tvUserNotificationUrl at 11; slot 0 is the root.
        sViewsWithIds.put(R.id.userNotificationAppbar, 1);
        sViewsWithIds.put(R.id.userNotificationCollapsing, 2);
        sViewsWithIds.put(R.id.tvUserNotificationTitle, 3);
        sViewsWithIds.put(R.id.tbUserNotificationDetailToolbar, 4);
        sViewsWithIds.put(R.id.scrViewUserNotificationDetail, 5);
        sViewsWithIds.put(R.id.rlUserNotificationGlobalContent, 6);
        sViewsWithIds.put(R.id.tvDateFromTo, 7);
        sViewsWithIds.put(R.id.tvUserNotificationBody, 8);
        sViewsWithIds.put(R.id.imgNotifUserInbox, 9);
        sViewsWithIds.put(R.id.rlUserNotificationUrl, 10);
        sViewsWithIds.put(R.id.tvUserNotificationUrl, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityUserInboxDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the 11 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityUserInboxDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the index from the table, e.g. imgNotifUserInbox from bindings[9]. A
        // changed index must be updated in both places.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            );
        // The layout's top element must be a CoordinatorLayout, or this cast throws.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the mapping tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with one pending rebind.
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
            // True from invalidateAll until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no field change leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag under the lock; no view changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
