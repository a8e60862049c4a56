/*
 * Concrete binding for the list's progress row. It resolves the root LinearLayout and the Lottie
 * view in one mapBindings pass. With no variables, every rebind only clears the single dirty flag.
 * The constructor ends in invalidateAll, so one empty rebind is queued at creation.
 */
package net.cyritro.dyndirectory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.cyritro.dyndirectory.R;

public class DirItemListProgressLayoutBindingImpl extends DirItemListProgressLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 belongs to the root, so the animation view takes slot 1.
    sViewsWithIds.put(R.id.imgLoader, 1);
  }
  /**
   * Keeps the root LinearLayout, which has no field in the base class.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DirItemListProgressLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots: the root and the animation view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DirItemListProgressLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used, and it marks a full rebind.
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
    // Every id is reported as set, but nothing is stored.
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
      // Copies and zeroes the flags under the lock, so a concurrent invalidateAll is kept for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
