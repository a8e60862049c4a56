/*
 * Declares typed references to the views with ids in the notification-detail layout and the static
 * entry points that create or find its binding. The protected constructor hands the component,
 * root and observable-field count to ViewDataBinding, then keeps each view in a final field. The
 * three-argument and one-argument inflate forms add DataBindingUtil's default component and
 * forward to deprecated forms, which inflate R.layout.activity_notification_detail through
 * inflateInternal. bind follows the same default-component pattern for views that were already
 * inflated.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;

public abstract class ActivityNotificationDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNotificationShowMore;
    @NonNull
    public final AppBarLayout notificationAppbar;
    @NonNull
    public final CollapsingToolbarLayout notificationCollapsing;
    @NonNull
    public final RelativeLayout rlNotificationGlobalContent;
    @NonNull
    public final NestedScrollView scrViewNotificationDetail;
    @NonNull
    public final Toolbar tbNotificationDetailToolbar;
    @NonNull
    public final TextView tvDateFromTo;
    @NonNull
    public final TextView tvNotificationBody;

    /**
     * Views are taken in alphabetical order of field name. tvDateFromTo and tvNotificationBody are
     * both TextViews, so a subclass that swaps them compiles but shows each text in the other's
     * place.
     */
    protected ActivityNotificationDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnNotificationShowMore, AppBarLayout notificationAppbar,
        CollapsingToolbarLayout notificationCollapsing, RelativeLayout rlNotificationGlobalContent,
        NestedScrollView scrViewNotificationDetail, Toolbar tbNotificationDetailToolbar,
        TextView tvDateFromTo, TextView tvNotificationBody) {
        // _localFieldCount tells the base class how many observable fields to track before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNotificationShowMore = btnNotificationShowMore;
        this.notificationAppbar = notificationAppbar;
        this.notificationCollapsing = notificationCollapsing;
        this.rlNotificationGlobalContent = rlNotificationGlobalContent;
        this.scrViewNotificationDetail = scrViewNotificationDetail;
        this.tbNotificationDetailToolbar = tbNotificationDetailToolbar;
        this.tvDateFromTo = tvDateFromTo;
        this.tvNotificationBody = tvNotificationBody;
    }

    @NonNull
    public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_notification_detail into root, attaching only when attachToRoot is
        // true, and returns the binding created for it as this type.
        return ViewDataBinding.<ActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_notification_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the two-argument form, which inflates without a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent and false attachToRoot leave the returned root detached, so the caller
        // must place it, for example with setContentView.
        return ViewDataBinding.<ActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_notification_detail, null, false, component);
    }

    public static ActivityNotificationDetailBinding bind(@NonNull View view) {
        // Uses the same default component as the short inflate forms.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNotificationDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Gets the binding for a view inflated from activity_notification_detail. The cast relies
        // on the view coming from that layout.
        return (ActivityNotificationDetailBinding)bind(component, view, R.layout.activity_notification_detail);
    }
}
