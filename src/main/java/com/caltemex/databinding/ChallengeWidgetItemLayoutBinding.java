/*
 * Typed holder for the challenge widget item layout. It exposes the background image, the content
 * card, the title text, the title row and the participation indicator as public final fields, each
 * assigned once in the constructor. The static inflate overloads build the views from
 * R.layout.challenge_widget_item_layout. The bind overloads wrap a tree that was inflated
 * elsewhere. Variants without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ChallengeWidgetItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemChallengeBg;

  @NonNull
  public final CardView itemChallengeContent;

  @NonNull
  public final TextView itemChallengeTitle;

  @NonNull
  public final RelativeLayout llTitleChallenge;

  @NonNull
  public final TextView participedIndicator;

  /**
   * _localFieldCount counts the observed fields of the subclass. The views arrive already found
   * and cast, so this constructor only stores them.
   */
  protected ChallengeWidgetItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemChallengeBg, CardView itemChallengeContent,
      TextView itemChallengeTitle, RelativeLayout llTitleChallenge, TextView participedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemChallengeBg = itemChallengeBg;
    this.itemChallengeContent = itemChallengeContent;
    this.itemChallengeTitle = itemChallengeTitle;
    this.llTitleChallenge = llTitleChallenge;
    this.participedIndicator = participedIndicator;
  }

  @NonNull
  public static ChallengeWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. Either way, a non-null root
    // supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChallengeWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating overload ends here. inflateInternal returns the concrete binding registered
    // for this layout id.
    return ViewDataBinding.<ChallengeWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_widget_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengeWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChallengeWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view carries no parent layout parameters until it is
    // attached.
    return ViewDataBinding.<ChallengeWidgetItemLayoutBinding>inflateInternal(inflater, R.layout.challenge_widget_item_layout, null, false, component);
  }

  public static ChallengeWidgetItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengeWidgetItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id matching this binding type. view should be the root of a
    // tree inflated from that layout.
    return (ChallengeWidgetItemLayoutBinding)bind(component, view, R.layout.challenge_widget_item_layout);
  }
}
