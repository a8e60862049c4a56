/*
 * Wraps the item_lessons_widgets_grid layout and exposes its GridView, widgetsGrid, as a final
 * field. Instances come from inflating the layout or binding an existing view from it. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemLessonsWidgetsGridBinding extends ViewDataBinding {
  @NonNull
  public final GridView widgetsGrid;

  /**
   * The subclass passes the GridView it found while mapping the layout.
   */
  protected ItemLessonsWidgetsGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridView widgetsGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetsGrid = widgetsGrid;
  }

  @NonNull
  public static ItemLessonsWidgetsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonsWidgetsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is given, root only supplies layout parameters for the
    // new view.
    return ViewDataBinding.<ItemLessonsWidgetsGridBinding>inflateInternal(inflater, R.layout.item_lessons_widgets_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLessonsWidgetsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonsWidgetsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLessonsWidgetsGridBinding>inflateInternal(inflater, R.layout.item_lessons_widgets_grid, null, false, component);
  }

  public static ItemLessonsWidgetsGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLessonsWidgetsGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an item_lessons_widgets_grid
    // layout.
    return (ItemLessonsWidgetsGridBinding)bind(component, view, R.layout.item_lessons_widgets_grid);
  }
}
