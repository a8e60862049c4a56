/*
 * Typed view holder for layout sym_activity_attendance, exposing nine views as final fields. The
 * static inflate and bind factories all pass that layout id to ViewDataBinding, which produces the
 * concrete subclass. The overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated overloads that take one. There are no binding variables, only view
 * references.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.cyritro.dynsymposium.R;

public abstract class SymActivityAttendanceBinding extends ViewDataBinding {
  /**
   * Each of the nine fields is a non-null view from the layout and cannot be reassigned after
   * construction.
   */
  @NonNull
  public final AppBarLayout attendanceItemAppBar;

  @NonNull
  public final CollapsingToolbarLayout attendanceItemCollapsingToolbar;

  @NonNull
  public final ImageView attendanceItemImgHeader;

  @NonNull
  public final Toolbar attendanceItemToolbar;

  @NonNull
  public final TabLayout attendanceTabLayout;

  @NonNull
  public final ViewPager attendanceViewPager;

  @NonNull
  public final ImageView imgCurvedToAttendance;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final View vOverShadow;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the views are stored by parameter name, so
   * a subclass must supply them in this parameter order whatever their order in the layout.
   */
  protected SymActivityAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout attendanceItemAppBar, CollapsingToolbarLayout attendanceItemCollapsingToolbar,
      ImageView attendanceItemImgHeader, Toolbar attendanceItemToolbar,
      TabLayout attendanceTabLayout, ViewPager attendanceViewPager,
      ImageView imgCurvedToAttendance, TextView tvEventTitle, View vOverShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attendanceItemAppBar = attendanceItemAppBar;
    this.attendanceItemCollapsingToolbar = attendanceItemCollapsingToolbar;
    this.attendanceItemImgHeader = attendanceItemImgHeader;
    this.attendanceItemToolbar = attendanceItemToolbar;
    this.attendanceTabLayout = attendanceTabLayout;
    this.attendanceViewPager = attendanceViewPager;
    this.imgCurvedToAttendance = imgCurvedToAttendance;
    this.tvEventTitle = tvEventTitle;
    this.vOverShadow = vOverShadow;
  }

  /**
   * Goes through the deprecated overload with DataBindingUtil's default component; with a non-null
   * root and attachToRoot false, the root only supplies layout parameters and the view is not
   * added to it.
   */
  @NonNull
  public static SymActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SymActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymActivityAttendanceBinding>inflateInternal(inflater, R.layout.sym_activity_attendance, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static SymActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SymActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SymActivityAttendanceBinding>inflateInternal(inflater, R.layout.sym_activity_attendance, null, false, component);
  }

  /**
   * Expects a view already inflated from sym_activity_attendance, since the component overload
   * casts the result to this type.
   */
  public static SymActivityAttendanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymActivityAttendanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SymActivityAttendanceBinding)bind(component, view, R.layout.sym_activity_attendance);
  }
}
