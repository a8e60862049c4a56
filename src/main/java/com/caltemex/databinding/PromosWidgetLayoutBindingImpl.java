/*
 * Implements the promos widget binding, which owns a nested binding. sIncludes tells mapBindings
 * to build a FrameNotFoundLoaderBinding for the included frame_not_found_loader and store it in
 * slot 1. sViewsWithIds places the other children in slots 2 to 4. The nested binding is observed
 * as local field 0: a whole-object change there sets bit 0x1, and a full invalidation sets 0x2.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to the
 * nested binding so the two stay in step.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class PromosWidgetLayoutBindingImpl extends PromosWidgetLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots. setIncludes(0, ...) says the include sits under the
        // view in slot 0, that its binding is stored in slot 1, and that it is inflated from
        // R.layout.frame_not_found_loader.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"frame_not_found_loader"},
            new int[] {1},
            new int[] {R.layout.frame_not_found_loader});
        // Slot numbers start at 2 because slot 0 is the root and slot 1 belongs to the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtWidgetTitle, 2);
        sViewsWithIds.put(R.id.txtWidgetSeeAll, 3);
        sViewsWithIds.put(R.id.rvPromotions, 4);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PromosWidgetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, nested binding, title, see-all text and RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PromosWidgetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for framePromosLoader, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.caltemex.databinding.FrameNotFoundLoaderBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // rlPromosWidget is the root in slot 0, so its tag is cleared through the parent's field.
        this.rlPromosWidget.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit here, since 0x1 is taken by the nested binding's
                // change flag.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well; otherwise its views would keep stale values
        // after a full refresh.
        framePromosLoader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so callers can check the
        // whole tree through this one object.
        if (framePromosLoader.hasPendingBindings()) {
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
        // Forwarded so the nested binding observes the same lifecycle as this one.
        framePromosLoader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is framePromosLoader; any other id falls through and returns false.
            case 0 :
                return onChangeFramePromosLoader((com.caltemex.databinding.FrameNotFoundLoaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFramePromosLoader(com.caltemex.databinding.FrameNotFoundLoaderBinding FramePromosLoader, int fieldId) {
        // Only a whole-object change, signalled by BR._all, marks the nested binding dirty; any
        // other field id returns false and sets no bit.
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

        // Runs the nested binding's pending work as part of this pass, after this binding's own
        // flags have been cleared.
        executeBindingsOn(framePromosLoader);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): framePromosLoader
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
