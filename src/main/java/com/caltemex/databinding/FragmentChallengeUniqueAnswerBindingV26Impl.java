/*
 * Binds the challenge-answer fragment layout. The public constructor scans the view tree once into
 * a thirteen-slot array and passes twelve identified views plus the root to the parent constructor
 * as typed references. With no variables or observed fields, the only state is mDirtyFlags,
 * guarded by this object's lock. invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without updating any view, so callers drive content
 * through the parent's fields themselves.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class FragmentChallengeUniqueAnswerBindingV26Impl extends FragmentChallengeUniqueAnswerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 belong to the listed ids; slot 0 is reserved for the root, which is why
        // mapBindings is asked for 13 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tbToolbar, 2);
        sViewsWithIds.put(R.id.tvChallengeUniqueQuestion, 3);
        sViewsWithIds.put(R.id.clChallengeQuestionPicture, 4);
        sViewsWithIds.put(R.id.challengeAnswerPicture, 5);
        sViewsWithIds.put(R.id.txtInputUserParent, 6);
        sViewsWithIds.put(R.id.challengeLayout, 7);
        sViewsWithIds.put(R.id.txtChallengeAnswer, 8);
        sViewsWithIds.put(R.id.cvTxtAnswerSended, 9);
        sViewsWithIds.put(R.id.txtAnswerSended, 10);
        sViewsWithIds.put(R.id.flBtonChallenge, 11);
        sViewsWithIds.put(R.id.challengeTakePart, 12);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentChallengeUniqueAnswerBindingV26Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentChallengeUniqueAnswerBindingV26Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, so slot numbers jump around: slot
        // 1, then 5, 7 and 12, with the root, slot 0, passed eighth. A view of another type at one
        // of these slots makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (net.cyritro.libuniversiacore.FixedTextInputEditText) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Removes the tag left on this view for the scan; setRootTag then stores this binding on
        // the root view.
        this.formListContainer.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only bit this binding uses.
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
        // Stores nothing and returns true whatever id is passed.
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
        // Reads and clears under the lock, so an invalidateAll that runs after the clear leaves
        // the flag set for the next pass.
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
