/*
 * Wraps the progress bar layout, exposing its single ProgressBar as a typed field. It provides
 * factories that inflate R.layout.progress_bar or bind an existing view. Component-free overloads
 * use DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * ViewDataBinding's inflateInternal or bind.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the progress bar is exposed; the root container is held privately by the subclass.
   */
  protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.progress_bar and attaches it to root only if attachToRoot is true.
    return ViewDataBinding.<ProgressBarBinding>inflateInternal(inflater, R.layout.progress_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressBarBinding>inflateInternal(inflater, R.layout.progress_bar, null, false, component);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a progress_bar tree that the mapper resolves to
    // this type.
    return (ProgressBarBinding)bind(component, view, R.layout.progress_bar);
  }
}
