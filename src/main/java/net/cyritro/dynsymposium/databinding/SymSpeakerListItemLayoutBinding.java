/*
 * Binds the speaker list item layout to a typed object whose final fields hold its container, its
 * image and its two text views. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.sym_speaker_list_item_layout, and bind goes through ViewDataBinding.bind with the
 * same layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The view fields are assigned only by the protected constructor, which a subclass calls once the
 * view tree has been mapped.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

public abstract class SymSpeakerListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemSpeakerContent;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final TextView tvSpeakerLocation;

  @NonNull
  public final TextView tvSpeakerName;

  /**
   * The views are stored exactly as given, so a subclass must pass them in this parameter order.
   * The count goes to the superclass as the number of observed local fields.
   */
  protected SymSpeakerListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemSpeakerContent, ImageView ivSpeaker,
      TextView tvSpeakerLocation, TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSpeakerContent = itemSpeakerContent;
    this.ivSpeaker = ivSpeaker;
    this.tvSpeakerLocation = tvSpeakerLocation;
    this.tvSpeakerName = tvSpeakerName;
  }

  @NonNull
  public static SymSpeakerListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymSpeakerListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymSpeakerListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_speaker_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SymSpeakerListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymSpeakerListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is never attached. Use this form for views that are added
    // to a parent later.
    return ViewDataBinding.<SymSpeakerListItemLayoutBinding>inflateInternal(inflater, R.layout.sym_speaker_list_item_layout, null, false, component);
  }

  public static SymSpeakerListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymSpeakerListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated. The cast relies on that view having come from the
    // speaker list item layout.
    return (SymSpeakerListItemLayoutBinding)bind(component, view, R.layout.sym_speaker_list_item_layout);
  }
}
