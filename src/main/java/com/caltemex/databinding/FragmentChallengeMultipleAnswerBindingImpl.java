/*
 * Binds the views of the multiple-answer challenge layout to the fields of
 * FragmentChallengeMultipleAnswerBinding. The static id table tells mapBindings which views to
 * collect into a nine-slot array. The private constructor passes those slots to the superclass in
 * that class's parameter order, then clears the container's tag, tags the root and requests a
 * first rebind. mDirtyFlags is the only mutable state. invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each while holding the instance lock.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class FragmentChallengeMultipleAnswerBindingImpl extends FragmentChallengeMultipleAnswerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is absent here because it is
        // cast to formListContainer, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tbToolbar, 2);
        sViewsWithIds.put(R.id.tvChallengeMultipleQuestion, 3);
        sViewsWithIds.put(R.id.clChallengeQuestionPicture, 4);
        sViewsWithIds.put(R.id.challengeAnswerPicture, 5);
        sViewsWithIds.put(R.id.rvChallengeAnswer, 6);
        sViewsWithIds.put(R.id.flBtonChallenge, 7);
        sViewsWithIds.put(R.id.challengeTakePart, 8);
    }

    public FragmentChallengeMultipleAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length and must exceed the highest slot in sViewsWithIds, which is 8.
        // Adding a view means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChallengeMultipleAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the second
        // argument is slot 5 (challengeAnswerPicture), and formListContainer takes bindings[0].
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.formListContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so the views get one binding pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 1, so hasPendingBindings
                // reports true until executeBindings runs.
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
            // Reading and resetting happen in one locked step, so an invalidateAll on another
            // thread cannot land between the read and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
