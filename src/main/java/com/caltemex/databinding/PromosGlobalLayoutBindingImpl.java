/*
 * Builds the promotions screen binding by mapping the inflated tree into eleven slots. The include
 * table places two nested bindings under two containers, and the id table places six views. The
 * constructor hands the views to the parent, clears marker tags, tags the root and calls
 * invalidateAll. invalidateAll also invalidates both nested bindings. A change reported by the
 * info-not-found binding sets bit 0, and one from the chips binding sets bit 1. executeBindings
 * clears the mask under the lock, then runs the chips binding and the info-not-found binding in
 * that order.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.BR;
import com.caltemex.R;
import com.talnedex.carrousel.Carrousel;

public class PromosGlobalLayoutBindingImpl extends PromosGlobalLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eleven slots are: root 0, the two include containers 1 and 2, the nested bindings 3
        // and 4, and the six views with ids 5 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include under the container at slot 1, eventsFragment, is bound at slot 4 from
        // R.layout.info_not_found_layout.
        sIncludes.setIncludes(1, 
            new String[] {"info_not_found_layout"},
            new int[] {4},
            new int[] {R.layout.info_not_found_layout});
        // The include under the container at slot 2, rlPromoFilters, is bound at slot 3 from
        // R.layout.chips_layout.
        sIncludes.setIncludes(2, 
            new String[] {"chips_layout"},
            new int[] {3},
            new int[] {R.layout.chips_layout});
        // Ids map to slots 5 to 10 in the order listed. For example, carrouselDestacadas lands in
        // bindings[7] and is cast to Carrousel below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbToolbar, 5);
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.carrouselDestacadas, 7);
        sViewsWithIds.put(R.id.ctEventsCollapsingToolbar, 8);
        sViewsWithIds.put(R.id.svContent, 9);
        sViewsWithIds.put(R.id.framePromoTodas, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public PromosGlobalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PromosGlobalLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves field 0 for lyInfoNotFound and field 1 for chipLayout,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[6]
            , (Carrousel) bindings[7]
            , (ChipsLayoutBinding) bindings[3]
            , (CollapsingToolbarLayout) bindings[8]
            , (CoordinatorLayout) bindings[1]
            , (FrameLayout) bindings[10]
            , (InfoNotFoundLayoutBinding) bindings[4]
            , (FrameLayout) bindings[2]
            , (NestedScrollView) bindings[9]
            , (Toolbar) bindings[5]
            );
        // The root and the two include containers are located by marker tags, not ids, so each tag
        // is cleared after mapping.
        this.eventsFragment.setTag(null);
        // Slot 0 is the RelativeLayout root. The parent class does not expose it, so it is stored
        // here.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlPromoFilters.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, above bit 0 (info-not-found) and bit 1 (chips).
                // Assigning it drops any earlier bits.
                mDirtyFlags = 0x4L;
        }
        // Both nested bindings are invalidated as well, so a full refresh reaches the included
        // layouts.
        chipLayout.invalidateAll();
        lyInfoNotFound.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding makes this binding report pending too, because
        // executeBindings pushes both down.
        if (chipLayout.hasPendingBindings()) {
            return true;
        }
        if (lyInfoNotFound.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both includes so they observe LiveData with the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        chipLayout.setLifecycleOwner(lifecycleOwner);
        lyInfoNotFound.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the info-not-found binding and field 1 is the chips binding; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLyInfoNotFound((InfoNotFoundLayoutBinding) object, fieldId);
            case 1 :
                return onChangeChipLayout((ChipsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyInfoNotFound(InfoNotFoundLayoutBinding LyInfoNotFound, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true, which lets the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipLayout(ChipsLayoutBinding ChipLayout, int fieldId) {
        // Same rule as above for the chips binding, but it sets bit 1 (0x2).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it under the lock means changes that arrive mid-pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the chips binding's pending work first, then the info-not-found binding's, inside
        // this pass.
        executeBindingsOn(chipLayout);
        executeBindingsOn(lyInfoNotFound);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyInfoNotFound
        flag 1 (0x2L): chipLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
