/*
 * Concrete binding for the versions layout. The constructor collects the root RelativeLayout and
 * fifteen views by id into a sixteen-slot array, passes them to the base class, tags the root with
 * this binding and schedules a first rebind. No variables or observed fields exist, so
 * setVariable, onFieldChange and executeBindings apply nothing. mDirtyFlags is the only mutable
 * state: invalidateAll sets it, executeBindings resets it to zero and hasPendingBindings reports
 * whether it is non-zero, all while holding the lock on this binding.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class ViewVersionsLayoutBindingImpl extends ViewVersionsLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so the ids take slots 1 to 15. The order here decides
        // only the slot numbers, and the constructor below must match them.
        sViewsWithIds.put(R.id.scVersionsLayout, 1);
        sViewsWithIds.put(R.id.lyLibraryVersions, 2);
        sViewsWithIds.put(R.id.txtCoreVersion, 3);
        sViewsWithIds.put(R.id.txtConnectVersion, 4);
        sViewsWithIds.put(R.id.txtSpotlightVersion, 5);
        sViewsWithIds.put(R.id.txtCoreSeldatroVersion, 6);
        sViewsWithIds.put(R.id.txtTuiBaseVersion, 7);
        sViewsWithIds.put(R.id.txtTuiVersion, 8);
        sViewsWithIds.put(R.id.txtTuiHce, 9);
        sViewsWithIds.put(R.id.txtTuiEnrollmentVersion, 10);
        sViewsWithIds.put(R.id.txtTuiSaltoVersion, 11);
        sViewsWithIds.put(R.id.txtTuiAttendanceVersion, 12);
        sViewsWithIds.put(R.id.txtTuiTransporteVersion, 13);
        sViewsWithIds.put(R.id.txtTuiElatecBLE, 14);
        sViewsWithIds.put(R.id.txtTuiDNIVersion, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewVersionsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots are needed: the root plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewVersionsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order.
        // lyLibraryVersions sits in slot 2 but is passed first, and txtTuiVersion, in slot 8, is
        // passed last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout gave the root; setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag marks the one binding pass as due, and requestRebind
                // then schedules executeBindings.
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
