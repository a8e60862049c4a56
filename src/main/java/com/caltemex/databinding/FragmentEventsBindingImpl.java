/*
 * Builds the events fragment binding, including the nested binding for the chips layout included
 * inside a FrameLayout. The constructor scans the tree into seven slots, with slot 2 created as a
 * ChipsLayoutBinding rather than a view, and reserves one local field for that child.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * child after handling this binding. The parent and child are thus invalidated, queried, scoped
 * and executed together.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class FragmentEventsBindingImpl extends FragmentEventsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots, matching the array size given to mapBindings; the include sits inside slot
        // 1, the FrameLayout, and its binding goes to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"chips_layout"},
            new int[] {2},
            new int[] {R.layout.chips_layout});
        // Ids start at slot 3 because slots 0 to 2 are taken by the root, the FrameLayout and the
        // included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarPublicEvents, 3);
        sViewsWithIds.put(R.id.tbEventsToolbar, 4);
        sViewsWithIds.put(R.id.rvEventsItems, 5);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves local field id 0, which onFieldChange maps to
        // chipLayout.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.caltemex.databinding.ChipsLayoutBinding) bindings[2]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 only; bit 0x1 is raised by onChangeChipLayout. Example: after
                // construction the flags are 0x2, a whole-object change in the child makes them
                // 0x3, and executeBindings clears both.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well so its views are refreshed in the same pass.
        chipLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either binding counts, so this is true if only the chips are dirty.
        if (chipLayout.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding follows this fragment's lifecycle.
        chipLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChipLayout((com.caltemex.databinding.ChipsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChipLayout(com.caltemex.databinding.ChipsLayoutBinding ChipLayout, int fieldId) {
        // Only a whole-object change of the child marks this binding dirty; any other field id
        // returns false to say nothing changed.
        if (fieldId == com.caltemex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs the child's pending bindings after clearing this binding's flags; the flags
        // themselves drive no view updates here.
        executeBindingsOn(chipLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chipLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
