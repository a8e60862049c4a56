/*
 * Resolves the four views of item_custom_formfield_area into a slot array using a static id table,
 * then passes the three named views to the parent and keeps the root separately. No data is bound,
 * so the dirty flag only records that the first pass has not run yet.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ItemCustomFormfieldAreaBindingImpl extends ItemCustomFormfieldAreaBinding {

  /**
   * Null, meaning the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots start at 1 because slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtItemCustomAreaInputName, 1);
    sViewsWithIds.put(R.id.txtItemCustomAreaInputEdtName, 2);
    sViewsWithIds.put(R.id.imgClearInputName, 3);
  }

  @NonNull
  private final FrameLayout rootView;

  public ItemCustomFormfieldAreaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemCustomFormfieldAreaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The table picks each slot. For example, imgClearInputName is the first argument but reads
    // bindings[3].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (net.cyritro.libuniversiacore.FixedTextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
    // The root is cast to FrameLayout and kept privately, not exposed as a field.
    this.rootView = (FrameLayout) bindings[0];
    // Clears the layout tag, then setRootTag stores this binding on the root.
    this.rootView.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so hasPendingBindings is true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, since there are no variables.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means a pass is still pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variable fields, nothing is stored and every id returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Only the flags are swapped to zero; no views change.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change is ever reported.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
