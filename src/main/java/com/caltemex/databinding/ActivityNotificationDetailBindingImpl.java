/*
 * Connects the inflated notification detail view tree to the typed view fields declared in
 * ActivityNotificationDetailBinding. The public constructor has mapBindings gather the views into
 * an array, placing each one at the slot given by sViewsWithIds. The private constructor then
 * casts those slots into the superclass fields. One dirty flag, read and written under this
 * object's monitor, is set by invalidateAll and cleared by executeBindings; because no values are
 * bound to views, a rebind only resets that flag.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class ActivityNotificationDetailBindingImpl extends ActivityNotificationDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array from mapBindings; slot 0 is the root and is
        // not listed. For example, tvNotificationBody lands in slot 7 and is later cast to
        // TextView as the last superclass argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationAppbar, 1);
        sViewsWithIds.put(R.id.notificationCollapsing, 2);
        sViewsWithIds.put(R.id.tbNotificationDetailToolbar, 3);
        sViewsWithIds.put(R.id.scrViewNotificationDetail, 4);
        sViewsWithIds.put(R.id.rlNotificationGlobalContent, 5);
        sViewsWithIds.put(R.id.tvDateFromTo, 6);
        sViewsWithIds.put(R.id.tvNotificationBody, 7);
        sViewsWithIds.put(R.id.btnNotificationShowMore, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityNotificationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the array size: the root plus the eight mapped ids. Any new slot number must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which matches the empty switch
        // in onFieldChange. The casts must follow the superclass parameter order, not the slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it, before the binding itself is
        // recorded on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock before the rebind request, so hasPendingBindings
                // already reports true when the request is made.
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no cases, no observed change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the same lock. Nothing is applied to the views, so
            // afterwards hasPendingBindings returns false until invalidateAll runs again.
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
