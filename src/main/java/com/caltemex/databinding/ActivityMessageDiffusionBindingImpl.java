/*
 * Maps the message-diffusion screen's inflated view tree onto typed view references and tracks
 * whether a rebind is pending. The static id table tells mapBindings which slot of the bindings
 * array each view with an id lands in. The private constructor casts those slots into the parent
 * constructor, tags the root and calls invalidateAll, so one rebind is scheduled. No variables or
 * observable fields exist, so executeBindings only clears the dirty flag that invalidateAll sets
 * and hasPendingBindings reads.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ActivityMessageDiffusionBindingImpl extends ActivityMessageDiffusionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the eight ids take slots 1 to 8, and the 9 passed to
        // mapBindings is those eight plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarMsgDiffusion, 1);
        sViewsWithIds.put(R.id.stvMessageSteps, 2);
        sViewsWithIds.put(R.id.vpMessageDifusion, 3);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 4);
        sViewsWithIds.put(R.id.rlDiffusionBtns, 5);
        sViewsWithIds.put(R.id.tvPrevious, 6);
        sViewsWithIds.put(R.id.tvProfile, 7);
        sViewsWithIds.put(R.id.tvNext, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMessageDiffusionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMessageDiffusionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the parent constructor's
        // parameter order, not slot order. For example, slot 8 (tvNext) is cast to TextView in the
        // fifth view argument. Reordering the id table without matching these casts binds the
        // wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[4]
            , (com.shuhart.stepview.StepView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.caltemex.features.messages.fragments.mvvm.view.CustomViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing finer-grained is tracked. requestRebind then
                // schedules executeBindings.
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
        // Any variable id is accepted without being stored, because this binding keeps no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and reset under the same lock that invalidateAll uses, so an
            // invalidation made during the swap is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
