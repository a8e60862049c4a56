/*
 * Implements the simple-text binding by mapping eight views into slots and passing them to the
 * base constructor. There are no variables or observed fields. The dirty mask only records that an
 * initial pass is pending, and executeBindings merely clears it without touching any view.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public class FragmentSimpleTextBindingImpl extends FragmentSimpleTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so mapBindings gets null for the include table.
        sIncludes = null;
        // Gives the slot number for each view id. Slot 0, the CoordinatorLayout root, is not
        // listed and is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.simpleTextAppBar, 1);
        sViewsWithIds.put(R.id.simpleTextCollapsingToolbar, 2);
        sViewsWithIds.put(R.id.simpleTextImgHeader, 3);
        sViewsWithIds.put(R.id.imgCurvedTopSimpleText, 4);
        sViewsWithIds.put(R.id.tbToolbar, 5);
        sViewsWithIds.put(R.id.simpleTextText, 6);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 7);
    }

    // variables
    private long mDirtyFlags = -1L;

    public FragmentSimpleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count, one more than the highest index 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSimpleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (NotFoundRelativeLayout) bindings[7]
            , (AppBarLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (Toolbar) bindings[5]
            );
        // Clears the root's tag once it has been used to map the view.
        this.simpleTextFragment.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks the pending pass; it is the only bit set here.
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
        // Reading and zeroing the mask is the whole pass, since this layout binds no expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
