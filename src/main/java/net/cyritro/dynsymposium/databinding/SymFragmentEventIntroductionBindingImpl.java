/*
 * Concrete binding for the event introduction layout. It maps seventeen id-tagged views and the
 * root into one array with a single tree walk, then passes them to the parent in parameter order.
 * A locked one-bit dirty flag tracks whether a rebind is pending. Nothing is observed and no
 * variables exist, so invalidateAll and executeBindings only set and clear that flag. The lock
 * matters because requestRebind runs executeBindings on a later pass.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.cyritro.dynsymposium.R;

public class SymFragmentEventIntroductionBindingImpl extends SymFragmentEventIntroductionBinding {

    /**
     * The layout includes no other layouts, so no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 through 17 hold the ids in layout order and slot 0 the root, so mapBindings is
        // given 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsIntroductionContainer, 1);
        sViewsWithIds.put(R.id.itemEventDuration, 2);
        sViewsWithIds.put(R.id.itemEventLocation, 3);
        sViewsWithIds.put(R.id.tvIntroduction, 4);
        sViewsWithIds.put(R.id.tvWebLink, 5);
        sViewsWithIds.put(R.id.rlLocation, 6);
        sViewsWithIds.put(R.id.mapview, 7);
        sViewsWithIds.put(R.id.ivTransparentMapView, 8);
        sViewsWithIds.put(R.id.rlDates, 9);
        sViewsWithIds.put(R.id.tvDatesTitle, 10);
        sViewsWithIds.put(R.id.rvDatesEvent, 11);
        sViewsWithIds.put(R.id.rlSponsors, 12);
        sViewsWithIds.put(R.id.tvSponsorsTitle, 13);
        sViewsWithIds.put(R.id.rvSponsorsEvent, 14);
        sViewsWithIds.put(R.id.flSignUp, 15);
        sViewsWithIds.put(R.id.vSignUpShape, 16);
        sViewsWithIds.put(R.id.btnSignUp, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SymFragmentEventIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One traversal of root fills all 18 slots, replacing seventeen separate findViewById
        // calls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SymFragmentEventIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not slots: btnSignUp from slot 17 comes first,
        // flSignUp from slot 15 second, and nsIntroductionContainer from slot 1 seventh.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            );
        // Slot 0 is the RelativeLayout root, distinct from the NestedScrollView in slot 1.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's inflation tag; setRootTag then attaches this binding to the root view
        // so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only defined flag, and asks for a rebind instead of running one
                // immediately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has run and reset the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id as handled and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: there are no observed fields, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a flag set during this call
            // from being lost.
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
