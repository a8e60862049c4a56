/*
 * Holds typed references to the toolbar, exam list and not-found view of the exams layout, with
 * static methods that obtain a binding for it. The inflate overloads build the tree from
 * R.layout.fragment_exams, and bind wraps one that already exists. Both leave creation to the data
 * binding library, which calls the protected constructor of the concrete subclass. Overloads
 * without a component argument pass DataBindingUtil's default.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class FragmentExamsBinding extends ViewDataBinding {
  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvExams;

  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Only subclasses call this with views already found; the final fields are fixed for the
   * binding's lifetime.
   */
  protected FragmentExamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotFoundRelativeLayout rlNotFoundLayout, RecyclerView rvExams, Toolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvExams = rvExams;
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamsBinding>inflateInternal(inflater, R.layout.fragment_exams, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the returned root is left for the caller to add.
    return ViewDataBinding.<FragmentExamsBinding>inflateInternal(inflater, R.layout.fragment_exams, null, false, component);
  }

  public static FragmentExamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree keyed by the fragment_exams layout id and casts the result to this
    // type.
    return (FragmentExamsBinding)bind(component, view, R.layout.fragment_exams);
  }
}
