/*
 * Concrete binding for the filiation block. It resolves the root RelativeLayout, the description
 * and the RecyclerView in one mapBindings pass. It holds no variables, so a rebind only clears its
 * flag. The constructor ends with invalidateAll, which schedules the first, empty, rebind.
 */
package net.cyritro.dyndirectory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dyndirectory.R;

public class DirItemDirectoryListFiliationBindingImpl extends DirItemDirectoryListFiliationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvFiliationDescription, 1);
    // Slot 0 is taken by the root, so the description gets slot 1 and the list gets slot 2.
    sViewsWithIds.put(R.id.rvFiliationItemList, 2);
  }
  /**
   * Keeps the root RelativeLayout, which has no field in the base class.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DirItemDirectoryListFiliationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DirItemDirectoryListFiliationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The RecyclerView comes from slot 2 and the TextView from slot 1, following the parameter
    // order of the base constructor rather than the slot order.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Any id is reported as accepted, and nothing is stored.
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
      // Takes and zeroes the flags under the lock, so a rebind requested during this pass is
      // recorded for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
