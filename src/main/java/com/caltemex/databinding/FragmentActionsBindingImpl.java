/*
 * Concrete binding for the actions layout. The static table gives the 18 views with ids slots 1 to
 * 18, and mapBindings fills a 19-element array with the root RelativeLayout in slot 0. The private
 * constructor casts each slot to the type the parent expects, passes them in the parent's
 * alphabetical order, then stores the root and schedules a first pass. There are no variables or
 * observed fields, so the single dirty bit only records that a refresh was requested, and
 * executeBindings clears it without touching any view.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class FragmentActionsBindingImpl extends FragmentActionsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has no include tags, so the include table is null.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blurLayout, 1);
    sViewsWithIds.put(R.id.rlActionsContainer, 2);
    sViewsWithIds.put(R.id.llAction1, 3);
    sViewsWithIds.put(R.id.imgButtonAction1, 4);
    sViewsWithIds.put(R.id.tvAction1, 5);
    sViewsWithIds.put(R.id.llAction2, 6);
    sViewsWithIds.put(R.id.imgButtonAction2, 7);
    sViewsWithIds.put(R.id.tvAction2, 8);
    sViewsWithIds.put(R.id.llAction3, 9);
    sViewsWithIds.put(R.id.imgButtonAction3, 10);
    sViewsWithIds.put(R.id.tvAction3, 11);
    sViewsWithIds.put(R.id.llAction4, 12);
    sViewsWithIds.put(R.id.imgButtonAction4, 13);
    sViewsWithIds.put(R.id.tvAction4, 14);
    sViewsWithIds.put(R.id.llAction5, 15);
    sViewsWithIds.put(R.id.imgButtonAction5, 16);
    sViewsWithIds.put(R.id.tvAction5, 17);
    sViewsWithIds.put(R.id.imgCloseActions, 18);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the 18 views with ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private FragmentActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match the table above, for example bindings[4] is imgButtonAction1 and
    // bindings[18] is imgCloseActions, or the casts fail.
    super(bindingComponent, root, 0
      , (io.alterac.blurkit.BlurLayout) bindings[1]
      , (android.widget.ImageButton) bindings[4]
      , (android.widget.ImageButton) bindings[7]
      , (android.widget.ImageButton) bindings[10]
      , (android.widget.ImageButton) bindings[13]
      , (android.widget.ImageButton) bindings[16]
      , (android.widget.ImageButton) bindings[18]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[17]
      );
    // The root has no id entry and no public field, so it is kept privately from slot 0.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag that mapBindings read, before setRootTag records this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and marks a full refresh.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The result is true only between invalidateAll and the next executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are read and cleared under the lock, and since no view depends on them, the pass
        // only resets state.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
