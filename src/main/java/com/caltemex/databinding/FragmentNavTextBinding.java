/*
 * Exposes the seven named views of fragment_nav_text: the app bar, collapsing bar, header image,
 * tab layout, view pager, NotFoundRelativeLayout and toolbar. Static inflate and bind methods
 * create instances. The overloads without a component take DataBindingUtil's default component and
 * delegate to the overloads that accept one, which call ViewDataBinding with the fragment_nav_text
 * layout id. All view fields are final and assigned together in the constructor, so every
 * reference is fixed once a binding exists.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentNavTextBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout navTextAppBar;

  @NonNull
  public final CollapsingToolbarLayout navTextCollapsingBar;

  @NonNull
  public final ImageView navTextImgHeader;

  @NonNull
  public final TabLayout navTextTabLayout;

  @NonNull
  public final ViewPager navTextViewPager;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final Toolbar toolbarNavText;

  /**
   * The parameters follow alphabetical field order, not layout order, so a subclass must feed each
   * view to the matching parameter. For example, toolbarNavText comes last here even though it
   * sits fourth in the layout mapping. _localFieldCount gives the number of observed fields.
   */
  protected FragmentNavTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout navTextAppBar, CollapsingToolbarLayout navTextCollapsingBar,
      ImageView navTextImgHeader, TabLayout navTextTabLayout, ViewPager navTextViewPager,
      NotFoundRelativeLayout rlNotFoundLayout, Toolbar toolbarNavText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navTextAppBar = navTextAppBar;
    this.navTextCollapsingBar = navTextCollapsingBar;
    this.navTextImgHeader = navTextImgHeader;
    this.navTextTabLayout = navTextTabLayout;
    this.navTextViewPager = navTextViewPager;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.toolbarNavText = toolbarNavText;
  }

  @NonNull
  public static FragmentNavTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so the result matches a call to the component overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree joins root. When it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<FragmentNavTextBinding>inflateInternal(inflater, R.layout.fragment_nav_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for a detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with false means no parent layout parameters are applied.
    return ViewDataBinding.<FragmentNavTextBinding>inflateInternal(inflater, R.layout.fragment_nav_text, null, false, component);
  }

  public static FragmentNavTextBinding bind(@NonNull View view) {
    // Binds to an already inflated fragment_nav_text view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavTextBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding looks up a binding for the fragment_nav_text id, and the cast narrows it to
    // this type.
    return (FragmentNavTextBinding)bind(component, view, R.layout.fragment_nav_text);
  }
}
