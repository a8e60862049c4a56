/*
 * Typed holder for the challenges widget layout. It exposes a root RelativeLayout, a top panel,
 * title and see-all texts, a RecyclerView, and an included FrameNotFoundLoaderBinding. The
 * included part is held as a nested binding object rather than as a view. The constructor
 * registers it as a contained binding, which makes this binding its parent. All inflate and bind
 * overloads resolve through R.layout.challenges_widget_layout, and they default the component with
 * DataBindingUtil.getDefaultComponent().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;

public abstract class ChallengesWidgetLayoutBinding extends ViewDataBinding {
  /**
   * Binding of the included loader layout. Its views are reached through this object, not
   * directly.
   */
  @NonNull
  public final FrameNotFoundLoaderBinding fmNotFoundLoader;

  @NonNull
  public final RelativeLayout lyTopChallengesPannel;

  @NonNull
  public final RelativeLayout rlWidgetChallenges;

  @NonNull
  public final RecyclerView rvChallenges;

  @NonNull
  public final TextView txtWidgetSeeAllChallenges;

  @NonNull
  public final TextView txtWidgetTitleChallenges;

  protected ChallengesWidgetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameNotFoundLoaderBinding fmNotFoundLoader,
      RelativeLayout lyTopChallengesPannel, RelativeLayout rlWidgetChallenges,
      RecyclerView rvChallenges, TextView txtWidgetSeeAllChallenges,
      TextView txtWidgetTitleChallenges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmNotFoundLoader = fmNotFoundLoader;
    // Makes this binding the container of the included one, so the child's rebind requests are
    // routed through this binding. It must follow the assignment above, since it reads the field.
    setContainedBinding(this.fmNotFoundLoader);
    this.lyTopChallengesPannel = lyTopChallengesPannel;
    this.rlWidgetChallenges = rlWidgetChallenges;
    this.rvChallenges = rvChallenges;
    this.txtWidgetSeeAllChallenges = txtWidgetSeeAllChallenges;
    this.txtWidgetTitleChallenges = txtWidgetTitleChallenges;
  }

  @NonNull
  public static ChallengesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only provides layout parameters unless attachToRoot is true, in which case the new view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChallengesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating overloads end here with this layout id, and inflateInternal returns the
    // concrete binding for it.
    return ViewDataBinding.<ChallengesWidgetLayoutBinding>inflateInternal(inflater, R.layout.challenges_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChallengesWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ChallengesWidgetLayoutBinding>inflateInternal(inflater, R.layout.challenges_widget_layout, null, false, component);
  }

  public static ChallengesWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengesWidgetLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of a challenges_widget_layout tree. The cast holds because that
    // layout id maps to this binding.
    return (ChallengesWidgetLayoutBinding)bind(component, view, R.layout.challenges_widget_layout);
  }
}
