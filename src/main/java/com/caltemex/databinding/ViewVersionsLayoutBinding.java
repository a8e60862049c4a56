/*
 * Holds typed references to the views of the versions layout (a ScrollView, a LinearLayout and
 * thirteen version TextViews) and gives the ways to obtain a binding for it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.view_versions_layout. The short
 * forms supply DataBindingUtil's default component and, when no parent is given, a null root
 * without attaching. bind wraps a view of that layout that is already inflated. The fields are
 * filled once by the constructor, which a concrete subclass calls, and never change afterwards.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ViewVersionsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyLibraryVersions;

  @NonNull
  public final ScrollView scVersionsLayout;

  @NonNull
  public final TextView txtConnectVersion;

  @NonNull
  public final TextView txtCoreSeldatroVersion;

  @NonNull
  public final TextView txtCoreVersion;

  @NonNull
  public final TextView txtSpotlightVersion;

  @NonNull
  public final TextView txtTuiAttendanceVersion;

  @NonNull
  public final TextView txtTuiBaseVersion;

  @NonNull
  public final TextView txtTuiDNIVersion;

  @NonNull
  public final TextView txtTuiElatecBLE;

  @NonNull
  public final TextView txtTuiEnrollmentVersion;

  @NonNull
  public final TextView txtTuiHce;

  @NonNull
  public final TextView txtTuiSaltoVersion;

  @NonNull
  public final TextView txtTuiTransporteVersion;

  @NonNull
  public final TextView txtTuiVersion;

  protected ViewVersionsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyLibraryVersions, ScrollView scVersionsLayout, TextView txtConnectVersion,
      TextView txtCoreSeldatroVersion, TextView txtCoreVersion, TextView txtSpotlightVersion,
      TextView txtTuiAttendanceVersion, TextView txtTuiBaseVersion, TextView txtTuiDNIVersion,
      TextView txtTuiElatecBLE, TextView txtTuiEnrollmentVersion, TextView txtTuiHce,
      TextView txtTuiSaltoVersion, TextView txtTuiTransporteVersion, TextView txtTuiVersion) {
    // The local field count tells the base class how many observable fields to track; the subclass
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.lyLibraryVersions = lyLibraryVersions;
    this.scVersionsLayout = scVersionsLayout;
    this.txtConnectVersion = txtConnectVersion;
    this.txtCoreSeldatroVersion = txtCoreSeldatroVersion;
    this.txtCoreVersion = txtCoreVersion;
    this.txtSpotlightVersion = txtSpotlightVersion;
    this.txtTuiAttendanceVersion = txtTuiAttendanceVersion;
    this.txtTuiBaseVersion = txtTuiBaseVersion;
    this.txtTuiDNIVersion = txtTuiDNIVersion;
    this.txtTuiElatecBLE = txtTuiElatecBLE;
    this.txtTuiEnrollmentVersion = txtTuiEnrollmentVersion;
    this.txtTuiHce = txtTuiHce;
    this.txtTuiSaltoVersion = txtTuiSaltoVersion;
    this.txtTuiTransporteVersion = txtTuiTransporteVersion;
    this.txtTuiVersion = txtTuiVersion;
  }

  @NonNull
  public static ViewVersionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so callers
    // need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVersionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters and, when attachToRoot is true, also receives the
    // inflated view as a child.
    return ViewDataBinding.<ViewVersionsLayoutBinding>inflateInternal(inflater, R.layout.view_versions_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVersionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVersionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attaching, the view gets no parent layout parameters and the caller
    // must add it somewhere.
    return ViewDataBinding.<ViewVersionsLayoutBinding>inflateInternal(inflater, R.layout.view_versions_layout, null, false, component);
  }

  public static ViewVersionsLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a view_versions_layout hierarchy; otherwise its ids cannot be
    // found.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVersionsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewVersionsLayoutBinding)bind(component, view, R.layout.view_versions_layout);
  }
}
