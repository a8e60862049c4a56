/*
 * Holds typed references to the views of the fragment_marks layout: the app bar and toolbar, two
 * spinners in their frames, the marks list and the empty-state views. Instances come from the
 * static inflate and bind factories. Each factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_marks, and the library builds the concrete subclass.
 * No variables are declared, so the binding only offers view lookup.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public abstract class FragmentMarksBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so references stay fixed for
     * the binding's lifetime.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatSpinner coursesSpinner;

    @NonNull
    public final AppCompatSpinner degreesSpinner;

    @NonNull
    public final FrameLayout fmCoursesSpinner;

    @NonNull
    public final FrameLayout fmDegreesSpinner;

    /**
     * Root of the layout; the subclass takes it from position 0 of the mapped view array and
     * clears its tag.
     */
    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final NotFoundRelativeLayout rlNotFoundLayout;

    @NonNull
    public final RelativeLayout rlSpinners;

    @NonNull
    public final RecyclerView rvMarks;

    @NonNull
    public final Toolbar tbMarksToolbar;

    @NonNull
    public final TextView tvTitleMarksNoData;

    /**
     * Stores each view exactly as passed, after ViewDataBinding records the root and the
     * observable-field count, which the subclass sets to 0.
     */
    protected FragmentMarksBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, AppCompatSpinner coursesSpinner, AppCompatSpinner degreesSpinner,
        FrameLayout fmCoursesSpinner, FrameLayout fmDegreesSpinner, LinearLayout mainContent,
        NotFoundRelativeLayout rlNotFoundLayout, RelativeLayout rlSpinners, RecyclerView rvMarks,
        Toolbar tbMarksToolbar, TextView tvTitleMarksNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coursesSpinner = coursesSpinner;
        this.degreesSpinner = degreesSpinner;
        this.fmCoursesSpinner = fmCoursesSpinner;
        this.fmDegreesSpinner = fmDegreesSpinner;
        this.mainContent = mainContent;
        this.rlNotFoundLayout = rlNotFoundLayout;
        this.rlSpinners = rlSpinners;
        this.rvMarks = rvMarks;
        this.tbMarksToolbar = tbMarksToolbar;
        this.tvTitleMarksNoData = tvTitleMarksNoData;
    }

    @NonNull
    public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instead of LayoutId.
     */
    @Deprecated
    @NonNull
    public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentMarksBinding>inflateInternal(
                                inflater, R.layout.fragment_marks, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instead of LayoutId.
     */
    @Deprecated
    @NonNull
    public static FragmentMarksBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentMarksBinding>inflateInternal(
                                inflater, R.layout.fragment_marks, null, false, component);
    }

    @NonNull
    public static FragmentMarksBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instead of LayoutId.
     */
    @Deprecated
    @NonNull
    public static FragmentMarksBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of a fragment_marks hierarchy, since the layout id passed here selects
        // this binding class.
        return (FragmentMarksBinding)bind(component, view, R.layout.fragment_marks);
    }
}
