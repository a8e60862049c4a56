/*
 * Concrete binding for the attendance event screen. It registers six view ids, lets mapBindings
 * collect them into a seven-slot array whose slot 0 is the root NestedScrollView, and forwards all
 * seven views to the parent. A dirty-flag word guarded by the instance lock tracks pending work.
 * With no variables, executeBindings only takes and clears the flags. Construction always ends
 * with a full invalidation and a rebind request.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.cyritro.dynsymposium.R;

public class SymFragmentAttendanceEventBindingImpl extends SymFragmentAttendanceEventBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 6 because slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvEventDuration, 1);
        sViewsWithIds.put(R.id.tvEventPlace, 2);
        sViewsWithIds.put(R.id.tvEventWebLink, 3);
        sViewsWithIds.put(R.id.rlLocation, 4);
        sViewsWithIds.put(R.id.flMapview, 5);
        sViewsWithIds.put(R.id.ivTransparentMapView, 6);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SymFragmentAttendanceEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SymFragmentAttendanceEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent order, so slots are used out of sequence: flMapview is
        // bindings[5], ivTransparentMapView bindings[6], and the root bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag before setRootTag records this binding on it, letting a later bind
        // of the same view return this instance.
        this.nsAttendanceEventContainer.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit and means full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives mid-pass
            // sets them again and is not lost.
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
