/*
 * Holds a typed reference to the single id'd TextView of the message sent layout and obtains it by
 * inflating R.layout.fragment_message_sended or by binding an existing view. The non-deprecated
 * overloads add DataBindingUtil's default component and forward to the deprecated ones, which hand
 * the layout id to ViewDataBinding helpers.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentMessageSendedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvResumeTargets;

  /**
   * _localFieldCount goes to the base for observable-field tracking; the subclass passes 0.
   */
  protected FragmentMessageSendedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvResumeTargets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvResumeTargets = tvResumeTargets;
  }

  @NonNull
  public static FragmentMessageSendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The new tree is attached to root only when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the base helper build the matching subclass.
    return ViewDataBinding.<FragmentMessageSendedBinding>inflateInternal(inflater, R.layout.fragment_message_sended, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageSendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the caller must attach the returned root.
    return ViewDataBinding.<FragmentMessageSendedBinding>inflateInternal(inflater, R.layout.fragment_message_sended, null, false, component);
  }

  public static FragmentMessageSendedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSendedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout through the base helper and casts the result.
    return (FragmentMessageSendedBinding)bind(component, view, R.layout.fragment_message_sended);
  }
}
