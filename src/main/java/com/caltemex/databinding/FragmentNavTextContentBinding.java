/*
 * Holds the single TextView of the fragment_nav_text_content layout and supplies the static
 * factories that create the binding. Methods without a component parameter forward
 * DataBindingUtil's default component to the overloads that take one. Those overloads pass the
 * fragment_nav_text_content layout id to ViewDataBinding for inflation or binding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentNavTextContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView textContentFragment;

  /**
   * _localFieldCount is the number of observed fields, and the TextView reference is fixed once it
   * is assigned here.
   */
  protected FragmentNavTextContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textContentFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContentFragment = textContentFragment;
  }

  @NonNull
  public static FragmentNavTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<FragmentNavTextContentBinding>inflateInternal(inflater, R.layout.fragment_nav_text_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the tree detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<FragmentNavTextContentBinding>inflateInternal(inflater, R.layout.fragment_nav_text_content, null, false, component);
  }

  public static FragmentNavTextContentBinding bind(@NonNull View view) {
    // Binds a view tree that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavTextContentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves a binding for the fragment_nav_text_content id, and the cast
    // narrows it to this class.
    return (FragmentNavTextContentBinding)bind(component, view, R.layout.fragment_nav_text_content);
  }
}
