/*
 * Resolves the views of item_contact_item and passes them to ItemContactItemBinding. mapBindings
 * fills a ten-slot array, with the root in slot 0 and other views placed by a static id table. The
 * root doubles as the itemContactItemCont field, so no separate root field is kept. With no
 * variables or observed fields, the dirty flag only marks the first pass as pending until
 * executeBindings clears it.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ItemContactItemBindingImpl extends ItemContactItemBinding {

  /**
   * Null, so mapBindings builds no nested bindings for included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The table starts at 1 because slot 0 is taken by the root, which also has the id used for
    // itemContactItemCont.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlContactItem, 1);
    sViewsWithIds.put(R.id.llContactHeader, 2);
    sViewsWithIds.put(R.id.flTagContainer, 3);
    sViewsWithIds.put(R.id.imgContacItemList, 4);
    sViewsWithIds.put(R.id.posContactItemList, 5);
    sViewsWithIds.put(R.id.itemName, 6);
    sViewsWithIds.put(R.id.itemAddress, 7);
    sViewsWithIds.put(R.id.itemMail, 8);
    sViewsWithIds.put(R.id.itemPhone, 9);
  }

  public ItemContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root plus nine table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemContactItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots come from the table, not parameter order. For example, itemAddress is third but reads
    // bindings[7], and itemContactItemCont reads the root in slot 0.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        );
    // Clears the root's layout tag through its field, then setRootTag records this binding on the
    // root for later lookup.
    this.itemContactItemCont.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the binding starts out pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit marks the pending pass, since there are no variables.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings zeroes the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing, because no variable fields exist.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock is the whole pass; no views are updated.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is zero, so no change can be reported.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
