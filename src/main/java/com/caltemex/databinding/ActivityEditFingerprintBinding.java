/*
 * Holds typed references to the views of the activity_edit_fingerprint layout: an app bar, a
 * toolbar, a container, two texts and one switch. It also offers static factories that inflate the
 * layout or bind to one that already exists. The non-deprecated factories fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take a component. Those
 * overloads call into ViewDataBinding with R.layout.activity_edit_fingerprint. A concrete subclass
 * locates the views and passes them to the constructor.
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

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;

/**
 * switchFingerprint, together with its labels txtSwitchFingerprint and txtSwitchPrivacyTitle, is
 * exposed here so callers can read and change its checked state.
 */
public abstract class ActivityEditFingerprintBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RelativeLayout rlEditFingerprint;

    @NonNull
    public final SwitchCompat switchFingerprint;

    @NonNull
    public final Toolbar tbToolbar;

    @NonNull
    public final TextView txtSwitchFingerprint;

    @NonNull
    public final TextView txtSwitchPrivacyTitle;

    /**
     * The parameters are stored in declaration order. The subclass has to pass each view to the
     * parameter with the matching name and type.
     */
    protected ActivityEditFingerprintBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appBar, RelativeLayout rlEditFingerprint,
        SwitchCompat switchFingerprint, Toolbar tbToolbar, TextView txtSwitchFingerprint,
        TextView txtSwitchPrivacyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.rlEditFingerprint = rlEditFingerprint;
        this.switchFingerprint = switchFingerprint;
        this.tbToolbar = tbToolbar;
        this.txtSwitchFingerprint = txtSwitchFingerprint;
        this.txtSwitchPrivacyTitle = txtSwitchPrivacyTitle;
    }

    @NonNull
    public static ActivityEditFingerprintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the root goes into the given parent. With false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActivityEditFingerprintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets inflateInternal return this binding for the fingerprint
        // layout resource.
        return ViewDataBinding.<ActivityEditFingerprintBinding>inflateInternal(inflater, R.layout.activity_edit_fingerprint, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached anywhere, so the caller must install getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActivityEditFingerprintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityEditFingerprintBinding>inflateInternal(inflater, R.layout.activity_edit_fingerprint, null, false, component);
    }

    @NonNull
    public static ActivityEditFingerprintBinding bind(@NonNull View view) {
        // view must be the root of a hierarchy inflated from activity_edit_fingerprint.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityEditFingerprintBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast is correct only when the layout id resolves to a binding of this type.
        return (ActivityEditFingerprintBinding)bind(component, view, R.layout.activity_edit_fingerprint);
    }
}
