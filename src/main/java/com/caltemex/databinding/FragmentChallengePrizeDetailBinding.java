/*
 * Declares the five view references of the challenge prize detail layout, plus static factories
 * that inflate that layout or bind to an existing view tree. A subclass locates the views and
 * passes them to the protected constructor, which stores each in a final field. The factories
 * without a component argument use DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentChallengePrizeDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgChallengePrize;
    @NonNull
    public final android.widget.ImageView imgPrizeDetailClose;
    /**
     * FragmentChallengePrizeDetailBindingImpl fills this field from bindings[0], the slot outside
     * its id table.
     */
    @NonNull
    public final android.widget.LinearLayout llChallengeUniquePrize;
    @NonNull
    public final android.widget.TextView tvChallengePrizeText;
    @NonNull
    public final android.widget.TextView tvChallengePrizeTitleText;

    /**
     * The three-plus-two view parameters are in alphabetical field order. Since several share a
     * type, a subclass that misorders them still compiles but wires the wrong views.
     */
    protected FragmentChallengePrizeDetailBinding(Object _bindingComponent, View _root
        , int _localFieldCount, android.widget.ImageView imgChallengePrize
        , android.widget.ImageView imgPrizeDetailClose
        , android.widget.LinearLayout llChallengeUniquePrize
        , android.widget.TextView tvChallengePrizeText
        , android.widget.TextView tvChallengePrizeTitleText
    ) {
        // The superclass receives the component, root and observed-field count before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgChallengePrize = imgChallengePrize;
        this.imgPrizeDetailClose = imgPrizeDetailClose;
        this.llChallengeUniquePrize = llChallengeUniquePrize;
        this.tvChallengePrizeText = tvChallengePrizeText;
        this.tvChallengePrizeTitleText = tvChallengePrizeTitleText;
    }

    @NonNull
    public static FragmentChallengePrizeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChallengePrizeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_challenge_prize_detail. When attachToRoot is false, root only
        // provides layout parameters.
        return androidx.databinding.ViewDataBinding.<FragmentChallengePrizeDetailBinding>inflateInternal(inflater, R.layout.fragment_challenge_prize_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentChallengePrizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChallengePrizeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned tree is detached until the caller adds
        // it.
        return androidx.databinding.ViewDataBinding.<FragmentChallengePrizeDetailBinding>inflateInternal(inflater, R.layout.fragment_challenge_prize_detail, null, false, component);
    }
    public static FragmentChallengePrizeDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChallengePrizeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout, since the layout id passed here decides which
        // binding the superclass creates.
        return (FragmentChallengePrizeDetailBinding)bind(component, view, R.layout.fragment_challenge_prize_detail);
    }
}
