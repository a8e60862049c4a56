/*
 * Resolves the views of item_full_text and sizes its icon from the bindable WidgetSize.
 * mapBindings fills four slots once. sViewsWithIds places testView at 2 and itemTitle at 3, while
 * the root CardView at 0 and the icon at 1 are found through their layout tags. setSize sets flag
 * 0x1 and invalidateAll sets 0x2. The next executeBindings sees either bit and applies one dimen
 * value to both the icon's width and height.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class ItemFullTextBindingImpl extends ItemFullTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the icon, is absent here because it is located by its binding tag rather than by
        // id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.testView, 2);
        sViewsWithIds.put(R.id.itemTitle, 3);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemFullTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 4 covers slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFullTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: icon, title, root, then testView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.itemView.setTag(null);
        // Lookup tags are cleared on the two tagged views before setRootTag records this binding
        // on the root.
        this.itemFullTextIcon.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set; executeBindings's 0x3 mask still catches it and
                // resizes the icon.
                mDirtyFlags = 0x2L;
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
        // Any other id makes this return false; a value that is not a WidgetSize throws at the
        // cast.
        if (com.caltemex.BR.size == variableId) {
            setSize((com.caltemex.features.dashboard.activities.widgets.WidgetSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSize(@Nullable com.caltemex.features.dashboard.activities.widgets.WidgetSize Size) {
        this.mSize = Size;
        synchronized(this) {
            // OR keeps a pending 0x2 bit while marking the size as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.caltemex.BR.size);
        // The rebind is only requested here; executeBindings runs later and reads mSize then.
        super.requestRebind();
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
        // mSize is read outside the lock, so a setSize between the flag reset and this read is
        // still reflected, and its own flag triggers another pass.
        com.caltemex.features.dashboard.activities.widgets.WidgetSize size = mSize;

        // Example: after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, and with size
        // still null the icon is sized from R.dimen.smallWidget.
        if ((dirtyFlags & 0x3L) != 0) {
            {
                // BIG maps to bigWidget and MEDIUM to mediumWidget; every other value, null
                // included, gives smallWidget, read in pixels.
                float iconSize = this.itemFullTextIcon.getResources().getDimension(size == com.caltemex.features.dashboard.activities.widgets.WidgetSize.BIG ? R.dimen.bigWidget : size == com.caltemex.features.dashboard.activities.widgets.WidgetSize.MEDIUM ? R.dimen.mediumWidget : R.dimen.smallWidget);
                com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.itemFullTextIcon, iconSize);
                com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.itemFullTextIcon, iconSize);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): size
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
