/*
 * Concrete binding for activity_edit_darkmode. It maps each view once at construction, hands the
 * views to the abstract parent, and tracks pending rebinds with one dirty-flag word. The layout
 * declares no variables and no observed fields. Because of that, the cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears the flag and never writes to a view.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ActivityEditDarkmodeBindingImpl extends ActivityEditDarkmodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root LinearLayout, which has no entry here. The highest slot is 12, so the array
        // needs 13 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tbToolbar, 2);
        sViewsWithIds.put(R.id.rlDarkMode, 3);
        sViewsWithIds.put(R.id.lyManualDarkPannel, 4);
        sViewsWithIds.put(R.id.txtSwitchManualTitle, 5);
        sViewsWithIds.put(R.id.txtSwitchManualSubTitle, 6);
        sViewsWithIds.put(R.id.switchManualDark, 7);
        sViewsWithIds.put(R.id.vSeparator, 8);
        sViewsWithIds.put(R.id.lyAutoDarkPannel, 9);
        sViewsWithIds.put(R.id.txtSwitchDarkAutoTitle, 10);
        sViewsWithIds.put(R.id.txtSwitchDarkAutoSubTitle, 11);
        sViewsWithIds.put(R.id.switchAutoDark, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityEditDarkmodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for the root plus the twelve id slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityEditDarkmodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects at that position; for example, slot 9
        // becomes lyAutoDarkPannel and slot 12 becomes switchAutoDark. If these indices and
        // sViewsWithIds disagree, the cast throws ClassCastException or binds the wrong view. The
        // 0 means no observable fields are tracked, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag on the root layout is cleared first. setRootTag then records this binding on the
        // root view, so the binding can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag at once so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings and executeBindings, so the flag is read and
        // reset consistently.
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit this layout uses.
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
            // Returns true for every variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, because the constructor registered zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen together under the lock, so an invalidateAll that runs
        // concurrently is not lost. After this step, hasPendingBindings returns false until the
        // next invalidation.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
