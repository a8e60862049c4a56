/*
 * Exposes the seventeen views of sym_fragment_event_introduction as typed, final fields. These
 * include buttons, frame and relative layouts, two RecyclerViews, text and image views, and a
 * NestedScrollView. Callers get an instance by inflating that layout or by binding a view already
 * inflated from it. The no-component overloads supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Those forward to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id, and the library resolves
 * SymFragmentEventIntroductionBindingImpl from that id. Field types must match the views in the
 * layout, since the subclass casts each one.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dynsymposium.R;

/**
 * Every field is assigned once in the constructor and never replaced, so the same view objects
 * serve for the binding's whole life.
 */
public abstract class SymFragmentEventIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final FrameLayout flSignUp;

  @NonNull
  public final TextView itemEventDuration;

  @NonNull
  public final TextView itemEventLocation;

  /**
   * Typed as ImageView, so only ImageView methods are available on it without a cast.
   */
  @NonNull
  public final ImageView ivTransparentMapView;

  /**
   * Despite its name this field is typed as a FrameLayout, so any content shown inside it is added
   * as a child view.
   */
  @NonNull
  public final FrameLayout mapview;

  /**
   * The scroll container is a field of its own and not the root; the root is a RelativeLayout held
   * only by the subclass.
   */
  @NonNull
  public final NestedScrollView nsIntroductionContainer;

  @NonNull
  public final RelativeLayout rlDates;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlSponsors;

  @NonNull
  public final RecyclerView rvDatesEvent;

  @NonNull
  public final RecyclerView rvSponsorsEvent;

  @NonNull
  public final TextView tvDatesTitle;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvSponsorsTitle;

  @NonNull
  public final TextView tvWebLink;

  /**
   * Typed as ImageView, not a plain View, despite the v prefix.
   */
  @NonNull
  public final ImageView vSignUpShape;

  /**
   * Seventeen views arrive in this exact order from the subclass; adding or moving a parameter
   * requires the matching change in the subclass's cast list.
   */
  protected SymFragmentEventIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSignUp, FrameLayout flSignUp, TextView itemEventDuration,
      TextView itemEventLocation, ImageView ivTransparentMapView, FrameLayout mapview,
      NestedScrollView nsIntroductionContainer, RelativeLayout rlDates, RelativeLayout rlLocation,
      RelativeLayout rlSponsors, RecyclerView rvDatesEvent, RecyclerView rvSponsorsEvent,
      TextView tvDatesTitle, TextView tvIntroduction, TextView tvSponsorsTitle, TextView tvWebLink,
      ImageView vSignUpShape) {
    // The local field count passed up is 0 from the subclass, as no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.flSignUp = flSignUp;
    this.itemEventDuration = itemEventDuration;
    this.itemEventLocation = itemEventLocation;
    this.ivTransparentMapView = ivTransparentMapView;
    this.mapview = mapview;
    this.nsIntroductionContainer = nsIntroductionContainer;
    this.rlDates = rlDates;
    this.rlLocation = rlLocation;
    this.rlSponsors = rlSponsors;
    this.rvDatesEvent = rvDatesEvent;
    this.rvSponsorsEvent = rvSponsorsEvent;
    this.tvDatesTitle = tvDatesTitle;
    this.tvIntroduction = tvIntroduction;
    this.tvSponsorsTitle = tvSponsorsTitle;
    this.tvWebLink = tvWebLink;
    this.vSignUpShape = vSignUpShape;
  }

  @NonNull
  public static SymFragmentEventIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root before returning; otherwise root only
    // shapes layout parameters.
    return ViewDataBinding.<SymFragmentEventIntroductionBinding>inflateInternal(inflater, R.layout.sym_fragment_event_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static SymFragmentEventIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root element's layout attributes are not applied and the
    // caller must attach the tree.
    return ViewDataBinding.<SymFragmentEventIntroductionBinding>inflateInternal(inflater, R.layout.sym_fragment_event_introduction, null, false, component);
  }

  public static SymFragmentEventIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFragmentEventIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view from sym_fragment_event_introduction, the layout whose id picks the
    // binding class built here.
    return (SymFragmentEventIntroductionBinding)bind(component, view, R.layout.sym_fragment_event_introduction);
  }
}
