/*
 * Holds final references to the image and two text views of the fragment_onboarding layout. It
 * provides static factories that inflate that layout or bind to a tree that already exists. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * overloads that take one, which call ViewDataBinding with the fragment_onboarding layout id.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final TextView sectionDescription;

  @NonNull
  public final ImageView sectionImg;

  @NonNull
  public final TextView sectionLabel;

  /**
   * The parameters follow alphabetical field order, so sectionDescription comes first even though
   * its layout slot is 3. _localFieldCount is the number of observed fields.
   */
  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sectionDescription, ImageView sectionImg, TextView sectionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionDescription = sectionDescription;
    this.sectionImg = sectionImg;
    this.sectionLabel = sectionLabel;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the tree joins root. When it is false, root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no parent layout parameters are applied.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  public static FragmentOnboardingBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_onboarding tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding that ViewDataBinding finds for the fragment_onboarding id.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
