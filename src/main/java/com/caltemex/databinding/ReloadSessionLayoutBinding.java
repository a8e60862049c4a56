/*
 * Gives typed access to the views of reload_session_layout: an ImageView and three
 * RelativeLayouts, held in public final fields that the constructor fills from a subclass that has
 * already found them in the tree. A caller gets an instance in one of two ways: inflate the layout
 * with one of the static inflate overloads, or attach to a view already inflated from it with
 * bind. The shorter overloads fetch DataBindingUtil's default component and pass it to the longer
 * ones. Those pass the layout id to ViewDataBinding, which creates the concrete binding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ReloadSessionLayoutBinding extends ViewDataBinding {
  /**
   * Each field holds the view whose id matches its name. The fields are final, so they point to
   * the same view for the whole life of the binding.
   */
  @NonNull
  public final ImageView ivLogoUniversity;

  @NonNull
  public final RelativeLayout rlErrorReloading;

  @NonNull
  public final RelativeLayout rlReloadingPannel;

  @NonNull
  public final RelativeLayout rlSessionPannel;

  /**
   * The subclass passes the views in already cast, and this constructor only stores them.
   * _localFieldCount goes straight to ViewDataBinding, and the subclass in this package passes 0.
   */
  protected ReloadSessionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogoUniversity, RelativeLayout rlErrorReloading, RelativeLayout rlReloadingPannel,
      RelativeLayout rlSessionPannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogoUniversity = ivLogoUniversity;
    this.rlErrorReloading = rlErrorReloading;
    this.rlReloadingPannel = rlReloadingPannel;
    this.rlSessionPannel = rlSessionPannel;
  }

  @NonNull
  public static ReloadSessionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReloadSessionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<ReloadSessionLayoutBinding>inflateInternal(inflater, R.layout.reload_session_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReloadSessionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReloadSessionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so no container supplies layout parameters
    // for the root view.
    return ViewDataBinding.<ReloadSessionLayoutBinding>inflateInternal(inflater, R.layout.reload_session_layout, null, false, component);
  }

  public static ReloadSessionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReloadSessionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from reload_session_layout, because the
    // layout id passed here decides which binding class is built.
    return (ReloadSessionLayoutBinding)bind(component, view, R.layout.reload_session_layout);
  }
}
