/*
 * Collects the views of fragment_form_detail in final fields: a toolbar and title, and three input
 * rows for name, email and message. Each row is a TextInputLayout, a FixedTextInputEditText and an
 * ImageView. A checkbox with its label and the send RelativeLayout with its text and image follow.
 * The static inflate and bind methods create an instance for this layout id, filling in
 * DataBindingUtil's default component where none is given, and the subclass passes in the views it
 * finds.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.material.textfield.TextInputLayout;
import net.cyritro.libuniversiacore.FixedTextInputEditText;

public abstract class FragmentFormDetailBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxForm;

  @NonNull
  public final TextView checkBoxTv;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgClearInputEdtEmail;

  @NonNull
  public final ImageView imgClearInputEdtMsg;

  @NonNull
  public final ImageView imgClearInputName;

  @NonNull
  public final RelativeLayout rlBtnSendForm;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtFormDetail;

  /**
   * The edit fields are typed as FixedTextInputEditText, so code that reads them gets that type
   * rather than a plain EditText.
   */
  @NonNull
  public final FixedTextInputEditText txtInputEdtEmail;

  @NonNull
  public final FixedTextInputEditText txtInputEdtMsg;

  @NonNull
  public final FixedTextInputEditText txtInputEdtName;

  /**
   * Each TextInputLayout is a separate field from the edit text inside it. In the Material
   * library, hint and error text belong to the layout, while the typed text belongs to the edit
   * text.
   */
  @NonNull
  public final TextInputLayout txtInputEmail;

  @NonNull
  public final TextInputLayout txtInputMsg;

  @NonNull
  public final TextInputLayout txtInputName;

  @NonNull
  public final TextView txtSendForm;

  /**
   * Sixteen views arrive in alphabetical order of their field names, and the subclass lines up its
   * slot casts with this order.
   */
  protected FragmentFormDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxForm, TextView checkBoxTv, ImageView imgCheck,
      ImageView imgClearInputEdtEmail, ImageView imgClearInputEdtMsg, ImageView imgClearInputName,
      RelativeLayout rlBtnSendForm, Toolbar tbToolbar, TextView txtFormDetail,
      FixedTextInputEditText txtInputEdtEmail, FixedTextInputEditText txtInputEdtMsg,
      FixedTextInputEditText txtInputEdtName, TextInputLayout txtInputEmail,
      TextInputLayout txtInputMsg, TextInputLayout txtInputName, TextView txtSendForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxForm = checkBoxForm;
    this.checkBoxTv = checkBoxTv;
    this.imgCheck = imgCheck;
    this.imgClearInputEdtEmail = imgClearInputEdtEmail;
    this.imgClearInputEdtMsg = imgClearInputEdtMsg;
    this.imgClearInputName = imgClearInputName;
    this.rlBtnSendForm = rlBtnSendForm;
    this.tbToolbar = tbToolbar;
    this.txtFormDetail = txtFormDetail;
    this.txtInputEdtEmail = txtInputEdtEmail;
    this.txtInputEdtMsg = txtInputEdtMsg;
    this.txtInputEdtName = txtInputEdtName;
    this.txtInputEmail = txtInputEmail;
    this.txtInputMsg = txtInputMsg;
    this.txtInputName = txtInputName;
    this.txtSendForm = txtSendForm;
  }

  /**
   * Delegates with the default component; root may be null, in which case attachToRoot has no
   * effect.
   */
  @NonNull
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormDetailBinding>inflateInternal(inflater, R.layout.fragment_form_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormDetailBinding>inflateInternal(inflater, R.layout.fragment_form_detail, null, false, component);
  }

  /**
   * Works on a view already inflated from fragment_form_detail and returns the binding cast to
   * this type.
   */
  public static FragmentFormDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFormDetailBinding)bind(component, view, R.layout.fragment_form_detail);
  }
}
