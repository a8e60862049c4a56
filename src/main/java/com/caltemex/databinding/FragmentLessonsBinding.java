/*
 * Holds typed references to the views of the fragment_lessons layout, plus one bindable WidgetSize
 * value, so callers can reach views without findViewById. Callers get an instance through the
 * static inflate or bind factories. Each factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_lessons, and the data binding library then builds
 * the concrete subclass for that layout. The size value lives in mSize. The subclass writes it in
 * its setSize and schedules a rebind, and getSize reads it back.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.caltemex.utils.views.NotFoundWidgetRelativeLayout;

import net.cyritro.libuniversiacore.WrapContentViewPager;

/**
 * Extends ViewDataBinding, which owns the root view and the rebind scheduling; this class adds
 * only the view fields, the size variable and the factories.
 */
public abstract class FragmentLessonsBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor, so a binding's view references
     * never change for its lifetime. This view's width and height follow mSize when bindings run:
     * bigWidget for BIG, mediumWidget for MEDIUM, and smallWidget for anything else, including
     * null.
     */
    @NonNull
    public final FrameLayout flFullTextNext;

    @NonNull
    public final FrameLayout frameWidgets;

    @NonNull
    public final ImageView imgCurvedLessons;

    /**
     * Sized from mSize the same way as flFullTextNext, so both views always get the same square
     * dimension.
     */
    @NonNull
    public final ImageView itemFullTextIcon;

    @NonNull
    public final ImageView itemFullTextMoreIcon;

    @NonNull
    public final TextView itemInfoDesc;

    @NonNull
    public final CardView itemLessonsFullText;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final ImageView ivArrowSub;

    @NonNull
    public final ImageView ivArrowTeacher;

    @NonNull
    public final ImageView ivCarouselGrid;

    @NonNull
    public final AppBarLayout lessonsAppBar;

    @NonNull
    public final CollapsingToolbarLayout lessonsCollapsingToolbar;

    /**
     * Root of the layout: the subclass takes it from position 0 of the mapped view array, and it
     * is the view that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout lessonsFragment;

    @NonNull
    public final ImageView lessonsImgHeader;

    @NonNull
    public final Toolbar lessonsToolbar;

    @NonNull
    public final LinearLayout llSubjects;

    @NonNull
    public final LinearLayout llSubjectsTeacher;

    @NonNull
    public final LinearLayout llViewPagerWidgets;

    @NonNull
    public final RelativeLayout mySubjectsGlobal;

    @NonNull
    public final NestedScrollView nestedScroolViewLessons;

    @NonNull
    public final LottieAnimationView rlLoaderWidget;

    @NonNull
    public final NotFoundRelativeLayout rlNotFoundLayout;

    @NonNull
    public final NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout;

    @NonNull
    public final RelativeLayout rlPagerViewModeChange;

    @NonNull
    public final RecyclerView rvGridLessons;

    @NonNull
    public final RecyclerView rvLessonsSubjects;

    @NonNull
    public final View separatorSubTeacher;

    @NonNull
    public final View separatorSubjects;

    @NonNull
    public final TextView subjectsTeacherTitle;

    @NonNull
    public final TextView subjectsTitle;

    @NonNull
    public final TextView testView;

    @NonNull
    public final TextView txtSubjecsAcademicTitle;

    @NonNull
    public final LinearLayout viewPagerCountDots;

    @NonNull
    public final WrapContentViewPager widgetsViewpager;

    /**
     * Bindable, so callbacks added with addOnPropertyChangedCallback hear of changes; the subclass
     * notifies with id 2 when setSize stores a value. It stays null until setSize is first called.
     */
    @Bindable
    protected WidgetSize mSize;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to watch, and the subclass
     * passes 0. The views arrive already cast from the mapped array and are stored exactly as
     * given, with no checks.
     */
    protected FragmentLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flFullTextNext, FrameLayout frameWidgets, ImageView imgCurvedLessons,
        ImageView itemFullTextIcon, ImageView itemFullTextMoreIcon, TextView itemInfoDesc,
        CardView itemLessonsFullText, TextView itemTitle, ImageView ivArrowSub,
        ImageView ivArrowTeacher, ImageView ivCarouselGrid, AppBarLayout lessonsAppBar,
        CollapsingToolbarLayout lessonsCollapsingToolbar, CoordinatorLayout lessonsFragment,
        ImageView lessonsImgHeader, Toolbar lessonsToolbar, LinearLayout llSubjects,
        LinearLayout llSubjectsTeacher, LinearLayout llViewPagerWidgets,
        RelativeLayout mySubjectsGlobal, NestedScrollView nestedScroolViewLessons,
        LottieAnimationView rlLoaderWidget, NotFoundRelativeLayout rlNotFoundLayout,
        NotFoundWidgetRelativeLayout rlNotFoundWidgetLayout, RelativeLayout rlPagerViewModeChange,
        RecyclerView rvGridLessons, RecyclerView rvLessonsSubjects, View separatorSubTeacher,
        View separatorSubjects, TextView subjectsTeacherTitle, TextView subjectsTitle,
        TextView testView, TextView txtSubjecsAcademicTitle, LinearLayout viewPagerCountDots,
        WrapContentViewPager widgetsViewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFullTextNext = flFullTextNext;
        this.frameWidgets = frameWidgets;
        this.imgCurvedLessons = imgCurvedLessons;
        this.itemFullTextIcon = itemFullTextIcon;
        this.itemFullTextMoreIcon = itemFullTextMoreIcon;
        this.itemInfoDesc = itemInfoDesc;
        this.itemLessonsFullText = itemLessonsFullText;
        this.itemTitle = itemTitle;
        this.ivArrowSub = ivArrowSub;
        this.ivArrowTeacher = ivArrowTeacher;
        this.ivCarouselGrid = ivCarouselGrid;
        this.lessonsAppBar = lessonsAppBar;
        this.lessonsCollapsingToolbar = lessonsCollapsingToolbar;
        this.lessonsFragment = lessonsFragment;
        this.lessonsImgHeader = lessonsImgHeader;
        this.lessonsToolbar = lessonsToolbar;
        this.llSubjects = llSubjects;
        this.llSubjectsTeacher = llSubjectsTeacher;
        this.llViewPagerWidgets = llViewPagerWidgets;
        this.mySubjectsGlobal = mySubjectsGlobal;
        this.nestedScroolViewLessons = nestedScroolViewLessons;
        this.rlLoaderWidget = rlLoaderWidget;
        this.rlNotFoundLayout = rlNotFoundLayout;
        this.rlNotFoundWidgetLayout = rlNotFoundWidgetLayout;
        this.rlPagerViewModeChange = rlPagerViewModeChange;
        this.rvGridLessons = rvGridLessons;
        this.rvLessonsSubjects = rvLessonsSubjects;
        this.separatorSubTeacher = separatorSubTeacher;
        this.separatorSubjects = separatorSubjects;
        this.subjectsTeacherTitle = subjectsTeacherTitle;
        this.subjectsTitle = subjectsTitle;
        this.testView = testView;
        this.txtSubjecsAcademicTitle = txtSubjecsAcademicTitle;
        this.viewPagerCountDots = viewPagerCountDots;
        this.widgetsViewpager = widgetsViewpager;
    }

    /**
     * The subclass stores the value in mSize, marks it dirty and asks for a rebind, so the new
     * size reaches the views only when bindings next execute.
     */
    public abstract void setSize(@Nullable WidgetSize size);

    @Nullable
    public WidgetSize getSize() {
        // Returns the last value passed to setSize, or null before any call; reading it never
        // triggers bindings.
        return mSize;
    }

    @NonNull
    public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless the app installed one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instead of LayoutId.
     */
    @Deprecated
    @NonNull
    public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentLessonsBinding>inflateInternal(
                                inflater, R.layout.fragment_lessons, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add getRoot to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instead of LayoutId.
     */
    @Deprecated
    @NonNull
    public static FragmentLessonsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same layout as the four-argument form, with a null parent and attachToRoot fixed to
        // false.
        return ViewDataBinding.<FragmentLessonsBinding>inflateInternal(
                                inflater, R.layout.fragment_lessons, null, false, component);
    }

    @NonNull
    public static FragmentLessonsBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of creating new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instead of LayoutId.
     */
    @Deprecated
    @NonNull
    public static FragmentLessonsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_lessons hierarchy; the layout id passed here is
        // what selects this binding class, so the cast matches it.
        return (FragmentLessonsBinding)bind(component, view, R.layout.fragment_lessons);
    }
}
