/*
 * Gives typed access to the views of the info_not_found_layout resource, with one final field for
 * each view that the layout names by id. The inflate methods build a new view tree from that
 * layout, and bind wraps a tree that already exists. Each public overload supplies the default
 * binding component and forwards to the deprecated variant that takes the component explicitly.
 * InfoNotFoundLayoutBindingImpl looks each view up and passes it to the constructor here.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class InfoNotFoundLayoutBinding extends ViewDataBinding {
  /**
   * The eight view fields are set once in the constructor and never reassigned, so a binding
   * always refers to the views of the single tree it was created for.
   */
  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivNotConnection;

  @NonNull
  public final LinearLayout lltapToRetry;

  @NonNull
  public final RelativeLayout rlNoConnection;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final TextView tvSubitleNoConnection;

  @NonNull
  public final TextView tvTitleNoConnection;

  @NonNull
  public final TextView tvTitleNoData;

  /**
   * The parameters come in alphabetical order, not layout order, so a subclass must match each
   * view to its parameter by type and name; _localFieldCount is passed straight to the base class.
   */
  protected InfoNotFoundLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoData, ImageView ivNotConnection, LinearLayout lltapToRetry,
      RelativeLayout rlNoConnection, RelativeLayout rlNoData, TextView tvSubitleNoConnection,
      TextView tvTitleNoConnection, TextView tvTitleNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.ivNotConnection = ivNotConnection;
    this.lltapToRetry = lltapToRetry;
    this.rlNoConnection = rlNoConnection;
    this.rlNoData = rlNoData;
    this.tvSubitleNoConnection = tvSubitleNoConnection;
    this.tvTitleNoConnection = tvTitleNoConnection;
    this.tvTitleNoData = tvTitleNoData;
  }

  @NonNull
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new tree is added to root only when attachToRoot is true; a non-null root still supplies
    // layout parameters for the top view when it is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call, so all of them inflate
    // R.layout.info_not_found_layout.
    return ViewDataBinding.<InfoNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_not_found_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller gets a detached tree and must add it to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag match the detached behaviour described for the
    // one-argument overload.
    return ViewDataBinding.<InfoNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_not_found_layout, null, false, component);
  }

  @NonNull
  public static InfoNotFoundLayoutBinding bind(@NonNull View view) {
    // Use this when the view tree already exists, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoNotFoundLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout's id, and the cast narrows its result to this type.
    return (InfoNotFoundLayoutBinding)bind(component, view, R.layout.info_not_found_layout);
  }
}
