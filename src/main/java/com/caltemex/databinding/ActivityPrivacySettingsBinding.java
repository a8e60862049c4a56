/*
 * Gives the privacy settings layout a typed holder for thirteen views: three RelativeLayouts,
 * three SwitchCompats, a Toolbar and six TextViews. Every inflate and bind overload ends in a
 * variant that takes a component, with DataBindingUtil's default component filled in when the
 * caller gives none. ViewDataBinding then inflates or binds R.layout.activity_privacy_settings and
 * the result is returned as this type. A concrete subclass provides the views through the
 * protected constructor.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ActivityPrivacySettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlCommercial;

  @NonNull
  public final RelativeLayout rlPromoPrivContent;

  @NonNull
  public final RelativeLayout rlQr;

  @NonNull
  public final SwitchCompat switchCommercial;

  @NonNull
  public final SwitchCompat switchPrivacy;

  @NonNull
  public final SwitchCompat switchQR;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView txtSwitchCommercial;

  @NonNull
  public final TextView txtSwitchPrivacy;

  @NonNull
  public final TextView txtSwitchQr;

  @NonNull
  public final TextView txtViewPolicyLoginLegalInfo;

  @NonNull
  public final TextView txtViewPolicyLoginPrivacyInfo;

  @NonNull
  public final TextView txtViewPrivacyPromotionsInfo;

  /**
   * The parameter order is fixed, and the subclass passes its slots in exactly this order.
   * Reordering parameters here without changing the subclass casts would mismatch views or fail
   * the casts.
   */
  protected ActivityPrivacySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlCommercial, RelativeLayout rlPromoPrivContent,
      RelativeLayout rlQr, SwitchCompat switchCommercial, SwitchCompat switchPrivacy,
      SwitchCompat switchQR, Toolbar tbToolbar, TextView txtSwitchCommercial,
      TextView txtSwitchPrivacy, TextView txtSwitchQr, TextView txtViewPolicyLoginLegalInfo,
      TextView txtViewPolicyLoginPrivacyInfo, TextView txtViewPrivacyPromotionsInfo) {
    // The local field count goes to the base class before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlCommercial = rlCommercial;
    this.rlPromoPrivContent = rlPromoPrivContent;
    this.rlQr = rlQr;
    this.switchCommercial = switchCommercial;
    this.switchPrivacy = switchPrivacy;
    this.switchQR = switchQR;
    this.tbToolbar = tbToolbar;
    this.txtSwitchCommercial = txtSwitchCommercial;
    this.txtSwitchPrivacy = txtSwitchPrivacy;
    this.txtSwitchQr = txtSwitchQr;
    this.txtViewPolicyLoginLegalInfo = txtViewPolicyLoginLegalInfo;
    this.txtViewPolicyLoginPrivacyInfo = txtViewPolicyLoginPrivacyInfo;
    this.txtViewPrivacyPromotionsInfo = txtViewPrivacyPromotionsInfo;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the views are added to root; when false, a non-null root only
    // shapes their layout parameters.
    return ViewDataBinding.<ActivityPrivacySettingsBinding>inflateInternal(inflater, R.layout.activity_privacy_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to the view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacySettingsBinding>inflateInternal(inflater, R.layout.activity_privacy_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_privacy_settings rather than inflating a new one.
   */
  public static ActivityPrivacySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being an ActivityPrivacySettingsBinding.
    return (ActivityPrivacySettingsBinding)bind(component, view, R.layout.activity_privacy_settings);
  }
}
