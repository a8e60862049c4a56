/*
 * Collects the 27 views of the event detail layout into an indexed array and hands them to
 * ActivityEventDetailBinding; there are no variables or expressions to apply. Views are found by
 * id through sViewsWithIds, except the root CoordinatorLayout at slot 0. The dirty-flag methods
 * still follow the binding protocol: invalidateAll sets one bit and requests a pass, and
 * executeBindings only clears the flags.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ActivityEventDetailBindingImpl extends ActivityEventDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 26 and slot 0 is left for the root, so the count of 27 given to
        // mapBindings covers slots 0 to 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarEvent, 1);
        sViewsWithIds.put(R.id.collapsingEvent, 2);
        sViewsWithIds.put(R.id.rlHeaderEven, 3);
        sViewsWithIds.put(R.id.ivHeaderEvent, 4);
        sViewsWithIds.put(R.id.imgCurvedToEventDetail, 5);
        sViewsWithIds.put(R.id.tbEventDetailToolbar, 6);
        sViewsWithIds.put(R.id.fabShareUnique, 7);
        sViewsWithIds.put(R.id.scrViewEventDetail, 8);
        sViewsWithIds.put(R.id.rlEventGlobalContent, 9);
        sViewsWithIds.put(R.id.lyEventTittle, 10);
        sViewsWithIds.put(R.id.tvEventTitle, 11);
        sViewsWithIds.put(R.id.llDateCategory, 12);
        sViewsWithIds.put(R.id.tvEventAuthor, 13);
        sViewsWithIds.put(R.id.tvCategSeparator, 14);
        sViewsWithIds.put(R.id.tvEventCategory, 15);
        sViewsWithIds.put(R.id.tvEventExpireDate, 16);
        sViewsWithIds.put(R.id.lyEventOrganiza, 17);
        sViewsWithIds.put(R.id.tvEventOrganizaTitle, 18);
        sViewsWithIds.put(R.id.tvEventOrganizaText, 19);
        sViewsWithIds.put(R.id.vSeparatorAssist, 20);
        sViewsWithIds.put(R.id.lyEventDescription, 21);
        sViewsWithIds.put(R.id.tvEventDescTitle, 22);
        sViewsWithIds.put(R.id.tvEventDescText, 23);
        sViewsWithIds.put(R.id.vSeparatorMoreInfo, 24);
        sViewsWithIds.put(R.id.rlMoreInfo, 25);
        sViewsWithIds.put(R.id.tvMoreInfoEvent, 26);
    }

    public ActivityEventDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityEventDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, which is why slot 0, the
        // CoordinatorLayout root, appears third. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (net.cyritro.libuniversiacore.AspectRatioRelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            );
        // Clears the root's tag after mapping, links the root to this binding, and only then
        // requests the first pass.
        this.coordinatorEvent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; it keeps hasPendingBindings true until a pass runs.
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
        // There are no variable fields here: every id is accepted and its value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock is the entire pass; after it,
        // hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change asks for a rebind.
        return false;
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
