/*
 * Declares typed references to the views with ids in the news-detail layout, plus static ways to
 * obtain a binding for it. A subclass supplies the views through the protected constructor, which
 * passes the component, root and observable-field count up to ViewDataBinding and then stores each
 * view. The inflate overloads form two chains. The three-argument and one-argument forms add
 * DataBindingUtil's default component and forward to deprecated forms, which call inflateInternal
 * with R.layout.activity_news_detail. The bind overloads do the same for a view that already
 * exists.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltemex.R;

import net.cyritro.libuniversiacore.AspectRatioRelativeLayout;

public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fmRelatedNews;
    @NonNull
    public final LinearLayout headerContent;
    @NonNull
    public final FloatingActionButton icShare;
    @NonNull
    public final ImageView imgCurvedToNewDetail;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RelativeLayout llDateCategory;
    @NonNull
    public final NestedScrollView nestedScrollNews;
    @NonNull
    public final AppBarLayout newDetailAppBar;
    @NonNull
    public final TextView newsItemAuthor;
    @NonNull
    public final TextView newsItemCategory;
    @NonNull
    public final CollapsingToolbarLayout newsItemCollapsingToolbar;
    @NonNull
    public final TextView newsItemDate;
    @NonNull
    public final TextView newsItemDescription;
    /**
     * Layout root. The subclass fills it from slot 0 of the mapped views and clears its tag.
     */
    @NonNull
    public final CoordinatorLayout newsItemFragment;
    @NonNull
    public final ImageView newsItemImgHeader;
    @NonNull
    public final TextView newsItemTitle;
    @NonNull
    public final Toolbar newsItemToolbar;
    @NonNull
    public final AspectRatioRelativeLayout rlPromoHeader;
    @NonNull
    public final TextView tvCategSeparator;

    /**
     * Parameters are in alphabetical order of field name, and the subclass must pass views in
     * exactly this order. Six TextViews, two ImageViews and two LinearLayouts share types, so a
     * swap among them still compiles but binds the wrong view.
     */
    protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView fmRelatedNews, LinearLayout headerContent, FloatingActionButton icShare,
        ImageView imgCurvedToNewDetail, LinearLayout llContent, RelativeLayout llDateCategory,
        NestedScrollView nestedScrollNews, AppBarLayout newDetailAppBar, TextView newsItemAuthor,
        TextView newsItemCategory, CollapsingToolbarLayout newsItemCollapsingToolbar,
        TextView newsItemDate, TextView newsItemDescription, CoordinatorLayout newsItemFragment,
        ImageView newsItemImgHeader, TextView newsItemTitle, Toolbar newsItemToolbar,
        AspectRatioRelativeLayout rlPromoHeader, TextView tvCategSeparator) {
        // _localFieldCount sizes the base class's tracking of observable fields. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.fmRelatedNews = fmRelatedNews;
        this.headerContent = headerContent;
        this.icShare = icShare;
        this.imgCurvedToNewDetail = imgCurvedToNewDetail;
        this.llContent = llContent;
        this.llDateCategory = llDateCategory;
        this.nestedScrollNews = nestedScrollNews;
        this.newDetailAppBar = newDetailAppBar;
        this.newsItemAuthor = newsItemAuthor;
        this.newsItemCategory = newsItemCategory;
        this.newsItemCollapsingToolbar = newsItemCollapsingToolbar;
        this.newsItemDate = newsItemDate;
        this.newsItemDescription = newsItemDescription;
        this.newsItemFragment = newsItemFragment;
        this.newsItemImgHeader = newsItemImgHeader;
        this.newsItemTitle = newsItemTitle;
        this.newsItemToolbar = newsItemToolbar;
        this.rlPromoHeader = rlPromoHeader;
        this.tvCategSeparator = tvCategSeparator;
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's current default component, so the result matches inflating
        // through the four-argument form with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for that layout as this type.
        return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument form, which uses no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root view to
        // a hierarchy itself.
        return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, null, false, component);
    }

    public static ActivityNewsDetailBinding bind(@NonNull View view) {
        // Uses the default component, as the one-argument inflate does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for a view that was already inflated from activity_news_detail. The
        // cast relies on that layout id matching the view.
        return (ActivityNewsDetailBinding)bind(component, view, R.layout.activity_news_detail);
    }
}
