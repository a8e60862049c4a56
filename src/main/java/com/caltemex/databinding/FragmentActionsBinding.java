/*
 * Exposes the views of the actions layout as public final fields and provides static factories
 * that inflate that layout or bind to a view that is already inflated. The layout holds a blur
 * layer, a container, five numbered groups of a LinearLayout, an ImageButton and a TextView, and a
 * separate close button. With no bound variables, labels, icons and listeners are set by callers
 * directly on these fields. The no-component overloads pass DataBindingUtil's default component to
 * their deprecated twins, which call ViewDataBinding with the fragment_actions layout id.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

import io.alterac.blurkit.BlurLayout;

public abstract class FragmentActionsBinding extends ViewDataBinding {
  /**
   * Its type comes from the blurkit library imported above and is stored like the other views.
   */
  @NonNull
  public final BlurLayout blurLayout;

  @NonNull
  public final ImageButton imgButtonAction1;

  @NonNull
  public final ImageButton imgButtonAction2;

  @NonNull
  public final ImageButton imgButtonAction3;

  @NonNull
  public final ImageButton imgButtonAction4;

  @NonNull
  public final ImageButton imgButtonAction5;

  /**
   * This is a sixth ImageButton, kept apart from the five numbered action buttons.
   */
  @NonNull
  public final ImageButton imgCloseActions;

  @NonNull
  public final LinearLayout llAction1;

  @NonNull
  public final LinearLayout llAction2;

  @NonNull
  public final LinearLayout llAction3;

  @NonNull
  public final LinearLayout llAction4;

  @NonNull
  public final LinearLayout llAction5;

  @NonNull
  public final RelativeLayout rlActionsContainer;

  @NonNull
  public final TextView tvAction1;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvAction3;

  @NonNull
  public final TextView tvAction4;

  @NonNull
  public final TextView tvAction5;

  /**
   * Parameters follow the alphabetical order of the field names. The concrete class casts array
   * slots in this same order, so any change here must be mirrored there.
   */
  protected FragmentActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurLayout blurLayout, ImageButton imgButtonAction1, ImageButton imgButtonAction2,
      ImageButton imgButtonAction3, ImageButton imgButtonAction4, ImageButton imgButtonAction5,
      ImageButton imgCloseActions, LinearLayout llAction1, LinearLayout llAction2,
      LinearLayout llAction3, LinearLayout llAction4, LinearLayout llAction5,
      RelativeLayout rlActionsContainer, TextView tvAction1, TextView tvAction2, TextView tvAction3,
      TextView tvAction4, TextView tvAction5) {
    // The concrete class passes 0 local fields because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurLayout = blurLayout;
    this.imgButtonAction1 = imgButtonAction1;
    this.imgButtonAction2 = imgButtonAction2;
    this.imgButtonAction3 = imgButtonAction3;
    this.imgButtonAction4 = imgButtonAction4;
    this.imgButtonAction5 = imgButtonAction5;
    this.imgCloseActions = imgCloseActions;
    this.llAction1 = llAction1;
    this.llAction2 = llAction2;
    this.llAction3 = llAction3;
    this.llAction4 = llAction4;
    this.llAction5 = llAction5;
    this.rlActionsContainer = rlActionsContainer;
    this.tvAction1 = tvAction1;
    this.tvAction2 = tvAction2;
    this.tvAction3 = tvAction3;
    this.tvAction4 = tvAction4;
    this.tvAction5 = tvAction5;
  }

  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root, while false only takes layout params from
    // it.
    return ViewDataBinding.<FragmentActionsBinding>inflateInternal(inflater, R.layout.fragment_actions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root gets no layout params and is not attached.
    return ViewDataBinding.<FragmentActionsBinding>inflateInternal(inflater, R.layout.fragment_actions, null, false, component);
  }

  @NonNull
  public static FragmentActionsBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of fragment_actions, and the cast relies on the lookup returning
    // this type for that layout id.
    return (FragmentActionsBinding)bind(component, view, R.layout.fragment_actions);
  }
}
