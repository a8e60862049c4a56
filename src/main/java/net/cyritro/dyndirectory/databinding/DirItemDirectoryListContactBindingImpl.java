/*
 * Concrete binding for the contact row. It locates its three views once, stores them in the
 * base-class fields, and holds no variables, so each rebind only clears the dirty flag.
 * Construction runs mapBindings, then the private constructor, then invalidateAll, which queues
 * the first rebind.
 */
package net.cyritro.dyndirectory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dyndirectory.R;

public class DirItemDirectoryListContactBindingImpl extends DirItemDirectoryListContactBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array. Slot 0 is reserved for the root, so
    // tvContactName goes to slot 1 and tvContactFiliation to slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvContactName, 1);
    sViewsWithIds.put(R.id.tvContactFiliation, 2);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public DirItemDirectoryListContactBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the array size: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DirItemDirectoryListContactBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots must match sViewsWithIds. Slot 2 is the filiation view and slot 1 the name view,
    // which is the reverse of the parameter order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.directoryContactContainer.setTag(null);
    // Attaches this binding to the root view so DataBindingUtil can find it again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses, and it stands for a full rebind.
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
    // Nothing is stored: every id is reported as set and otherwise ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the same lock invalidateAll uses, so a concurrent
      // invalidate sets the flag again afterwards instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
