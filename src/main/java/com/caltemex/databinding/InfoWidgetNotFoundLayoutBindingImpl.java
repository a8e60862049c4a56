/*
 * Supplies the concrete constructor and bookkeeping for InfoWidgetNotFoundLayoutBinding. A static
 * table assigns each id-named view a slot, and mapBindings fills those slots from the inflated
 * tree, with slot 0 holding the root. Nothing is bound from data, so the dirty flag goes from
 * pending to clear in one executeBindings call.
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

public class InfoWidgetNotFoundLayoutBindingImpl extends InfoWidgetNotFoundLayoutBinding {

  /**
   * No included layouts, so no nested bindings are created.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers start at 1 because slot 0 is the root. The table has seven entries, which gives
    // eight slots in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlError, 1);
    sViewsWithIds.put(R.id.tvTitleNoConnection, 2);
    sViewsWithIds.put(R.id.lltapToRetry, 3);
    sViewsWithIds.put(R.id.tvSubitleNoConnection, 4);
    sViewsWithIds.put(R.id.rlNoData, 5);
    sViewsWithIds.put(R.id.ivNoData, 6);
    sViewsWithIds.put(R.id.tvTitleNoData, 7);
  }

  @NonNull
  private final RelativeLayout rootView;

  public InfoWidgetNotFoundLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 8 here must cover the root plus the seven table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private InfoWidgetNotFoundLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's alphabetical order and read slots from the table. For example,
    // rlError is third but takes bindings[1].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        );
    // The root is cast to RelativeLayout and kept apart from the field views.
    this.rootView = (RelativeLayout) bindings[0];
    // Clears the layout-time tag before setRootTag stores this binding on the root.
    this.rootView.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so hasPendingBindings reports true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, since there are no variables.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing anything, because there are no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock is the whole pass; no views change.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (the local field count is 0), so there is never a change to report.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
