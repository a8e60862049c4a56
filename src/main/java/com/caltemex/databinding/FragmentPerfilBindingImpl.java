/*
 * Fills FragmentPerfilBinding for the fragment_perfil layout, which nests an item_full_text
 * include inside a FrameLayout. One scan of the tree produces a ten-slot array: the root, the
 * FrameLayout, the included child binding and seven id'd views. Unlike the sibling bindings, this
 * one observes one local field, the child binding. It forwards invalidation, pending checks,
 * lifecycle owner and execution to that child, and uses two dirty flags: 0x1 for child changes and
 * 0x2 for its own invalidation.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class FragmentPerfilBindingImpl extends FragmentPerfilBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 root, 1 FrameLayout, 2 included binding, 3 to 9 the mapped ids. setIncludes
        // says the view in slot 1 holds one include, tagged item_full_text and built from
        // R.layout.item_full_text, whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"item_full_text"},
            new int[] {2},
            new int[] {R.layout.item_full_text});
        sViewsWithIds = new android.util.SparseIntArray();
        // These indices start at 3 because slots 0 to 2 are taken by the root, the FrameLayout and
        // the include.
        sViewsWithIds.put(R.id.imgPerfil, 3);
        sViewsWithIds.put(R.id.txtPerfilName, 4);
        sViewsWithIds.put(R.id.txtPerfilRol, 5);
        sViewsWithIds.put(R.id.llTuiPerfil, 6);
        sViewsWithIds.put(R.id.rlPerfilNotifications, 7);
        sViewsWithIds.put(R.id.imgBellNotif, 8);
        sViewsWithIds.put(R.id.txtNotifications, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentPerfilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 must equal the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPerfilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding; the calendar button
        // comes from slot 2 as an ItemFullTextBinding.
        super(bindingComponent, root, 1
            , (com.caltemex.databinding.ItemFullTextBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Both plain layouts have their tags cleared after mapping, before setRootTag attaches
        // this binding to root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2, the flag of this binding itself, is set. The child's 0x1 flag is not
                // set here because the child is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        // The child must be invalidated too; otherwise a full invalidation would leave the
        // include's views stale.
        btnMyCalendar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for the whole layout, so callers flushing
        // bindings also flush the child.
        if (btnMyCalendar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, as the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout's lifecycle-aware observation follows
        // this fragment's owner.
        btnMyCalendar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the included btnMyCalendar binding; no other index is registered.
            case 0 :
                return onChangeBtnMyCalendar((com.caltemex.databinding.ItemFullTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBtnMyCalendar(com.caltemex.databinding.ItemFullTextBinding BtnMyCalendar, int fieldId) {
        // Only the catch-all BR._all id marks 0x1 and returns true, which lets the base class
        // request a rebind. For example, a specific field id returns false and nothing is
        // rescheduled.
        if (fieldId == com.caltemex.BR._all) {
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
            // The flags are taken and zeroed under the lock so concurrent invalidations are not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The child's bindings run on every pass, whether or not 0x1 was set, which keeps the
        // include in step with this binding.
        executeBindingsOn(btnMyCalendar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnMyCalendar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
