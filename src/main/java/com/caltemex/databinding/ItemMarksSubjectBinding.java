/*
 * Holds the four TextViews of the item_marks_subject layout (markCalification, markConv, markName
 * and markNote), and builds instances by inflating the layout or binding a view already inflated
 * from it. Short overloads supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads, which pass the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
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

public abstract class ItemMarksSubjectBinding extends ViewDataBinding {
  @NonNull
  public final TextView markCalification;

  @NonNull
  public final TextView markConv;

  @NonNull
  public final TextView markName;

  @NonNull
  public final TextView markNote;

  /**
   * Parameters are in alphabetical field order; the subclass must pass each view in that same
   * order, since all four share the TextView type and a swap would still compile.
   */
  protected ItemMarksSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView markCalification, TextView markConv, TextView markName, TextView markNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markCalification = markCalification;
    this.markConv = markConv;
    this.markName = markName;
    this.markNote = markNote;
  }

  @NonNull
  public static ItemMarksSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarksSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMarksSubjectBinding>inflateInternal(inflater, R.layout.item_marks_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarksSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarksSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root has no container until the caller adds it.
    return ViewDataBinding.<ItemMarksSubjectBinding>inflateInternal(inflater, R.layout.item_marks_subject, null, false, component);
  }

  public static ItemMarksSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMarksSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from item_marks_subject.
    return (ItemMarksSubjectBinding)bind(component, view, R.layout.item_marks_subject);
  }
}
