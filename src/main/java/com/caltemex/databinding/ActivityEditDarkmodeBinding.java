/*
 * Holds typed references to every view that has an id in the activity_edit_darkmode layout, and
 * provides static factories that either inflate that layout or bind to a view that is already
 * inflated. Each non-deprecated factory supplies DataBindingUtil.getDefaultComponent() and
 * forwards to the overload that takes an explicit component. That overload asks ViewDataBinding to
 * inflate or bind R.layout.activity_edit_darkmode. The class is abstract, so a concrete subclass
 * must look up the views and pass them to the constructor.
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
 * Callers reach the manual and automatic dark-mode switches, their title and subtitle texts, the
 * toolbar and the separator through these final fields, with no findViewById lookups.
 */
public abstract class ActivityEditDarkmodeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RelativeLayout lyAutoDarkPannel;

    @NonNull
    public final RelativeLayout lyManualDarkPannel;

    @NonNull
    public final RelativeLayout rlDarkMode;

    @NonNull
    public final SwitchCompat switchAutoDark;

    @NonNull
    public final SwitchCompat switchManualDark;

    @NonNull
    public final Toolbar tbToolbar;

    @NonNull
    public final TextView txtSwitchDarkAutoSubTitle;

    @NonNull
    public final TextView txtSwitchDarkAutoTitle;

    @NonNull
    public final TextView txtSwitchManualSubTitle;

    @NonNull
    public final TextView txtSwitchManualTitle;

    @NonNull
    public final View vSeparator;

    /**
     * The views are assigned by position. A subclass must pass them in exactly this parameter
     * order, or a field will point at the wrong view. _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ActivityEditDarkmodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, RelativeLayout lyAutoDarkPannel, RelativeLayout lyManualDarkPannel,
        RelativeLayout rlDarkMode, SwitchCompat switchAutoDark, SwitchCompat switchManualDark,
        Toolbar tbToolbar, TextView txtSwitchDarkAutoSubTitle, TextView txtSwitchDarkAutoTitle,
        TextView txtSwitchManualSubTitle, TextView txtSwitchManualTitle, View vSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.lyAutoDarkPannel = lyAutoDarkPannel;
        this.lyManualDarkPannel = lyManualDarkPannel;
        this.rlDarkMode = rlDarkMode;
        this.switchAutoDark = switchAutoDark;
        this.switchManualDark = switchManualDark;
        this.tbToolbar = tbToolbar;
        this.txtSwitchDarkAutoSubTitle = txtSwitchDarkAutoSubTitle;
        this.txtSwitchDarkAutoTitle = txtSwitchDarkAutoTitle;
        this.txtSwitchManualSubTitle = txtSwitchManualSubTitle;
        this.txtSwitchManualTitle = txtSwitchManualTitle;
        this.vSeparator = vSeparator;
    }

    @NonNull
    public static ActivityEditDarkmodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With a null root,
        // LayoutInflater cannot resolve the top view's layout params against a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActivityEditDarkmodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type for the
        // activity_edit_darkmode resource.
        return ViewDataBinding.<ActivityEditDarkmodeBinding>inflateInternal(inflater, R.layout.activity_edit_darkmode, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditDarkmodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must place binding.getRoot()
        // itself, for example with setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActivityEditDarkmodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Uses a null parent and attachToRoot false, matching the single-argument inflate.
        return ViewDataBinding.<ActivityEditDarkmodeBinding>inflateInternal(inflater, R.layout.activity_edit_darkmode, null, false, component);
    }

    @NonNull
    public static ActivityEditDarkmodeBinding bind(@NonNull View view) {
        // Meant for a view hierarchy that was already inflated from activity_edit_darkmode, with
        // view as its root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityEditDarkmodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the layout id: binding a view from another layout under this id
        // would fail here or yield mismatched fields.
        return (ActivityEditDarkmodeBinding)bind(component, view, R.layout.activity_edit_darkmode);
    }
}
