/*
 * Typed holder for the chips layout. It exposes the ChipViewGroup and the HorizontalScrollView as
 * public final fields set once by the constructor. The static inflate overloads create the views
 * from R.layout.chips_layout, and the bind overloads wrap an existing tree. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). All of them end in
 * inflateInternal or the base bind with that layout id.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

import net.cyritro.libuniversiacore.ChipViewGroup;

public abstract class ChipsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ChipViewGroup chipGroup;

  @NonNull
  public final HorizontalScrollView hsvChipsFilter;

  /**
   * Stores the two views found by the concrete subclass. _localFieldCount goes to the base class
   * unchanged.
   */
  protected ChipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipViewGroup chipGroup, HorizontalScrollView hsvChipsFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.hsvChipsFilter = hsvChipsFilter;
  }

  @NonNull
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChipsLayoutBinding>inflateInternal(inflater, R.layout.chips_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned detached and without parent layout parameters.
    return ViewDataBinding.<ChipsLayoutBinding>inflateInternal(inflater, R.layout.chips_layout, null, false, component);
  }

  public static ChipsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChipsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding type that comes back follows from the layout id, which is why the cast holds.
    return (ChipsLayoutBinding)bind(component, view, R.layout.chips_layout);
  }
}
