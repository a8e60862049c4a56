/*
 * Exposes the start layout's FrameLayout container as a final field. It also offers static
 * factories that inflate activity_start or bind a view already inflated from it. The
 * component-less overloads pass DataBindingUtil's default component to the deprecated ones that
 * take it, and those call the library with the layout id.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.caltemex.R;

public abstract class ActivityStartBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout startContainer;

  /**
   * Called by the subclass with the container view; the field cannot change afterwards.
   */
  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout startContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startContainer = startContainer;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The library inflates activity_start and builds the subclass mapped to it; the tree is added
    // to root only when attachToRoot is true.
    return androidx.databinding.ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Returns a detached tree, because root is null and attachToRoot is false.
    return androidx.databinding.ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, null, false, component);
  }

  /**
   * Attaches to an existing view of this layout instead of inflating a new one.
   */
  public static ActivityStartBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast only holds for a view inflated from activity_start.
    return (ActivityStartBinding)bind(component, view, R.layout.activity_start);
  }
}
