/*
 * Concrete binding for the login layout. A static table gives each of the 17 ids a slot,
 * mapBindings fills an array of 18 from the inflated tree, and the private constructor casts each
 * slot to its field's type. With no variables or observed fields, the dirty flag only records a
 * requested rebind. executeBindings clears that flag under the instance lock and applies nothing.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 holds the root. For example, txtInputEdtUser is slot 8,
        // and the constructor passes bindings[8] as that field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLogin, 1);
        sViewsWithIds.put(R.id.rlLogoRelogin, 2);
        sViewsWithIds.put(R.id.txtUniversityName, 3);
        sViewsWithIds.put(R.id.txtLoginInvite, 4);
        sViewsWithIds.put(R.id.lyLoginPannel, 5);
        sViewsWithIds.put(R.id.txtInputUserParent, 6);
        sViewsWithIds.put(R.id.userId, 7);
        sViewsWithIds.put(R.id.txtInputEdtUser, 8);
        sViewsWithIds.put(R.id.imgMoreInfoUser, 9);
        sViewsWithIds.put(R.id.txtResetUser, 10);
        sViewsWithIds.put(R.id.passwordId, 11);
        sViewsWithIds.put(R.id.txtInpuEdtPass, 12);
        sViewsWithIds.put(R.id.imgVisibilityPass, 13);
        sViewsWithIds.put(R.id.lyAccessButton, 14);
        sViewsWithIds.put(R.id.loginBtn, 15);
        sViewsWithIds.put(R.id.btnLoginFinger, 16);
        sViewsWithIds.put(R.id.lyAutoLoginAnimation, 17);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 18: the root plus the 17 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameter list, not the slot numbers.
        // btnLoginFinger comes first but reads slot 16, and rlLogin reads slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (net.cyritro.libuniversiacore.FixedTextInputEditText) bindings[12]
            , (net.cyritro.libuniversiacore.FixedTextInputEditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            );
        // Clears the tag the processed layout placed on the root, before setRootTag links the root
        // to this binding.
        this.rlLogin.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag is 0x1, which stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the
            // flags.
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
        // Reading and clearing under one lock keeps a concurrent invalidateAll from being lost.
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
