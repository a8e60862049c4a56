/*
 * Abstract binding type for the item_subject_timetable layout. It exposes eleven views: the title,
 * code, start and end times, a show-more row with its text and arrow, and a more-content area
 * holding a panel, a degree title and a description. Static factories inflate the layout or attach
 * to an existing view through ViewDataBinding, falling back to DataBindingUtil's default component
 * when none is given. The concrete subclass supplies every view in constructor order.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemSubjectTimetableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout lyMorePanel;

  @NonNull
  public final RelativeLayout rlMoreContent;

  @NonNull
  public final RelativeLayout rlShowMore;

  @NonNull
  public final TextView subjectCode;

  @NonNull
  public final TextView subjectEndTime;

  @NonNull
  public final TextView subjectStartTime;

  @NonNull
  public final TextView subjectTitle;

  @NonNull
  public final TextView tvDegreeTitle;

  @NonNull
  public final TextView tvDescriptionContent;

  @NonNull
  public final TextView tvMas;

  /**
   * Views arrive in alphabetical order of field name; a subclass that passes them in any other
   * order would store the wrong view in a field of the same type, for example swapping the two
   * RelativeLayouts.
   */
  protected ItemSubjectTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout lyMorePanel, RelativeLayout rlMoreContent,
      RelativeLayout rlShowMore, TextView subjectCode, TextView subjectEndTime,
      TextView subjectStartTime, TextView subjectTitle, TextView tvDegreeTitle,
      TextView tvDescriptionContent, TextView tvMas) {
    // The local field count is forwarded to ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored unchanged; the fields are final and never reassigned.
    this.ivArrow = ivArrow;
    this.lyMorePanel = lyMorePanel;
    this.rlMoreContent = rlMoreContent;
    this.rlShowMore = rlShowMore;
    this.subjectCode = subjectCode;
    this.subjectEndTime = subjectEndTime;
    this.subjectStartTime = subjectStartTime;
    this.subjectTitle = subjectTitle;
    this.tvDegreeTitle = tvDegreeTitle;
    this.tvDescriptionContent = tvDescriptionContent;
    this.tvMas = tvMas;
  }

  @NonNull
  public static ItemSubjectTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies the layout params; the view is added to root only if
    // attachToRoot is true.
    return ViewDataBinding.<ItemSubjectTimetableBinding>inflateInternal(inflater, R.layout.item_subject_timetable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubjectTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ItemSubjectTimetableBinding>inflateInternal(inflater, R.layout.item_subject_timetable, null, false, component);
  }

  public static ItemSubjectTimetableBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectTimetableBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding against item_subject_timetable and casts the result to this type.
    return (ItemSubjectTimetableBinding)bind(component, view, R.layout.item_subject_timetable);
  }
}
