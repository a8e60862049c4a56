/*
 * Binds the item_partial_image layout and sizes its icon from the WidgetSize variable. setSize or
 * invalidateAll sets dirty bits and requests a rebind. executeBindings later takes a snapshot of
 * the bits, clears them, and picks a dimension resource for BIG, for MEDIUM, or for anything else.
 * It applies that dimension as both the width and the height of the icon through BindingViewUtils.
 * Only the size flag and the full-rebind flag are set from outside; the higher bits are set
 * locally while deciding which dimension applies.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ItemPartialImageBindingImpl extends ItemPartialImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without binding expressions are mapped by id. Slot 0 is the card root and
        // slot 1 is the icon; both are missing from this map and are found through their tags,
        // which is why the constructor clears both tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arRelativePartial, 2);
        sViewsWithIds.put(R.id.testView, 3);
        sViewsWithIds.put(R.id.itemPartialImgBg, 4);
        sViewsWithIds.put(R.id.itemTitle, 5);
    }

    public ItemPartialImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the two tagged views plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPartialImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.cyritro.libuniversiacore.AspectRatioRelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the lookup tags on the two tagged views now that they are resolved.
        this.itemPartialImageIcon.setTag(null);
        this.itemViewPartialImg.setTag(null);
        setRootTag(root);
        // Forces a first pass so the icon is sized even if setSize is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It falls inside the 0x3 mask in executeBindings, so
                // the size logic reruns without a new setSize.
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
        // 2 is the property id that setSize also passes to notifyPropertyChanged. Any other id
        // returns false and stores nothing.
        if (2 == variableId) {
            setSize((com.caltemex.features.dashboard.activities.widgets.WidgetSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSize(@Nullable com.caltemex.features.dashboard.activities.widgets.WidgetSize Size) {
        // Stores the value before raising bit 0x1, so the next executeBindings, which reads mSize
        // after taking the same lock, sees the new size.
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 2 are told before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // sizeNumeric stays 0 only when neither 0x1 nor 0x2 was set; in that case the width and
        // height setters below are skipped as well.
        float sizeNumeric = 0f;
        boolean sizeEqualsBIG = false;
        com.caltemex.features.dashboard.activities.widgets.WidgetSize size = mSize;
        boolean sizeEqualsMEDIUM = false;

        // Matches after setSize (0x1) or invalidateAll (0x2). A null size skips equals and leaves
        // sizeEqualsBIG false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (size != null) {
                    sizeEqualsBIG = size.equals(com.caltemex.features.dashboard.activities.widgets.WidgetSize.BIG);
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Records the BIG result: 0x20 when true, 0x10 when false. The MEDIUM branch below
                // runs only on 0x10, so it is evaluated only for sizes other than BIG.
                if(sizeEqualsBIG) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: size MEDIUM gives BIG false, which sets 0x10; MEDIUM is then true, so
        // sizeNumeric becomes the mediumWidget dimension. A null size fails both tests and gets
        // smallWidget.
        if ((dirtyFlags & 0x10L) != 0) {

                if (size != null) {
                    sizeEqualsMEDIUM = size.equals(com.caltemex.features.dashboard.activities.widgets.WidgetSize.MEDIUM);
                }
            if((dirtyFlags & 0x10L) != 0) {
                if(sizeEqualsMEDIUM) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // getDimension returns a float already converted to pixels for the current display
                // metrics.
                sizeNumeric = sizeEqualsMEDIUM ? itemPartialImageIcon.getResources().getDimension(R.dimen.mediumWidget) : itemPartialImageIcon.getResources().getDimension(R.dimen.smallWidget);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // BIG takes bigWidget; otherwise the mediumWidget or smallWidget value chosen
                // above is kept.
                sizeNumeric = sizeEqualsBIG ? itemPartialImageIcon.getResources().getDimension(R.dimen.bigWidget) : sizeNumeric;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Width and height receive the same value, so the icon stays square at every size.
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.itemPartialImageIcon, sizeNumeric);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.itemPartialImageIcon, sizeNumeric);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): size
        flag 1 (0x2L): full rebind
        flag 2 (0x4L): size.equals(MEDIUM) is false
        flag 3 (0x8L): size.equals(MEDIUM) is true
        flag 4 (0x10L): size.equals(BIG) is false
        flag 5 (0x20L): size.equals(BIG) is true
    flag mapping end*/
}
