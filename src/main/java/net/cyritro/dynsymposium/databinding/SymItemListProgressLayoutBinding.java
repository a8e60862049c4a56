/*
 * Declares the typed binding for the sym_item_list_progress_layout layout, exposing its Lottie
 * animation view as listItemLoader, which the protected constructor sets once. The inflate
 * overloads reach ViewDataBinding.inflateInternal with this layout id, and the non-deprecated ones
 * fill in DataBindingUtil's default component. The bind methods wrap a view already inflated from
 * the same layout.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import net.cyritro.dynsymposium.R;

public abstract class SymItemListProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView listItemLoader;

  /**
   * The subclass passes the LottieAnimationView it has already found in the inflated tree.
   */
  protected SymItemListProgressLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView listItemLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemLoader = listItemLoader;
  }

  @NonNull
  public static SymItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; a non-null root with attachToRoot false lends layout
    // params without attaching the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymItemListProgressLayoutBinding>inflateInternal(inflater, R.layout.sym_item_list_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SymItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return the view detached, for the caller to add.
    return ViewDataBinding.<SymItemListProgressLayoutBinding>inflateInternal(inflater, R.layout.sym_item_list_progress_layout, null, false, component);
  }

  public static SymItemListProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymItemListProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have come from sym_item_list_progress_layout.
    return (SymItemListProgressLayoutBinding)bind(component, view, R.layout.sym_item_list_progress_layout);
  }
}
