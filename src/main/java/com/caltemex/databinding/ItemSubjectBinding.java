/*
 * Abstract binding type for the item_subject layout. It holds the next-button frame, code,
 * container and title views as public final fields. Its static factories either inflate the layout
 * or attach to an existing view, and all of them route through ViewDataBinding, which creates the
 * concrete subclass that supplies the views. The overloads without a component pass the default
 * component from DataBindingUtil.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemSubjectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSubjectNext;

  @NonNull
  public final TextView subjectCode;

  @NonNull
  public final RelativeLayout subjectContainer;

  @NonNull
  public final TextView subjectTitle;

  /**
   * The local field count goes to ViewDataBinding; the views are stored as given, in parameter
   * order, and never reassigned.
   */
  protected ItemSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSubjectNext, TextView subjectCode, RelativeLayout subjectContainer,
      TextView subjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSubjectNext = flSubjectNext;
    this.subjectCode = subjectCode;
    this.subjectContainer = subjectContainer;
    this.subjectTitle = subjectTitle;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies the layout params; the inflated view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemSubjectBinding>inflateInternal(inflater, R.layout.item_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned view is not attached
    // anywhere until the caller adds it.
    return ViewDataBinding.<ItemSubjectBinding>inflateInternal(inflater, R.layout.item_subject, null, false, component);
  }

  public static ItemSubjectBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view against the item_subject layout and casts the result to
    // this type.
    return (ItemSubjectBinding)bind(component, view, R.layout.item_subject);
  }
}
