/*
 * Maps the sixteen fragment_form_detail ids to slots in one mapBindings pass over the root, then
 * hands each view, cast to its type, to the parent constructor. There are no variables or observed
 * fields, so the dirty flag is the only mutable state. It starts at all ones; the constructor's
 * invalidateAll sets it to 0x1 and requests a rebind. executeBindings resets it to zero under the
 * instance lock, after which hasPendingBindings reports false until the next invalidateAll.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class FragmentFormDetailBindingImpl extends FragmentFormDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each input row takes three consecutive slots: the TextInputLayout, its edit text, then
        // its image. So name uses slots 3 to 5, email 6 to 8 and message 9 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tbToolbar, 1);
        sViewsWithIds.put(R.id.txtFormDetail, 2);
        sViewsWithIds.put(R.id.txtInputName, 3);
        sViewsWithIds.put(R.id.txtInputEdtName, 4);
        sViewsWithIds.put(R.id.imgClearInputName, 5);
        sViewsWithIds.put(R.id.txtInputEmail, 6);
        sViewsWithIds.put(R.id.txtInputEdtEmail, 7);
        sViewsWithIds.put(R.id.imgClearInputEdtEmail, 8);
        sViewsWithIds.put(R.id.txtInputMsg, 9);
        sViewsWithIds.put(R.id.txtInputEdtMsg, 10);
        sViewsWithIds.put(R.id.imgClearInputEdtMsg, 11);
        sViewsWithIds.put(R.id.checkBoxForm, 12);
        sViewsWithIds.put(R.id.checkBoxTv, 13);
        sViewsWithIds.put(R.id.rlBtnSendForm, 14);
        sViewsWithIds.put(R.id.txtSendForm, 15);
        sViewsWithIds.put(R.id.imgCheck, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentFormDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover the root at 0 plus the sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentFormDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters; for example, txtInputEdtEmail is
        // taken from slot 7, txtInputEdtMsg from 10 and txtInputEdtName from 4. An index that
        // points at a view of another type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (net.cyritro.libuniversiacore.FixedTextInputEditText) bindings[7]
            , (net.cyritro.libuniversiacore.FixedTextInputEditText) bindings[10]
            , (net.cyritro.libuniversiacore.FixedTextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is the binding itself, shared with hasPendingBindings and executeBindings, so a
        // flag set here is not lost to a concurrent reset.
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
