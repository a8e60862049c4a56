/*
 * Exposes the imgChallengeCarrusel image view of challenge_carrusel_item_layout. The inflate
 * overloads without a component pass the default binding component to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal with the layout resource. bind instead wraps a
 * hierarchy that is already inflated, and the concrete subclass sets the final image field once.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ChallengeCarruselItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgChallengeCarrusel;

  /**
   * Takes the image view already found in the hierarchy and passes the component, root and field
   * count on to ViewDataBinding.
   */
  protected ChallengeCarruselItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgChallengeCarrusel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChallengeCarrusel = imgChallengeCarrusel;
  }

  @NonNull
  public static ChallengeCarruselItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeCarruselItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChallengeCarruselItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_carrusel_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengeCarruselItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeCarruselItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root to a container, and its layout
    // parameters come from there.
    return ViewDataBinding.<ChallengeCarruselItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_carrusel_item_layout, null, false, component);
  }

  public static ChallengeCarruselItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengeCarruselItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChallengeCarruselItemLayoutBinding)bind(component, view, R.layout.challenge_carrusel_item_layout);
  }
}
