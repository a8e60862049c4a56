/*
 * Maps the active-challenge detail layout onto the typed fields of
 * FragmentChallengeActiveDetailBinding. A static table gives 43 view ids the slots 1–43, and the
 * root takes slot 0. The private constructor casts each of the 44 slots to its field type and
 * hands them to the parent. The layout has no bound expressions, no observed fields and no
 * included layouts. So the dirty-flag methods only queue a rebind and clear a single bit.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only a bit set of pending work; all views live in the parent's fields.
 */
public class FragmentChallengeActiveDetailBindingImpl extends FragmentChallengeActiveDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts, so mapBindings has no included
        // bindings to build.
        sIncludes = null;
        // Each id's value is its slot. For example, challengeTakePart is slot 42, so the
        // constructor reads bindings[42] as a Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltemex.R.id.containerActiveChallenge, 1);
        sViewsWithIds.put(com.caltemex.R.id.appbarChallenge, 2);
        sViewsWithIds.put(com.caltemex.R.id.collapsingChallenge, 3);
        sViewsWithIds.put(com.caltemex.R.id.rlChallengeHeader, 4);
        sViewsWithIds.put(com.caltemex.R.id.ivChallengeHeader, 5);
        sViewsWithIds.put(com.caltemex.R.id.vOverShadow, 6);
        sViewsWithIds.put(com.caltemex.R.id.imgCurvedTopSimpleText, 7);
        sViewsWithIds.put(com.caltemex.R.id.tbChallengeDetailToolbar, 8);
        sViewsWithIds.put(com.caltemex.R.id.fabShareUnique, 9);
        sViewsWithIds.put(com.caltemex.R.id.scrViewChallengeDetail, 10);
        sViewsWithIds.put(com.caltemex.R.id.rlChallengeGlobalContent, 11);
        sViewsWithIds.put(com.caltemex.R.id.lyChallengeTittle, 12);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengeTitle, 13);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengeSubTitle, 14);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengeExpireDateAndCategory, 15);
        sViewsWithIds.put(com.caltemex.R.id.lyChallengeDesc, 16);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengeDescTitle, 17);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengeDescText, 18);
        sViewsWithIds.put(com.caltemex.R.id.rlImagePrize, 19);
        sViewsWithIds.put(com.caltemex.R.id.llChallengeImage, 20);
        sViewsWithIds.put(com.caltemex.R.id.clChallengeImage, 21);
        sViewsWithIds.put(com.caltemex.R.id.imgChallengePicture, 22);
        sViewsWithIds.put(com.caltemex.R.id.rvChallengeImages, 23);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengePicture, 24);
        sViewsWithIds.put(com.caltemex.R.id.llChallengePrize, 25);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengePrizeTitle, 26);
        sViewsWithIds.put(com.caltemex.R.id.llChallengeUniquePrize, 27);
        sViewsWithIds.put(com.caltemex.R.id.imgChallengePrizeCont, 28);
        sViewsWithIds.put(com.caltemex.R.id.imgChallengePrize, 29);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengePrizeTitleText, 30);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengePrizeText, 31);
        sViewsWithIds.put(com.caltemex.R.id.llChallengePrizes, 32);
        sViewsWithIds.put(com.caltemex.R.id.rvChallengePrizes, 33);
        sViewsWithIds.put(com.caltemex.R.id.vSeparatorPrizeImage, 34);
        sViewsWithIds.put(com.caltemex.R.id.lyChallengeConditionsContent, 35);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengeConditionsTitle, 36);
        sViewsWithIds.put(com.caltemex.R.id.tvChallengeConditions, 37);
        sViewsWithIds.put(com.caltemex.R.id.llRelatedChallenges, 38);
        sViewsWithIds.put(com.caltemex.R.id.vSeparatorOtras, 39);
        sViewsWithIds.put(com.caltemex.R.id.fmRelatedChallenges, 40);
        sViewsWithIds.put(com.caltemex.R.id.flBtonChallenge, 41);
        sViewsWithIds.put(com.caltemex.R.id.challengeTakePart, 42);
        sViewsWithIds.put(com.caltemex.R.id.llPrizeDetail, 43);
    }

    public FragmentChallengeActiveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is one slot per id in the table (43) plus slot 0 for the root; a smaller number would
        // leave the highest ids without a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentChallengeActiveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields means no observable is tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.Button) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (net.cyritro.libuniversiacore.AspectRatioRelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[34]
            );
        // Clears the plain tag on the root, which inflation used to identify the layout.
        this.rlGlobalChallengeLayout.setTag(null);
        // Stores this binding on the root so it can later be fetched from that view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; any id is accepted and true is returned without storing the
        // value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Cleared under the lock so a concurrent invalidateAll is not lost; no view is written
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, any change notification is ignored and no rebind follows.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
