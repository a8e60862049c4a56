/*
 * Concrete binding for the events widget layout. A static table maps each view with an id, plus
 * the included loader layout, to a slot in a six-element array, which mapBindings fills from the
 * inflated tree before any field is set. The layout declares no variables, so its dirty flags only
 * mark a full refresh or a change reported by the loader. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the loader binding, so the two are
 * handled as one unit.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.caltemex.R;

public class EventsWidgetLayoutBindingImpl extends EventsWidgetLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: slot 0 is the root RelativeLayout, slot 1 is the included loader, and slots 2 to
    // 5 are the views with ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include sits directly under slot 0, the root, and its binding goes into slot 1, which
    // matches the cast applied to bindings[1] below.
    sIncludes.setIncludes(0, 
        new String[] {"frame_not_found_loader"},
        new int[] {1},
        new int[] {com.caltemex.R.layout.frame_not_found_loader});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lyTopTextsPannel, 2);
    sViewsWithIds.put(R.id.txtWidgetTitle, 3);
    sViewsWithIds.put(R.id.txtWidgetSeeAllEvents, 4);
    sViewsWithIds.put(R.id.rvEvents, 5);
  }

  public EventsWidgetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and places each view at the index given by the two tables,
    // so these lookups happen only at construction.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private EventsWidgetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the included loader binding, which
    // onFieldChange reads back as localFieldId 0.
    super(bindingComponent, root, 1
      , (com.caltemex.databinding.FrameNotFoundLoaderBinding) bindings[1]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.RelativeLayout) bindings[0]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    // Clears the plain tag that mapBindings read from the root, and setRootTag then records this
    // binding on the root so that bind can find it again.
    this.rlEventsWidget.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit, and 0x1 is set only by onFrameEventsLoaderChanged.
        mDirtyFlags = 0x2L;
    }
    // Forces a full rebind of the included loader together with this layout.
    frameEventsLoader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The result is true when either this binding's flags or the loader's pending state is
        // set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (frameEventsLoader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the included binding, so both share one lifecycle.
    frameEventsLoader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFrameEventsLoaderChanged((com.caltemex.databinding.FrameNotFoundLoaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onFrameEventsLoaderChanged(com.caltemex.databinding.FrameNotFoundLoaderBinding FrameEventsLoader, int fieldId) {
    switch (fieldId) {
      // Field id 0 stands for a change to the whole object, and any other field id returns false,
      // so no rebind follows.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits and causes another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
    executeBindingsOn(frameEventsLoader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): frameEventsLoader
      flag 1 (0x2L): null
    flag mapping end*/
}
