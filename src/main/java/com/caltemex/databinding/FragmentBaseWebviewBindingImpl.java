/*
 * Connects the web-view fragment layout to its views. A static table maps three view ids to slots
 * 2–4 of the array that mapBindings fills, and records that the root at slot 0 includes
 * reload_session_layout, whose binding goes in slot 1. The private constructor casts those slots
 * into the parent's fields, tags the root and calls invalidateAll. Dirty state is a bit set
 * guarded by this object's lock: bit 0 marks a change in the included binding and bit 1 a full
 * invalidate. executeBindings clears both bits and then runs the included binding's pending work.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentBaseWebviewBindingImpl extends FragmentBaseWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: the root, the included binding and the three views mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"reload_session_layout"},
            new int[] {1},
            new int[] {com.caltemex.R.layout.reload_session_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltemex.R.id.tbToolbar, 2);
        sViewsWithIds.put(com.caltemex.R.id.webView, 3);
        sViewsWithIds.put(com.caltemex.R.id.imgLoaderWebView, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentBaseWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBaseWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.caltemex.databinding.ReloadSessionLayoutBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is dropped; the included binding is
                // invalidated on its own right after.
                mDirtyFlags = 0x2L;
        }
        lyRefreshTokenPannel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also counts the included binding's pending work, so a caller polling this sees the whole
        // tree.
        if (lyRefreshTokenPannel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes with the same lifecycle.
        lyRefreshTokenPannel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyRefreshTokenPannel((com.caltemex.databinding.ReloadSessionLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyRefreshTokenPannel(com.caltemex.databinding.ReloadSessionLayoutBinding LyRefreshTokenPannel, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, flags of 0x2 become 0x3, and the rebind covers both causes.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here; any id is accepted and true is returned without storing
        // the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a change that arrives during the rebind sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Brings the included layout up to date within this same pass.
        executeBindingsOn(lyRefreshTokenPannel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyRefreshTokenPannel
        flag 1 (0x2L): null
    flag mapping end*/
}
