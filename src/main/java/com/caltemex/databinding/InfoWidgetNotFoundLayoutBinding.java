/*
 * Gives typed access to the seven id-named views of info_widget_not_found_layout through final
 * fields. A new tree can be inflated from the layout, or an existing tree can be wrapped with
 * bind. Each non-deprecated overload adds the default binding component and forwards to a
 * deprecated twin that takes the component explicitly. InfoWidgetNotFoundLayoutBindingImpl finds
 * the views and calls the constructor below.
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

public abstract class InfoWidgetNotFoundLayoutBinding extends ViewDataBinding {
  /**
   * Unlike InfoNotFoundLayoutBinding, there is no connection icon field, and the error container
   * is named rlError.
   */
  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout lltapToRetry;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final TextView tvSubitleNoConnection;

  @NonNull
  public final TextView tvTitleNoConnection;

  @NonNull
  public final TextView tvTitleNoData;

  /**
   * Seven views arrive in alphabetical order after the base-class arguments; the constructor only
   * stores them, and each field keeps that view for the binding's lifetime.
   */
  protected InfoWidgetNotFoundLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNoData, LinearLayout lltapToRetry, RelativeLayout rlError,
      RelativeLayout rlNoData, TextView tvSubitleNoConnection, TextView tvTitleNoConnection,
      TextView tvTitleNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.lltapToRetry = lltapToRetry;
    this.rlError = rlError;
    this.rlNoData = rlNoData;
    this.tvSubitleNoConnection = tvSubitleNoConnection;
    this.tvTitleNoConnection = tvTitleNoConnection;
    this.tvTitleNoData = tvTitleNoData;
  }

  @NonNull
  public static InfoWidgetNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the top view and the
    // caller adds the tree itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoWidgetNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.info_widget_not_found_layout, so each one yields
    // this layout's views.
    return ViewDataBinding.<InfoWidgetNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_widget_not_found_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InfoWidgetNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoWidgetNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag are what make the one-argument inflate produce an unattached
    // tree.
    return ViewDataBinding.<InfoWidgetNotFoundLayoutBinding>inflateInternal(inflater, R.layout.info_widget_not_found_layout, null, false, component);
  }

  @NonNull
  public static InfoWidgetNotFoundLayoutBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from info_widget_not_found_layout instead of creating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoWidgetNotFoundLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to build, and the cast narrows its result to
    // this type.
    return (InfoWidgetNotFoundLayoutBinding)bind(component, view, R.layout.info_widget_not_found_layout);
  }
}
