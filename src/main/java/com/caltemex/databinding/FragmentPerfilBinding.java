/*
 * Declares the typed view handles for the fragment_perfil layout and the static factories that
 * produce them. The inflate overloads all reach inflateInternal with R.layout.fragment_perfil; the
 * short forms just add the default binding component. The bind overloads wrap a view that is
 * already inflated. The concrete constructor fills every field once. The calendar button is an
 * included layout, so it is held as its own ItemFullTextBinding and registered as a contained
 * binding so its rebinds go through this one.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentPerfilBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view: it comes from the included item_full_text layout.
   */
  @NonNull
  public final ItemFullTextBinding btnMyCalendar;

  @NonNull
  public final ImageView imgBellNotif;

  @NonNull
  public final ImageView imgPerfil;

  @NonNull
  public final LinearLayout llTuiPerfil;

  @NonNull
  public final RelativeLayout rlPerfilNotifications;

  @NonNull
  public final TextView txtNotifications;

  @NonNull
  public final TextView txtPerfilName;

  @NonNull
  public final TextView txtPerfilRol;

  /**
   * Subclasses pass each view already cast from their mapped array, and _localFieldCount tells the
   * base how many observed fields it must track.
   */
  protected FragmentPerfilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemFullTextBinding btnMyCalendar, ImageView imgBellNotif, ImageView imgPerfil,
      LinearLayout llTuiPerfil, RelativeLayout rlPerfilNotifications, TextView txtNotifications,
      TextView txtPerfilName, TextView txtPerfilRol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMyCalendar = btnMyCalendar;
    // Registering the child makes its rebind requests go through this binding instead of being
    // scheduled separately.
    setContainedBinding(this.btnMyCalendar);
    this.imgBellNotif = imgBellNotif;
    this.imgPerfil = imgPerfil;
    this.llTuiPerfil = llTuiPerfil;
    this.rlPerfilNotifications = rlPerfilNotifications;
    this.txtNotifications = txtNotifications;
    this.txtPerfilName = txtPerfilName;
    this.txtPerfilRol = txtPerfilRol;
  }

  @NonNull
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<FragmentPerfilBinding>inflateInternal(inflater, R.layout.fragment_perfil, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPerfilBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentPerfilBinding>inflateInternal(inflater, R.layout.fragment_perfil, null, false, component);
  }

  public static FragmentPerfilBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPerfilBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_perfil inflation for the cast to hold.
    return (FragmentPerfilBinding)bind(component, view, R.layout.fragment_perfil);
  }
}
