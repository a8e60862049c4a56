/*
 * Maps the inflated news-video-detail view tree onto the fields of ActivityNewsVideoDetailBinding
 * and keeps the rebind bookkeeping for it. mapBindings walks the root once into a 20-slot array
 * guided by the static id table. The private constructor casts each slot into the parent
 * constructor, clears the root's tag, stores this binding on the root and requests a first rebind.
 * A single lock-guarded dirty flag links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ActivityNewsVideoDetailBindingImpl extends ActivityNewsVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, only the ids below are resolved.
        sIncludes = null;
        // Nineteen ids take slots 1 to 19, and the root takes slot 0, giving the 20 passed to
        // mapBindings. Compared with the article-detail table, fabPlay takes slot 7, which pushes
        // icShare and every later id up by one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.newDetailAppBar, 1);
        sViewsWithIds.put(R.id.newsItemCollapsingToolbar, 2);
        sViewsWithIds.put(R.id.rlNewHeader, 3);
        sViewsWithIds.put(R.id.newsItemImgHeader, 4);
        sViewsWithIds.put(R.id.imgCurvedToNewDetail, 5);
        sViewsWithIds.put(R.id.newsItemToolbar, 6);
        sViewsWithIds.put(R.id.fabPlay, 7);
        sViewsWithIds.put(R.id.icShare, 8);
        sViewsWithIds.put(R.id.nestedScrollNews, 9);
        sViewsWithIds.put(R.id.llContent, 10);
        sViewsWithIds.put(R.id.newsItemTitle, 11);
        sViewsWithIds.put(R.id.headerContent, 12);
        sViewsWithIds.put(R.id.newsItemAuthor, 13);
        sViewsWithIds.put(R.id.llDateCategory, 14);
        sViewsWithIds.put(R.id.newsItemDate, 15);
        sViewsWithIds.put(R.id.tvCategSeparator, 16);
        sViewsWithIds.put(R.id.newsItemCategory, 17);
        sViewsWithIds.put(R.id.newsItemDescription, 18);
        sViewsWithIds.put(R.id.fmRelatedNews, 19);
    }

    public ActivityNewsVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityNewsVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters, not the slots. fabPlay from slot 7
        // comes first, fmRelatedNews from slot 19 comes second, and the root in slot 0 becomes
        // newsItemFragment, the fifteenth view argument.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (net.cyritro.libuniversiacore.AspectRatioRelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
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
                // One bit stands for the whole layout. requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is checked under the lock that invalidateAll and executeBindings use, so
            // the answer reflects their latest writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, but nothing is stored, because this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passed a count of 0, so
        // this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and zeroed in one locked step, so an invalidation that follows the
            // swap survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
