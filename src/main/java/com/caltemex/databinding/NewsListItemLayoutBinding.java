/*
 * Holds the five views of the news list item layout as public final fields and exposes inflate and
 * bind factories tied to news_list_item_layout. Every overload funnels to inflateInternal or the
 * library's bind with that layout id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent. The fields are filled once by the subclass constructor and
 * never reassigned.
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

public abstract class NewsListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemNewBg;

  @NonNull
  public final CardView itemNewContent;

  @NonNull
  public final TextView itemNewTextType;

  @NonNull
  public final TextView itemNewTitle;

  @NonNull
  public final ImageView itemNewVideoView;

  /**
   * Arguments arrive in the order the subclass reads them from its binding slots, so swapping two
   * parameters of the same type would bind the wrong view to a field without any compile error.
   */
  protected NewsListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemNewBg, CardView itemNewContent, TextView itemNewTextType, TextView itemNewTitle,
      ImageView itemNewVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemNewBg = itemNewBg;
    this.itemNewContent = itemNewContent;
    this.itemNewTextType = itemNewTextType;
    this.itemNewTitle = itemNewTitle;
    this.itemNewVideoView = itemNewVideoView;
  }

  @NonNull
  public static NewsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is true, the inflated tree is added to root; otherwise
    // root only supplies layout params.
    return ViewDataBinding.<NewsListItemLayoutBinding>inflateInternal(inflater, R.layout.news_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view's layout params from the layout file are not applied.
    return ViewDataBinding.<NewsListItemLayoutBinding>inflateInternal(inflater, R.layout.news_list_item_layout, null, false, component);
  }

  public static NewsListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsListItemLayoutBinding)bind(component, view, R.layout.news_list_item_layout);
  }
}
