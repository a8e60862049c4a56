/*
 * Gives typed access to the two views of a sponsor list item, an image and a name label. It
 * creates that binding either by inflating the sym_sponsor_list_item_layout resource or by
 * attaching to a view already inflated from it. Each overload without a component argument fetches
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one. All
 * creation therefore runs through inflateInternal or bind with the same layout id.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymSponsorListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSponsor;

  @NonNull
  public final TextView tvSponsorName;

  /**
   * The views arrive already looked up by the concrete subclass. This constructor only stores
   * them, so both final fields are set once and never change for the life of the binding.
   */
  protected SymSponsorListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSponsor, TextView tvSponsorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSponsor = ivSponsor;
    this.tvSponsorName = tvSponsorName;
  }

  @NonNull
  public static SymSponsorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymSponsorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated item is added to root as a child; when false, root
    // only supplies layout params.
    return ViewDataBinding.<SymSponsorListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_sponsor_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SymSponsorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymSponsorListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the item without a parent, so the caller has to
    // add the returned root view to a container itself.
    return ViewDataBinding.<SymSponsorListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_sponsor_list_item_layout, null, false, component);
  }

  public static SymSponsorListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymSponsorListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the result is cast to
    // this type.
    return (SymSponsorListItemLayoutBinding)bind(component, view, R.layout.sym_sponsor_list_item_layout);
  }
}
