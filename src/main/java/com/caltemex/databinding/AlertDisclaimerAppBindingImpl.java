/*
 * Concrete binding for alert_disclaimer_app. mapBindings walks the root into a thirteen-slot
 * array: slot 0 is the root RelativeLayout, and slots 1 to 12 follow the id mapping in
 * sViewsWithIds. The private constructor passes those twelve slots to the parent's fields in field
 * order, keeps slot 0, registers itself on the root and calls invalidateAll. The flag methods
 * share mDirtyFlags under synchronized(this). There are no variables or observed fields, so a
 * rebind only clears it.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class AlertDisclaimerAppBindingImpl extends AlertDisclaimerAppBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 belongs to the root. Each id needs a distinct
        // slot below the size given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.disclaimerTitle, 1);
        sViewsWithIds.put(R.id.frameClose, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.scrollLogDisc, 4);
        sViewsWithIds.put(R.id.disclaimerTitleTop, 5);
        sViewsWithIds.put(R.id.disclaimerContent, 6);
        sViewsWithIds.put(R.id.rlDisclaimerBottom, 7);
        sViewsWithIds.put(R.id.disclaimerTitleBottom, 8);
        sViewsWithIds.put(R.id.disclaimerContentBottom, 9);
        sViewsWithIds.put(R.id.frameButtons, 10);
        sViewsWithIds.put(R.id.btnDiscNegate, 11);
        sViewsWithIds.put(R.id.btnDiscAccept, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AlertDisclaimerAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is twelve mapped ids plus the root. The highest slot, 12 for btnDiscAccept, must stay
        // below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AlertDisclaimerAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order comes from the field list, slot numbers from sViewsWithIds. For example,
        // btnClose is first and reads slot 3, btnDiscAccept reads slot 12 and btnDiscNegate reads
        // slot 11. Swapping those two slot numbers would still compile and cast, but would
        // exchange the buttons.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ScrollView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Frees the root's tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library can recover it from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets flags to the single flag 0 bit, so hasPendingBindings reports true until
                // executeBindings clears it.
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
        // The empty switch means no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and clear happen as one step under the lock, so a concurrent invalidateAll is
            // either handled by this pass or left for the next.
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
