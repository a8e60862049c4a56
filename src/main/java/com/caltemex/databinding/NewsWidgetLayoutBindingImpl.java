/*
 * Builds the news widget binding by mapping the inflated view tree into an indexed array, and
 * tracks pending rebinds with a bit mask. The constructor maps the views, hands them to the parent
 * constructor, tags the root and calls invalidateAll. invalidateAll marks this binding dirty,
 * invalidates the included loader binding and schedules a rebind. A change reported by the loader
 * sets bit 0 through onFieldChange. executeBindings clears the mask and then runs the loader's own
 * pending bindings. Every read and write of the mask is synchronized on this binding.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.BR;
import com.caltemex.R;

public class NewsWidgetLayoutBindingImpl extends NewsWidgetLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the six slots mapBindings fills: the root at 0, the included loader
        // at 1, and the four views with ids at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits directly under the root, slot 0. Its binding is therefore stored at
        // slot 1 and inflated from R.layout.frame_not_found_loader.
        sIncludes.setIncludes(0, 
            new String[] {"frame_not_found_loader"},
            new int[] {1},
            new int[] {R.layout.frame_not_found_loader});
        // A view found by its android:id lands at the slot given here. For example, the view with
        // id rvNews ends up in bindings[5] and is cast to RecyclerView below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyTopNewsPannel, 2);
        sViewsWithIds.put(R.id.txtWidgetTitleNews, 3);
        sViewsWithIds.put(R.id.txtWidgetSeeAllNews, 4);
        sViewsWithIds.put(R.id.rvNews, 5);
    }

    public NewsWidgetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewsWidgetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for the included loader, which matches case 0 in
        // onFieldChange. rlGlobalNewsContainer comes from slot 0, so it is the root view itself.
        super(bindingComponent, root, 1
            , (FrameNotFoundLoaderBinding) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the layout marker tag that mapBindings used to find this view. setRootTag then
        // attaches this binding to the root under the binding's own tag key.
        this.rlGlobalNewsContainer.setTag(null);
        setRootTag(root);
        // Starting dirty ensures that the first executeBindings pass runs for this binding and for
        // the nested one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full rebind and bit 0 is kept for loader changes. Assigning
                // instead of OR-ing drops earlier bits, which a full rebind covers anyway.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full refresh of this layout also refreshes
        // the included loader.
        fmNotFoundLoader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the loader counts as pending here, because this binding's
        // executeBindings is what pushes it down through executeBindingsOn.
        if (fmNotFoundLoader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included loader observe LiveData with the same lifecycle
        // as its parent.
        fmNotFoundLoader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included loader, exists. Any other id falls through and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeFmNotFoundLoader((FrameNotFoundLoaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFmNotFoundLoader(FrameNotFoundLoaderBinding FmNotFoundLoader, int fieldId) {
        // BR._all signals that the whole nested binding changed. Only then is bit 0 set and true
        // returned, so the base class schedules a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it under the lock means a change that arrives during the
            // rebind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the loader's pending bindings inside this pass instead of waiting for the loader to
        // schedule its own.
        executeBindingsOn(fmNotFoundLoader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fmNotFoundLoader
        flag 1 (0x2L): null
    flag mapping end*/
}
