/*
 * Holds typed references to two views of the fragment_message_creation layout: the message fields
 * container and the create-message text. Callers get an instance through the static inflate or
 * bind factories. Each factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_message_creation, and the library builds the concrete binding. No
 * variables are declared, so it serves only as view lookup.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentMessageCreationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout lyMessageFields;

    @NonNull
    public final TextView tvCreateMessage;

    /**
     * Stores the two views as passed, after ViewDataBinding records the root and the
     * observable-field count.
     */
    protected FragmentMessageCreationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout lyMessageFields, TextView tvCreateMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lyMessageFields = lyMessageFields;
        this.tvCreateMessage = tvCreateMessage;
    }

    @NonNull
    public static FragmentMessageCreationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app installed
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instead of LayoutId.
     */
    @Deprecated
    @NonNull
    public static FragmentMessageCreationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new tree is added to root or root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentMessageCreationBinding>inflateInternal(
                                inflater, R.layout.fragment_message_creation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMessageCreationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches getRoot to a container later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instead of LayoutId.
     */
    @Deprecated
    @NonNull
    public static FragmentMessageCreationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageCreationBinding>inflateInternal(
                                inflater, R.layout.fragment_message_creation, null, false, component);
    }

    @NonNull
    public static FragmentMessageCreationBinding bind(@NonNull View view) {
        // Binds an already inflated view rather than creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instead of LayoutId.
     */
    @Deprecated
    @NonNull
    public static FragmentMessageCreationBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of a fragment_message_creation hierarchy, because the layout
        // id passed here selects the binding class.
        return (FragmentMessageCreationBinding)bind(component, view, R.layout.fragment_message_creation);
    }
}
