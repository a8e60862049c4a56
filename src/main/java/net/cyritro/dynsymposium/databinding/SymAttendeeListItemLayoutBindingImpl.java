/*
 * Concrete attendee row binding that shows attendee.name in the row's TextView. setAttendee, or
 * setVariable with BR.attendee, stores the object, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 for a full refresh. executeBindings takes and clears the flags under
 * the lock, then writes the name whenever either bit was set. sViewsWithIds is null because no
 * view is reached by id; the two views sit at fixed slots in the bindings array.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.cyritro.dynsymposium.R;

public class SymAttendeeListItemLayoutBindingImpl extends SymAttendeeListItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SymAttendeeListItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A two-slot array: the root LinearLayout at 0 and the TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SymAttendeeListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Both views have their tags cleared before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full refresh rewrites the text even if no
                // attendee was ever set.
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
        // Only BR.attendee is accepted. For any other id the method returns false, which tells the
        // caller that the variable is not part of this layout. A value of the wrong type fails at
        // the cast.
        if (net.cyritro.dynsymposium.BR.attendee == variableId) {
            setAttendee((net.cyritro.dynsymposium.global.models.SymAttendee) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttendee(@Nullable net.cyritro.dynsymposium.global.models.SymAttendee Attendee) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // value.
        this.mAttendee = Attendee;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets property-change listeners of this binding learn that attendee changed.
        notifyPropertyChanged(net.cyritro.dynsymposium.BR.attendee);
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
        net.cyritro.dynsymposium.global.models.SymAttendee attendee = mAttendee;
        java.lang.String value0 = null;

        // The mask covers both bits. Example: after setAttendee alone, flags is 0x1, and 0x1 & 0x3
        // = 1, so the text is set; with flags 0 the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null attendee leaves value0 null, so the TextView is given no text.
            if (attendee != null) {
                value0 = attendee.name;
            }
            // The adapter compares against the current text and skips setText when the content is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, value0);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attendee
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
