/*
 * Gives typed access to the staggered promo card layout. Its root is a CardView that holds a
 * background ImageView, a promo icon and the tvPromoTitle, tvPromoSubTitle and tvDaysLeft
 * TextViews. A subclass locates the views and passes them to the protected constructor, which
 * keeps them in final fields. The root itself is exposed as cardContent, so the implementation
 * needs no separate root field. The static overloads inflate or bind
 * R.layout.promos_staggeredlist_item_layout, defaulting the component through DataBindingUtil.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class PromosStaggeredlistItemLayoutBinding extends ViewDataBinding {
  /**
   * This is the binding's root view, so changes to it, such as visibility or size, apply to the
   * whole item.
   */
  @NonNull
  public final CardView cardContent;

  @NonNull
  public final ImageView icPromo;

  @NonNull
  public final ImageView ivTicketBackground;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvPromoSubTitle;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * icPromo and ivTicketBackground share a type, as do the three TextViews, so only argument
   * position keeps them apart. Swapping two of them still compiles but wires the wrong views.
   */
  protected PromosStaggeredlistItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardContent, ImageView icPromo, ImageView ivTicketBackground,
      TextView tvDaysLeft, TextView tvPromoSubTitle, TextView tvPromoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.icPromo = icPromo;
    this.ivTicketBackground = ivTicketBackground;
    this.tvDaysLeft = tvDaysLeft;
    this.tvPromoSubTitle = tvPromoSubTitle;
    this.tvPromoTitle = tvPromoTitle;
  }

  @NonNull
  public static PromosStaggeredlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload, so both paths end
    // in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosStaggeredlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromosStaggeredlistItemLayoutBinding>inflateInternal(inflater, R.layout.promos_staggeredlist_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PromosStaggeredlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromosStaggeredlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root comes back detached and without parent layout parameters; the
    // caller must attach it.
    return ViewDataBinding.<PromosStaggeredlistItemLayoutBinding>inflateInternal(inflater, R.layout.promos_staggeredlist_item_layout, null, false, component);
  }

  public static PromosStaggeredlistItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromosStaggeredlistItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from promos_staggeredlist_item_layout, whose id
    // picks the binding class.
    return (PromosStaggeredlistItemLayoutBinding)bind(component, view, R.layout.promos_staggeredlist_item_layout);
  }
}
