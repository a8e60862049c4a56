/*
 * Exposes the single view of the dir_item_list_progress_layout layout, a Lottie animation view
 * named imgLoader, and provides static inflate and bind entry points. Overloads without a
 * component argument pass DataBindingUtil's default component on to the ones that take it, and
 * those inflate through inflateInternal with this layout id. bind wraps a view that is already
 * inflated. The binding declares no variables, so anything done to the animation goes through
 * imgLoader directly.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.cyritro.dyndirectory.R;

public abstract class DirItemListProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView imgLoader;

  /**
   * Only the animation view is passed in; the subclass keeps the root layout privately.
   */
  protected DirItemListProgressLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView imgLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoader = imgLoader;
  }

  @NonNull
  public static DirItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only supplies layout params, and the caller adds the view to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirItemListProgressLayoutBinding>inflateInternal(inflater, R.layout.dir_item_list_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DirItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirItemListProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root is detached and gets no parent layout params.
    return ViewDataBinding.<DirItemListProgressLayoutBinding>inflateInternal(inflater, R.layout.dir_item_list_progress_layout, null, false, component);
  }

  public static DirItemListProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirItemListProgressLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view of this layout, then casts it to this type.
    return (DirItemListProgressLayoutBinding)bind(component, view, R.layout.dir_item_list_progress_layout);
  }
}
