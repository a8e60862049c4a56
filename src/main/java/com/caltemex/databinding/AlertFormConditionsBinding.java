/*
 * Inflates the alert_form_conditions layout, or wraps an existing view from it, and returns a
 * binding with three public final fields: a Button, a TextView and a ScrollView. The protected
 * constructor sets them once, from views the subclass has already located and cast. Overloads
 * without a component argument get DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which call ViewDataBinding with R.layout.alert_form_conditions.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class AlertFormConditionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCloseCond;

  /**
   * The field names disclaimerContent and scrollLogDisc repeat names in AlertDisclaimerAppBinding,
   * but this binding fills them from its own layout, so the instances are separate.
   */
  @NonNull
  public final TextView disclaimerContent;

  @NonNull
  public final ScrollView scrollLogDisc;

  /**
   * Parameters are in alphabetical field order. The subclass passes slots 3, 2 and 1 to match.
   */
  protected AlertFormConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCloseCond, TextView disclaimerContent, ScrollView scrollLogDisc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseCond = btnCloseCond;
    this.disclaimerContent = disclaimerContent;
    this.scrollLogDisc = scrollLogDisc;
  }

  @NonNull
  public static AlertFormConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFormConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root parent gives layout parameters and becomes the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<AlertFormConditionsBinding>inflateInternal(inflater, R.layout.alert_form_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static AlertFormConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFormConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the returned root is not attached anywhere.
    return ViewDataBinding.<AlertFormConditionsBinding>inflateInternal(inflater, R.layout.alert_form_conditions, null, false, component);
  }

  public static AlertFormConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertFormConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view that was already inflated. The layout id tells the base which
    // binding type to produce for the cast.
    return (AlertFormConditionsBinding)bind(component, view, R.layout.alert_form_conditions);
  }
}
