/*
 * Locates the five views of the challenge prize detail layout and hands them to
 * FragmentChallengePrizeDetailBinding. mapBindings fills a five-slot array using sViewsWithIds,
 * with slot 0 going to llChallengeUniquePrize. The constructor then clears that view's tag, tags
 * the root and schedules a first binding pass. mDirtyFlags, guarded by the instance lock, records
 * whether that pass is still pending.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class FragmentChallengePrizeDetailBindingImpl extends FragmentChallengePrizeDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 4, leaving slot 0 for llChallengeUniquePrize.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgChallengePrize, 1);
        sViewsWithIds.put(R.id.imgPrizeDetailClose, 2);
        sViewsWithIds.put(R.id.tvChallengePrizeTitleText, 3);
        sViewsWithIds.put(R.id.tvChallengePrizeText, 4);
    }

    public FragmentChallengePrizeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest id slot (4) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChallengePrizeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass order, tvChallengePrizeText (slot 4) comes before
        // tvChallengePrizeTitleText (slot 3).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.llChallengeUniquePrize.setTag(null);
        setRootTag(root);
        // After this call hasPendingBindings returns true until executeBindings clears the flags.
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
            // Resetting under the lock makes hasPendingBindings return false once the pass has
            // run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
