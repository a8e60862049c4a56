/*
 * Inflates the alert_disclaimer_app layout, or wraps an existing view from it, and returns a
 * binding with twelve public final view fields. These are an ImageView, two Buttons, five
 * TextViews, a LinearLayout, a FrameLayout, a RelativeLayout and a ScrollView. The protected
 * constructor sets each field once, from views the subclass has already found and cast. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which call ViewDataBinding with R.layout.alert_disclaimer_app.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class AlertDisclaimerAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  /**
   * btnDiscAccept and btnDiscNegate share the Button type, so only their constructor position
   * keeps them apart.
   */
  @NonNull
  public final Button btnDiscAccept;

  @NonNull
  public final Button btnDiscNegate;

  /**
   * Five TextView fields follow. Handing the constructor these views in another order still
   * compiles and would silently swap them.
   */
  @NonNull
  public final TextView disclaimerContent;

  @NonNull
  public final TextView disclaimerContentBottom;

  @NonNull
  public final TextView disclaimerTitle;

  @NonNull
  public final TextView disclaimerTitleBottom;

  @NonNull
  public final TextView disclaimerTitleTop;

  @NonNull
  public final LinearLayout frameButtons;

  @NonNull
  public final FrameLayout frameClose;

  @NonNull
  public final RelativeLayout rlDisclaimerBottom;

  @NonNull
  public final ScrollView scrollLogDisc;

  /**
   * Parameters follow the alphabetical field order, not the order of the views in the layout. The
   * subclass lists its slot reads in this same order.
   */
  protected AlertDisclaimerAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button btnDiscAccept, Button btnDiscNegate, TextView disclaimerContent,
      TextView disclaimerContentBottom, TextView disclaimerTitle, TextView disclaimerTitleBottom,
      TextView disclaimerTitleTop, LinearLayout frameButtons, FrameLayout frameClose,
      RelativeLayout rlDisclaimerBottom, ScrollView scrollLogDisc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDiscAccept = btnDiscAccept;
    this.btnDiscNegate = btnDiscNegate;
    this.disclaimerContent = disclaimerContent;
    this.disclaimerContentBottom = disclaimerContentBottom;
    this.disclaimerTitle = disclaimerTitle;
    this.disclaimerTitleBottom = disclaimerTitleBottom;
    this.disclaimerTitleTop = disclaimerTitleTop;
    this.frameButtons = frameButtons;
    this.frameClose = frameClose;
    this.rlDisclaimerBottom = rlDisclaimerBottom;
    this.scrollLogDisc = scrollLogDisc;
  }

  @NonNull
  public static AlertDisclaimerAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDisclaimerAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root parent supplies layout parameters and becomes the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<AlertDisclaimerAppBinding>inflateInternal(inflater, R.layout.alert_disclaimer_app, root, attachToRoot, component);
  }

  @NonNull
  public static AlertDisclaimerAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDisclaimerAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With null and false, the inflated root has no parent.
    return ViewDataBinding.<AlertDisclaimerAppBinding>inflateInternal(inflater, R.layout.alert_disclaimer_app, null, false, component);
  }

  public static AlertDisclaimerAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDisclaimerAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The layout id decides which binding class the base builds
    // for the cast.
    return (AlertDisclaimerAppBinding)bind(component, view, R.layout.alert_disclaimer_app);
  }
}
