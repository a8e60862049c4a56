/*
 * Binds the video row layout to its views. The public constructor walks the inflated view tree
 * once and stores the root and the five id-tagged views in a six-slot array. The private
 * constructor then hands those slots to the parent binding's fields. The single dirty flag that
 * invalidateAll sets is what hasPendingBindings reports and what executeBindings clears. No
 * variables are declared, so a rebind writes nothing to the views.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class ItemYoutubeListVideoBindingImpl extends ItemYoutubeListVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The number is the slot mapBindings fills, so videoThumbnail lands in slot 1, which the
        // constructor passes as the fourth view argument.
        sViewsWithIds.put(R.id.videoThumbnail, 1);
        sViewsWithIds.put(R.id.channelImage, 2);
        sViewsWithIds.put(R.id.videoTitle, 3);
        sViewsWithIds.put(R.id.videoChannel, 4);
        sViewsWithIds.put(R.id.videoPublishedAt, 5);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemYoutubeListVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 holds the root and the others hold one entry each from sViewsWithIds,
        // so the count must exceed the largest index registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemYoutubeListVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root's marker tag is cleared before setRootTag stores this binding on the root,
        // which lets a later bind on the same view find it.
        this.youtubeItem.setTag(null);
        setRootTag(root);
        // listeners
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
