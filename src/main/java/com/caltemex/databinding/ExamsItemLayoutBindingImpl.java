/*
 * Concrete binding for the exam item layout. A static table gives each of the 22 views with ids a
 * slot from 1 to 22, the root card takes slot 0, and mapBindings fills a 23-element array from the
 * inflated tree in one walk. The private constructor casts each slot to its field type and passes
 * them up in the parent's parameter order. With no variables and no observed fields, the dirty
 * flag holds a single refresh bit, which invalidateAll sets and executeBindings clears without
 * updating any view.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ExamsItemLayoutBindingImpl extends ExamsItemLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has no include tags, so the include table is null.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlTopContent, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvDate, 3);
    sViewsWithIds.put(R.id.tvHour, 4);
    sViewsWithIds.put(R.id.rlShowMore, 5);
    sViewsWithIds.put(R.id.tvMas, 6);
    sViewsWithIds.put(R.id.ivArrow, 7);
    sViewsWithIds.put(R.id.lyDetails, 8);
    sViewsWithIds.put(R.id.vSeparator, 9);
    sViewsWithIds.put(R.id.lyBottomContent, 10);
    sViewsWithIds.put(R.id.lyExamType, 11);
    sViewsWithIds.put(R.id.ivImageExamType, 12);
    sViewsWithIds.put(R.id.tvExamType, 13);
    sViewsWithIds.put(R.id.lyClassRooms, 14);
    sViewsWithIds.put(R.id.ivImageClassRooms, 15);
    sViewsWithIds.put(R.id.tvClassRooms, 16);
    sViewsWithIds.put(R.id.lyGroups, 17);
    sViewsWithIds.put(R.id.ivImageGroup, 18);
    sViewsWithIds.put(R.id.tvGroup, 19);
    sViewsWithIds.put(R.id.lyObservations, 20);
    sViewsWithIds.put(R.id.ivImageObservations, 21);
    sViewsWithIds.put(R.id.tvObservations, 22);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public ExamsItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: the 22 views with ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ExamsItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, so onFieldChange never receives a slot to
    // report.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.ImageView) bindings[21]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.RelativeLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.RelativeLayout) bindings[11]
      , (android.widget.RelativeLayout) bindings[17]
      , (android.widget.RelativeLayout) bindings[20]
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[2]
      , (android.view.View) bindings[9]
      );
    // The root card has no entry in the id table and no public field, so it is kept here from slot
    // 0.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the layout tag that mapBindings read, before setRootTag stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the refresh bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and stands for a full refresh.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The result is true only while the refresh bit from invalidateAll has not yet been
        // cleared by executeBindings.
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
    // No observable fields are registered, so no change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are read and cleared under the lock, and since no view depends on them, the pass
        // only resets this state.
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
