/*
 * Gives typed access to the views of fragment_form_custom: a toolbar and title, the lyFields
 * LinearLayout, a checkbox with its checkBoxTv label, and the rlBtnSendForm RelativeLayout
 * together with the txtSendForm text and the imgCheck image. The static methods inflate the layout
 * or bind an existing view, passing DataBindingUtil's default component when none is given. The
 * subclass supplies the actual views.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Every field is final and set once by the constructor, so the views cannot be swapped after
 * binding.
 */
public abstract class FragmentFormCustomBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxForm;

  @NonNull
  public final TextView checkBoxTv;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout lyFields;

  @NonNull
  public final RelativeLayout rlBtnSendForm;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtFormCustom;

  @NonNull
  public final TextView txtSendForm;

  /**
   * Takes the eight views in alphabetical order of the field names, which is the order the
   * subclass must pass them in.
   */
  protected FragmentFormCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxForm, TextView checkBoxTv, ImageView imgCheck, LinearLayout lyFields,
      RelativeLayout rlBtnSendForm, Toolbar tbToolbar, TextView txtFormCustom,
      TextView txtSendForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxForm = checkBoxForm;
    this.checkBoxTv = checkBoxTv;
    this.imgCheck = imgCheck;
    this.lyFields = lyFields;
    this.rlBtnSendForm = rlBtnSendForm;
    this.tbToolbar = tbToolbar;
    this.txtFormCustom = txtFormCustom;
    this.txtSendForm = txtSendForm;
  }

  @NonNull
  public static FragmentFormCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component parameter is untyped; the three-argument overload passes the default one from
   * DataBindingUtil here.
   */
  @NonNull
  @Deprecated
  public static FragmentFormCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormCustomBinding>inflateInternal(inflater, R.layout.fragment_form_custom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormCustomBinding>inflateInternal(inflater, R.layout.fragment_form_custom, null, false, component);
  }

  public static FragmentFormCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind result is cast to this type, so the view has to be the root of
   * fragment_form_custom.
   */
  @Deprecated
  public static FragmentFormCustomBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFormCustomBinding)bind(component, view, R.layout.fragment_form_custom);
  }
}
