/*
 * Connects the programme screen's views to SymActivityProgrammeBinding and keeps a pending-binding
 * flag, with no variables or observed fields. The public constructor maps root into a six-slot
 * array. The private one hands slots 1 to 5 to the superclass and keeps slot 0, the root
 * LinearLayout, in mboundView0. It then clears that view's tag, stores the binding on root and
 * invalidates. mDirtyFlags, read and written under this object's lock, is set by invalidateAll,
 * tested by hasPendingBindings and cleared by executeBindings.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public class SymActivityProgrammeBindingImpl extends SymActivityProgrammeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tbProgrammeToolbar, 1);
        sViewsWithIds.put(R.id.tvProgrammeDate, 2);
        sViewsWithIds.put(R.id.tvProgrammeTime, 3);
        sViewsWithIds.put(R.id.tvProgrammeTitle, 4);
        sViewsWithIds.put(R.id.tvProgrammeDescription, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public SymActivityProgrammeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SymActivityProgrammeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests the first binding pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes are never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
