/*
 * Exposes the views of the exam item layout as public final fields and supplies static factories
 * that inflate that layout or attach to an existing view. The views make up a top row (title,
 * date, hour and a show-more control with an arrow) and a details block. That block has four icon
 * and text pairs for exam type, classrooms, group and observations. The layout binds no variables,
 * so callers fill and toggle these views themselves. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated twin, which calls ViewDataBinding with the
 * layout resource id.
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

public abstract class ExamsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImageClassRooms;

  @NonNull
  public final ImageView ivImageExamType;

  @NonNull
  public final ImageView ivImageGroup;

  @NonNull
  public final ImageView ivImageObservations;

  @NonNull
  public final RelativeLayout lyBottomContent;

  @NonNull
  public final RelativeLayout lyClassRooms;

  @NonNull
  public final LinearLayout lyDetails;

  @NonNull
  public final RelativeLayout lyExamType;

  @NonNull
  public final RelativeLayout lyGroups;

  @NonNull
  public final RelativeLayout lyObservations;

  @NonNull
  public final RelativeLayout rlShowMore;

  @NonNull
  public final RelativeLayout rlTopContent;

  @NonNull
  public final TextView tvClassRooms;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExamType;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMas;

  @NonNull
  public final TextView tvObservations;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the layout. The
   * concrete class passes array slots in this exact order, so reordering a parameter would break
   * the casts there.
   */
  protected ExamsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivImageClassRooms, ImageView ivImageExamType,
      ImageView ivImageGroup, ImageView ivImageObservations, RelativeLayout lyBottomContent,
      RelativeLayout lyClassRooms, LinearLayout lyDetails, RelativeLayout lyExamType,
      RelativeLayout lyGroups, RelativeLayout lyObservations, RelativeLayout rlShowMore,
      RelativeLayout rlTopContent, TextView tvClassRooms, TextView tvDate, TextView tvExamType,
      TextView tvGroup, TextView tvHour, TextView tvMas, TextView tvObservations, TextView tvTitle,
      View vSeparator) {
    // The local field count is passed through unchanged, and the concrete class gives 0 because
    // nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivImageClassRooms = ivImageClassRooms;
    this.ivImageExamType = ivImageExamType;
    this.ivImageGroup = ivImageGroup;
    this.ivImageObservations = ivImageObservations;
    this.lyBottomContent = lyBottomContent;
    this.lyClassRooms = lyClassRooms;
    this.lyDetails = lyDetails;
    this.lyExamType = lyExamType;
    this.lyGroups = lyGroups;
    this.lyObservations = lyObservations;
    this.rlShowMore = rlShowMore;
    this.rlTopContent = rlTopContent;
    this.tvClassRooms = tvClassRooms;
    this.tvDate = tvDate;
    this.tvExamType = tvExamType;
    this.tvGroup = tvGroup;
    this.tvHour = tvHour;
    this.tvMas = tvMas;
    this.tvObservations = tvObservations;
    this.tvTitle = tvTitle;
    this.vSeparator = vSeparator;
  }

  @NonNull
  public static ExamsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExamsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated item to root, while false only takes layout params from
    // root, which is the usual choice when a list adapter adds the view itself.
    return ViewDataBinding.<ExamsItemLayoutBinding>inflateInternal(inflater, R.layout.exams_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ExamsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExamsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets no layout params and is not attached.
    return ViewDataBinding.<ExamsItemLayoutBinding>inflateInternal(inflater, R.layout.exams_item_layout, null, false, component);
  }

  @NonNull
  public static ExamsItemLayoutBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExamsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of exams_item_layout, and the cast relies on the lookup
    // returning this binding type for that layout id.
    return (ExamsItemLayoutBinding)bind(component, view, R.layout.exams_item_layout);
  }
}
