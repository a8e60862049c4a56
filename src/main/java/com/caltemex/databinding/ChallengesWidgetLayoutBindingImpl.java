/*
 * Concrete binding for the challenges widget layout. It owns an included loader binding and keeps
 * that binding in step with its own. mapBindings fills six slots: slot 0 is the root, slot 1 is
 * the included loader binding built from sIncludes, and slots 2 to 5 are the views with ids. The
 * loader is the one observed local field. A change to it sets dirty bit 0x1, while invalidateAll
 * sets bit 0x2 and cascades to the loader. hasPendingBindings checks both levels, and
 * executeBindings clears the flags and then runs the loader's own bindings. Lifecycle owner
 * changes are forwarded to the loader too.
 */
package com.caltemex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ChallengesWidgetLayoutBindingImpl extends ChallengesWidgetLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 6 matches the slot count. setIncludes(0, ...) records that the include sits under
        // the view in slot 0, is named frame_not_found_loader, and that its binding goes in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"frame_not_found_loader"},
            new int[] {1},
            new int[] {com.caltemex.R.layout.frame_not_found_loader});
        // Numbering starts at 2 because slots 0 and 1 hold the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyTopChallengesPannel, 2);
        sViewsWithIds.put(R.id.txtWidgetTitleChallenges, 3);
        sViewsWithIds.put(R.id.txtWidgetSeeAllChallenges, 4);
        sViewsWithIds.put(R.id.rvChallenges, 5);
    }

    public ChallengesWidgetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChallengesWidgetLayoutBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observed local field: the loader binding, which onFieldChange handles as field 0.
        super(bindingComponent, root, 1
            , (com.caltemex.databinding.FrameNotFoundLoaderBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rlWidgetChallenges.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades so the included layout also rebinds fully on the next pass.
        fmNotFoundLoader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's flags may be clear while the loader still has work, so the loader is
        // asked as well.
        if (fmNotFoundLoader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as its parent.
        fmNotFoundLoader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the loader binding. Any other id is not observed and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFmNotFoundLoader((com.caltemex.databinding.FrameNotFoundLoaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFmNotFoundLoader(com.caltemex.databinding.FrameNotFoundLoaderBinding FmNotFoundLoader, int fieldId) {
        switch (fieldId) {
            // 0 is the "all fields" id
            case 0: {
                // Records the loader change as bit 0x1. Returning true tells the library that a
                // rebind is needed.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // Runs the loader's bindings right after this binding's flags are cleared, so both levels
        // settle in one pass.
        executeBindingsOn(fmNotFoundLoader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fmNotFoundLoader
        flag 1 (0x2L): null
    flag mapping end*/
}
