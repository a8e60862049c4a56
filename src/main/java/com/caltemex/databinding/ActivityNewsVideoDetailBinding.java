/*
 * Holds typed references to the views with ids in the news-video-detail layout, plus factory
 * methods that inflate or bind that layout. It matches ActivityNewsDetailBinding field for field,
 * except for an extra fabPlay button and a header container named rlNewHeader in place of
 * rlPromoHeader. A subclass feeds the views through the protected constructor. Callers reach it
 * through inflate or bind, whose short overloads add DataBindingUtil's default component and
 * forward to deprecated overloads that name R.layout.activity_news_video_detail.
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

public abstract class ActivityNewsVideoDetailBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fabPlay;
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
    @NonNull
    public final CoordinatorLayout newsItemFragment;
    @NonNull
    public final ImageView newsItemImgHeader;
    @NonNull
    public final TextView newsItemTitle;
    @NonNull
    public final Toolbar newsItemToolbar;
    @NonNull
    public final AspectRatioRelativeLayout rlNewHeader;
    @NonNull
    public final TextView tvCategSeparator;

    /**
     * Views must arrive in this alphabetical order. fabPlay and icShare share a type, as do the
     * six TextViews, the two ImageViews and the two LinearLayouts, so a swap among any of them
     * compiles but wires the wrong view.
     */
    protected ActivityNewsVideoDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FloatingActionButton fabPlay, FragmentContainerView fmRelatedNews,
        LinearLayout headerContent, FloatingActionButton icShare, ImageView imgCurvedToNewDetail,
        LinearLayout llContent, RelativeLayout llDateCategory, NestedScrollView nestedScrollNews,
        AppBarLayout newDetailAppBar, TextView newsItemAuthor, TextView newsItemCategory,
        CollapsingToolbarLayout newsItemCollapsingToolbar, TextView newsItemDate,
        TextView newsItemDescription, CoordinatorLayout newsItemFragment, ImageView newsItemImgHeader,
        TextView newsItemTitle, Toolbar newsItemToolbar, AspectRatioRelativeLayout rlNewHeader,
        TextView tvCategSeparator) {
        // The subclass passes 0 as the count, so the base class watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.fabPlay = fabPlay;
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
        this.rlNewHeader = rlNewHeader;
        this.tvCategSeparator = tvCategSeparator;
    }

    @NonNull
    public static ActivityNewsVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_news_video_detail into root, attaching only when attachToRoot is true,
        // and returns the binding made for it as this type.
        return ViewDataBinding.<ActivityNewsVideoDetailBinding>inflateInternal(inflater, R.layout.activity_news_video_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewsVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument form, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewsVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Because the parent is null and attachToRoot is false, the returned root view is not
        // attached to any hierarchy, and the caller must add it.
        return ViewDataBinding.<ActivityNewsVideoDetailBinding>inflateInternal(inflater, R.layout.activity_news_video_detail, null, false, component);
    }

    public static ActivityNewsVideoDetailBinding bind(@NonNull View view) {
        // Uses the same default component as the short inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewsVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from
        // activity_news_video_detail. The cast relies on that layout id matching the view.
        return (ActivityNewsVideoDetailBinding)bind(component, view, R.layout.activity_news_video_detail);
    }
}
