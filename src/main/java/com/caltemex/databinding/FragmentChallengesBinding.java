/*
 * Declares typed, non-null references to six views of the challenges fragment layout and the
 * static entry points that create a binding for it. The inflate overloads build the tree from
 * R.layout.fragment_challenges, while bind attaches to a view that is already inflated. Both go
 * through the data binding library, which creates the matching concrete binding and fills these
 * fields through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.utils.views.NotFoundRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentChallengesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout challengesAppBar;

  @NonNull
  public final CollapsingToolbarLayout challengesCollapsingToolbar;

  @NonNull
  public final ImageView imgCurvedToPublicChallenges;

  @NonNull
  public final NotFoundRelativeLayout rlNotFoundLayout;

  @NonNull
  public final RecyclerView rvChallengesActiveList;

  @NonNull
  public final Toolbar toolbarChallenges;

  /**
   * Called only by concrete subclasses with the views already located; _localFieldCount tells the
   * parent how many observable fields to track, and the final fields stay fixed for the binding's
   * lifetime.
   */
  protected FragmentChallengesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout challengesAppBar, CollapsingToolbarLayout challengesCollapsingToolbar,
      ImageView imgCurvedToPublicChallenges, NotFoundRelativeLayout rlNotFoundLayout,
      RecyclerView rvChallengesActiveList, Toolbar toolbarChallenges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.challengesAppBar = challengesAppBar;
    this.challengesCollapsingToolbar = challengesCollapsingToolbar;
    this.imgCurvedToPublicChallenges = imgCurvedToPublicChallenges;
    this.rlNotFoundLayout = rlNotFoundLayout;
    this.rvChallengesActiveList = rvChallengesActiveList;
    this.toolbarChallenges = toolbarChallenges;
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component; attachToRoot true adds the inflated tree to root, while
    // false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChallengesBinding>inflateInternal(inflater, R.layout.fragment_challenges, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root gets no layout parameters
    // from a container and the caller must add it somewhere.
    return ViewDataBinding.<FragmentChallengesBinding>inflateInternal(inflater, R.layout.fragment_challenges, null, false, component);
  }

  public static FragmentChallengesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChallengesBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated elsewhere; the lookup is keyed by the fragment_challenges layout id
    // and the result is cast to this type.
    return (FragmentChallengesBinding)bind(component, view, R.layout.fragment_challenges);
  }
}
