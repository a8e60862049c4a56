/*
 * Holds typed references to the views of the activity_edit_profile layout and one bindable
 * variable, a WidgetSize. The layout's rows for accessibility, dark mode, fingerprint,
 * subscription, languages, privacy, profile sync and logout each appear as a row container, an
 * icon, a label text and a next-arrow frame or image. Static factories inflate or bind the layout
 * by delegating to ViewDataBinding with R.layout.activity_edit_profile. Each non-deprecated
 * factory supplies DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views
 * and implements setSize, which writes mSize, the value that getSize returns.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;

/**
 * Unlike the dark-mode and fingerprint bindings, this one carries a variable, size, so subclasses
 * must implement setSize.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    /**
     * These FrameLayouts hold the forward-arrow areas of the rows, one frame for each settings
     * entry.
     */
    @NonNull
    public final FrameLayout flEditAccessibilityNext;

    @NonNull
    public final FrameLayout flEditDarkModeNext;

    @NonNull
    public final FrameLayout flEditFingerNext;

    @NonNull
    public final FrameLayout flEditSubscribeNext;

    @NonNull
    public final FrameLayout flLangsNext;

    @NonNull
    public final FrameLayout flPrivacyNext;

    /**
     * The leading icon of each settings row, plus the logout icon.
     */
    @NonNull
    public final ImageView icEditAccessibility;

    @NonNull
    public final ImageView icEditDarkMode;

    @NonNull
    public final ImageView icEditFingerprint;

    @NonNull
    public final ImageView icEditSubscribe;

    @NonNull
    public final ImageView icLangs;

    @NonNull
    public final ImageView icLogout;

    @NonNull
    public final ImageView icPrivacy;

    /**
     * Trailing more or next icons. The names do not always match the row:
     * itemNotificationsMoreIconDark, for example, is a separate field from
     * itemNotificationsMoreIcon.
     */
    @NonNull
    public final ImageView itemAccessibilityMoreIcon;

    @NonNull
    public final ImageView itemNotificationsMoreIcon;

    @NonNull
    public final ImageView itemNotificationsMoreIconDark;

    @NonNull
    public final ImageView itemNotificationsMoreIconSubscribe;

    @NonNull
    public final ImageView itemPrivacyMoreIcon;

    @NonNull
    public final ImageView itemflLangsNextIcon;

    /**
     * The two images in the profile-sync row.
     */
    @NonNull
    public final ImageView ivGoSyncIcon;

    @NonNull
    public final ImageView ivSyncProfile;

    /**
     * Despite its rl prefix, rlCloseSession is declared as a LinearLayout, the same as
     * lyCloseControls and lyRevealSettings.
     */
    @NonNull
    public final LinearLayout lyCloseControls;

    @NonNull
    public final LinearLayout lyRevealSettings;

    @NonNull
    public final LinearLayout rlCloseSession;

    /**
     * The containers for the rows. rlEditPerfiLDarkMode is spelled with a capital L and must be
     * referenced exactly as written.
     */
    @NonNull
    public final RelativeLayout rlContainerSettings;

    @NonNull
    public final RelativeLayout rlEditPerfiLDarkMode;

    @NonNull
    public final RelativeLayout rlEditPerfilAccessibility;

    @NonNull
    public final RelativeLayout rlEditPerfilFingerprint;

    @NonNull
    public final RelativeLayout rlEditPerfilLangs;

    @NonNull
    public final RelativeLayout rlEditPerfilPrivacy;

    @NonNull
    public final RelativeLayout rlEditPerfilSubscribe;

    @NonNull
    public final RelativeLayout rlPublicContainer;

    @NonNull
    public final RelativeLayout rlSyncProfile;

    @NonNull
    public final Toolbar tbToolbar;

    @NonNull
    public final TextView txtAccessibility;

    @NonNull
    public final TextView txtLang;

    @NonNull
    public final TextView txtLoginDarkMode;

    @NonNull
    public final TextView txtLoginSettings;

    @NonNull
    public final TextView txtLogout;

    @NonNull
    public final TextView txtPrivacy;

    /**
     * txtSelectedLang is separate from the txtLang label, and txtVersionCode is a separate text
     * view.
     */
    @NonNull
    public final TextView txtSelectedLang;

    @NonNull
    public final TextView txtSubscribeSettings;

    @NonNull
    public final TextView txtSyncProfile;

    @NonNull
    public final TextView txtVersionCode;

    @Bindable
    protected WidgetSize mSize;

    /**
     * All forty-four views are stored by position. A subclass must match this order exactly,
     * because several neighbours share a type and a swap would compile but bind the wrong view.
     */
    protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, FrameLayout flEditAccessibilityNext, FrameLayout flEditDarkModeNext,
        FrameLayout flEditFingerNext, FrameLayout flEditSubscribeNext, FrameLayout flLangsNext,
        FrameLayout flPrivacyNext, ImageView icEditAccessibility, ImageView icEditDarkMode,
        ImageView icEditFingerprint, ImageView icEditSubscribe, ImageView icLangs, ImageView icLogout,
        ImageView icPrivacy, ImageView itemAccessibilityMoreIcon,
        ImageView itemNotificationsMoreIcon, ImageView itemNotificationsMoreIconDark,
        ImageView itemNotificationsMoreIconSubscribe, ImageView itemPrivacyMoreIcon,
        ImageView itemflLangsNextIcon, ImageView ivGoSyncIcon, ImageView ivSyncProfile,
        LinearLayout lyCloseControls, LinearLayout lyRevealSettings, LinearLayout rlCloseSession,
        RelativeLayout rlContainerSettings, RelativeLayout rlEditPerfiLDarkMode,
        RelativeLayout rlEditPerfilAccessibility, RelativeLayout rlEditPerfilFingerprint,
        RelativeLayout rlEditPerfilLangs, RelativeLayout rlEditPerfilPrivacy,
        RelativeLayout rlEditPerfilSubscribe, RelativeLayout rlPublicContainer,
        RelativeLayout rlSyncProfile, Toolbar tbToolbar, TextView txtAccessibility, TextView txtLang,
        TextView txtLoginDarkMode, TextView txtLoginSettings, TextView txtLogout, TextView txtPrivacy,
        TextView txtSelectedLang, TextView txtSubscribeSettings, TextView txtSyncProfile,
        TextView txtVersionCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.flEditAccessibilityNext = flEditAccessibilityNext;
        this.flEditDarkModeNext = flEditDarkModeNext;
        this.flEditFingerNext = flEditFingerNext;
        this.flEditSubscribeNext = flEditSubscribeNext;
        this.flLangsNext = flLangsNext;
        this.flPrivacyNext = flPrivacyNext;
        this.icEditAccessibility = icEditAccessibility;
        this.icEditDarkMode = icEditDarkMode;
        this.icEditFingerprint = icEditFingerprint;
        this.icEditSubscribe = icEditSubscribe;
        this.icLangs = icLangs;
        this.icLogout = icLogout;
        this.icPrivacy = icPrivacy;
        this.itemAccessibilityMoreIcon = itemAccessibilityMoreIcon;
        this.itemNotificationsMoreIcon = itemNotificationsMoreIcon;
        this.itemNotificationsMoreIconDark = itemNotificationsMoreIconDark;
        this.itemNotificationsMoreIconSubscribe = itemNotificationsMoreIconSubscribe;
        this.itemPrivacyMoreIcon = itemPrivacyMoreIcon;
        this.itemflLangsNextIcon = itemflLangsNextIcon;
        this.ivGoSyncIcon = ivGoSyncIcon;
        this.ivSyncProfile = ivSyncProfile;
        this.lyCloseControls = lyCloseControls;
        this.lyRevealSettings = lyRevealSettings;
        this.rlCloseSession = rlCloseSession;
        this.rlContainerSettings = rlContainerSettings;
        this.rlEditPerfiLDarkMode = rlEditPerfiLDarkMode;
        this.rlEditPerfilAccessibility = rlEditPerfilAccessibility;
        this.rlEditPerfilFingerprint = rlEditPerfilFingerprint;
        this.rlEditPerfilLangs = rlEditPerfilLangs;
        this.rlEditPerfilPrivacy = rlEditPerfilPrivacy;
        this.rlEditPerfilSubscribe = rlEditPerfilSubscribe;
        this.rlPublicContainer = rlPublicContainer;
        this.rlSyncProfile = rlSyncProfile;
        this.tbToolbar = tbToolbar;
        this.txtAccessibility = txtAccessibility;
        this.txtLang = txtLang;
        this.txtLoginDarkMode = txtLoginDarkMode;
        this.txtLoginSettings = txtLoginSettings;
        this.txtLogout = txtLogout;
        this.txtPrivacy = txtPrivacy;
        this.txtSelectedLang = txtSelectedLang;
        this.txtSubscribeSettings = txtSubscribeSettings;
        this.txtSyncProfile = txtSyncProfile;
        this.txtVersionCode = txtVersionCode;
    }

    /**
     * Implemented by the concrete subclass, which stores the value in mSize. A null size is
     * allowed by the annotation.
     */
    public abstract void setSize(@Nullable WidgetSize size);

    @Nullable
    public WidgetSize getSize() {
        // Returns the field directly, so the result is null before any setSize call.
        return mSize;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding for the profile
        // layout.
        return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching. The caller places getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
    }

    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View view) {
        // view must be the root of an activity_edit_profile hierarchy that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityEditProfileBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast depends on the layout id resolving to a binding of this type.
        return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
    }
}
