/*
 * Builds the promotion-detail binding. The library walks the view tree once and puts each view
 * with an id into a 28-slot array, at the index given by a static id table. Those slots are then
 * cast and handed to the parent constructor. The layout has no variables or observable fields, so
 * the dirty flag only records that a rebind is pending, and executeBindings clears it without
 * touching any view.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class ActivityPromotionDetailBindingImpl extends ActivityPromotionDetailBinding {

    /**
     * Null: there are no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slot 0 is kept for the root,
     * so the ids take slots 1 to 27.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrViewPromotionsDetail, 1);
        sViewsWithIds.put(R.id.rlPromoGlobalContent, 2);
        sViewsWithIds.put(R.id.rlPromoHeader, 3);
        sViewsWithIds.put(R.id.ivPromoHeader, 4);
        sViewsWithIds.put(R.id.vOverShadow, 5);
        sViewsWithIds.put(R.id.lyChallengeTittle, 6);
        sViewsWithIds.put(R.id.icPromo, 7);
        sViewsWithIds.put(R.id.tvDaysLeft, 8);
        sViewsWithIds.put(R.id.tvPromoTitle, 9);
        sViewsWithIds.put(R.id.tvPromoSubTitle, 10);
        sViewsWithIds.put(R.id.tvDateFromTo, 11);
        sViewsWithIds.put(R.id.lyCatsTitle, 12);
        sViewsWithIds.put(R.id.rlPromoDescription, 13);
        sViewsWithIds.put(R.id.lyPromoDescriptionContent, 14);
        sViewsWithIds.put(R.id.tvPromoDescTitle, 15);
        sViewsWithIds.put(R.id.tvPromoDescText, 16);
        sViewsWithIds.put(R.id.lyPromoConditionsContent, 17);
        sViewsWithIds.put(R.id.vSeparatorPrizeImage, 18);
        sViewsWithIds.put(R.id.tvPromoConditionsTitle, 19);
        sViewsWithIds.put(R.id.tvPromoConditionsText, 20);
        sViewsWithIds.put(R.id.vSeparatorOtras, 21);
        sViewsWithIds.put(R.id.frameOtrasVentajasRelacionadas, 22);
        sViewsWithIds.put(R.id.tbPromoDetailToolbar, 23);
        sViewsWithIds.put(R.id.fabShareUnique, 24);
        sViewsWithIds.put(R.id.rlBtonsPromo, 25);
        sViewsWithIds.put(R.id.btnPromoFirst, 26);
        sViewsWithIds.put(R.id.btnPromoSecond, 27);
    }

    public ActivityPromotionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the 27 mapped ids plus the root slot. Adding an id to the table means raising this
        // count and extending the cast list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityPromotionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the static table: btnPromoFirst is put at 26 above and read here
        // from bindings[26]. The 0 is the local field count, since no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (net.cyritro.libuniversiacore.AspectRatioRelativeLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[18]
            );
        // Clears the tag the root carried while it was mapped. setRootTag then records this
        // binding on the root, so a later bind on the same view can find it.
        this.promotionContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all ones, replacing that value with a single
        // pending rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock so it cannot interleave with executeBindings reading and clearing
        // the flag; requestRebind then schedules that pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until executeBindings resets the flag to 0.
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
        // No observable fields are registered, so no field change ever requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flag under the lock, which makes hasPendingBindings return false;
        // no view is updated here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
