/*
 * Finds the views of info_not_found_layout and hands them to the parent binding's fields. The
 * constructor walks the tree once, filling an array whose slots are fixed by a static id table.
 * The layout has no variables and no observed fields, so the dirty flag only records whether the
 * first binding pass is still pending, and executeBindings just clears it.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class InfoNotFoundLayoutBindingImpl extends InfoNotFoundLayoutBinding {

  /**
   * Null because the layout includes no other layouts, so mapBindings creates no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 holds the root, which is why the
    // numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlNoConnection, 1);
    sViewsWithIds.put(R.id.ivNotConnection, 2);
    sViewsWithIds.put(R.id.tvTitleNoConnection, 3);
    sViewsWithIds.put(R.id.lltapToRetry, 4);
    sViewsWithIds.put(R.id.tvSubitleNoConnection, 5);
    sViewsWithIds.put(R.id.rlNoData, 6);
    sViewsWithIds.put(R.id.ivNoData, 7);
    sViewsWithIds.put(R.id.tvTitleNoData, 8);
  }

  @NonNull
  private final RelativeLayout rootView;

  public InfoNotFoundLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus the eight ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private InfoNotFoundLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The id table picks each slot, not the parameter position. For example, ivNoData is the first
    // view argument but reads bindings[7], because R.id.ivNoData was put at 7.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        );
    // The cast assumes the layout's root is a RelativeLayout.
    this.rootView = (RelativeLayout) bindings[0];
    // Clears the tag the root carries from the layout; setRootTag then records this binding on the
    // root so later lookups find it.
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, so a first executeBindings follows
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag set, since there are no variables to give their own bits.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from construction until executeBindings sets the flags back to zero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This class has no variable fields, so nothing is stored and the method returns true for any
    // id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags under the same lock that invalidateAll writes under; no view
    // properties are set afterwards.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields, no observed object is registered, so the method reports no change.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
