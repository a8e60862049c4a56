/*
 * Maps the inflated news-detail view tree onto the typed fields of ActivityNewsDetailBinding and
 * runs the rebind bookkeeping for it. mapBindings walks the root once and fills a 19-slot array
 * from the static id table. The private constructor passes those slots, cast to their view types,
 * to the parent constructor, then tags the root and schedules a first rebind. The dirty flag,
 * guarded by the instance lock, is the only mutable state: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings resolves only the ids below.
        sIncludes = null;
        // Eighteen ids fill slots 1 to 18. Slot 0 is the root, which has no entry here, so the
        // count passed to mapBindings is 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.newDetailAppBar, 1);
        sViewsWithIds.put(R.id.newsItemCollapsingToolbar, 2);
        sViewsWithIds.put(R.id.rlPromoHeader, 3);
        sViewsWithIds.put(R.id.newsItemImgHeader, 4);
        sViewsWithIds.put(R.id.imgCurvedToNewDetail, 5);
        sViewsWithIds.put(R.id.newsItemToolbar, 6);
        sViewsWithIds.put(R.id.icShare, 7);
        sViewsWithIds.put(R.id.nestedScrollNews, 8);
        sViewsWithIds.put(R.id.llContent, 9);
        sViewsWithIds.put(R.id.newsItemTitle, 10);
        sViewsWithIds.put(R.id.headerContent, 11);
        sViewsWithIds.put(R.id.newsItemAuthor, 12);
        sViewsWithIds.put(R.id.llDateCategory, 13);
        sViewsWithIds.put(R.id.newsItemDate, 14);
        sViewsWithIds.put(R.id.tvCategSeparator, 15);
        sViewsWithIds.put(R.id.newsItemCategory, 16);
        sViewsWithIds.put(R.id.newsItemDescription, 17);
        sViewsWithIds.put(R.id.fmRelatedNews, 18);
    }

    public ActivityNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot numbers jump about.
        // fmRelatedNews comes first but is read from slot 18. Slot 0, the root, becomes
        // newsItemFragment, the fourteenth view argument.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (net.cyritro.libuniversiacore.AspectRatioRelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        // The root's tag is cleared before setRootTag stores this binding on it, so the view maps
        // back to this binding.
        this.newsItemFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit marks everything stale. requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock its writers use, so a flag set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and nothing is kept, because this binding has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is taken and cleared in one locked step, so an invalidation that arrives
            // after the swap stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
