/*
 * Concrete binding that recolours a filiation item row from darkMode. Two dirty bits drive it:
 * setDarkMode sets 0x1 and invalidateAll sets 0x2. executeBindings tests both through the 0x3
 * mask, and when either is set it recomputes the row background and the text colour from colour
 * resources and applies them. The constructor maps five views, clears the tags on the row and its
 * text, attaches the binding to the root and calls invalidateAll, so the first rebind already
 * applies colours.
 */
package net.cyritro.dyndirectory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.cyritro.dyndirectory.R;

public class DirItemDirectoryListFiliationItemBindingImpl extends DirItemDirectoryListFiliationItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only three views are mapped by id. Slot 0 is the root and slot 1 is the text view, which
    // mapBindings finds through its tag rather than an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llFiliationItem, 2);
    sViewsWithIds.put(R.id.ivFiliationItem, 3);
    sViewsWithIds.put(R.id.separator, 4);
  }

  /**
   * Starts with all bits set, so both the darkMode bit and the full-rebind bit count as dirty
   * before the first pass.
   */
  private long mDirtyFlags = -1L;

  public DirItemDirectoryListFiliationItemBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root, the text view, and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DirItemDirectoryListFiliationItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts must match the slots: the image is slot 3, the inner layout slot 2, the root slot
    // 0, the separator slot 4 and the text slot 1.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[0]
        , (View) bindings[4]
        , (TextView) bindings[1]
        );
    this.rlFiliationItem.setTag(null);
    // Both views carry expressions, so the tags mapBindings used to find them are cleared.
    this.tvFiliationItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. It is kept apart from the darkMode bit 0x1, and both pass
        // the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // 8192000 is the binding variable id of darkMode
    if (8192000 == variableId) {
      // A value that is not a Boolean makes this cast throw ClassCastException.
      setDarkMode((Boolean) variable);
    }
    else {
      // Unknown ids return false, telling the caller that this binding has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDarkMode(@Nullable Boolean DarkMode) {
    this.mDarkMode = DarkMode;
    synchronized(this) {
      // The bit is set under the lock so it cannot be lost while executeBindings is copying and
      // clearing the flags.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered on this binding that the darkMode property changed.
    notifyPropertyChanged(8192000);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once, so a single pass works with one value even if setDarkMode runs
    // during it.
    Boolean darkMode = mDarkMode;
    int darkModeJavaLangIntegerRlFiliationItemAttrColorWhiteInt0RlFiliationItemAndroidColorWhiteInt1RlFiliationItemAttrColorSecondaryVariantInt2RlFiliationItemAndroidColorTransparentInt3 = 0;
    int darkModeViewHolderBindToViewInt0ViewHolderBindToViewInt1 = 0;
    boolean darkModeJavaLangBooleanFalse = false;

    // A darkMode change or a full invalidate triggers recomputation; with neither, the views keep
    // their current colours.
    if ((dirtyFlags & 0x3L) != 0) {
        // safeUnbox turns a null Boolean into false, so an unset darkMode renders with the day
        // colours.
        darkModeJavaLangBooleanFalse = ViewDataBinding.safeUnbox(darkMode);
        if((dirtyFlags & 0x3L) != 0) {
          if(darkModeJavaLangBooleanFalse) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }
    if((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= ((darkModeJavaLangBooleanFalse) ? 0x20L : 0x10L);
    }
        // Example: with darkMode true the background is nightItemBackground and the text is
        // dayItemBackground; with false the two are swapped. Either way, the text takes the colour
        // the background does not.
        darkModeJavaLangIntegerRlFiliationItemAttrColorWhiteInt0RlFiliationItemAndroidColorWhiteInt1RlFiliationItemAttrColorSecondaryVariantInt2RlFiliationItemAndroidColorTransparentInt3 = darkModeJavaLangBooleanFalse ? getColorFromResource(rlFiliationItem, R.color.nightItemBackground) : getColorFromResource(rlFiliationItem, R.color.dayItemBackground);
        darkModeViewHolderBindToViewInt0ViewHolderBindToViewInt1 = darkModeJavaLangBooleanFalse ? getColorFromResource(tvFiliationItem, R.color.dayItemBackground) : getColorFromResource(tvFiliationItem, R.color.nightItemBackground);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The colour int is wrapped in a drawable because setBackground takes a Drawable.
      ViewBindingAdapter.setBackground(this.rlFiliationItem, Converters.convertColorToDrawable(darkModeJavaLangIntegerRlFiliationItemAttrColorWhiteInt0RlFiliationItemAndroidColorWhiteInt1RlFiliationItemAttrColorSecondaryVariantInt2RlFiliationItemAndroidColorTransparentInt3));
      this.tvFiliationItem.setTextColor(darkModeViewHolderBindToViewInt0ViewHolderBindToViewInt1);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
