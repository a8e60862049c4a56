/*
 * Inflates the activity_youtube_player_social layout, or wraps an existing view from it, and
 * returns a binding with ten public final view fields. These are a Toolbar, two LinearLayouts, a
 * YouTubePlayerView, an ImageView and five TextViews. The protected constructor sets each field
 * once, from views the subclass has already located and cast. The overloads without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which call ViewDataBinding to inflate or bind this layout.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.youtube.player.YouTubePlayerView;

public abstract class ActivityYoutubePlayerSocialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelDetailImage;

  @NonNull
  public final TextView channelDetailSubs;

  @NonNull
  public final TextView channelDetailVideos;

  /**
   * containerYoutube and detailContents share the LinearLayout type, so only their position in the
   * constructor keeps them apart.
   */
  @NonNull
  public final LinearLayout containerYoutube;

  @NonNull
  public final LinearLayout detailContents;

  @NonNull
  public final Toolbar tbYoutubeDetail;

  @NonNull
  public final TextView videoDetailChannel;

  @NonNull
  public final TextView videoDetailPublishedAt;

  @NonNull
  public final TextView videoDetailTitle;

  /**
   * This field has the same name as the one in ActivityYoutubePlayerBinding, but it is filled from
   * this layout's own view, so the two bindings never share an instance.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Parameters follow the alphabetical order of the fields. Same-typed views passed in the wrong
   * order still compile and cast, for example two TextViews or the two LinearLayouts, so any
   * reordering must be checked against the subclass.
   */
  protected ActivityYoutubePlayerSocialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView channelDetailImage, TextView channelDetailSubs,
      TextView channelDetailVideos, LinearLayout containerYoutube, LinearLayout detailContents,
      Toolbar tbYoutubeDetail, TextView videoDetailChannel, TextView videoDetailPublishedAt,
      TextView videoDetailTitle, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelDetailImage = channelDetailImage;
    this.channelDetailSubs = channelDetailSubs;
    this.channelDetailVideos = channelDetailVideos;
    this.containerYoutube = containerYoutube;
    this.detailContents = detailContents;
    this.tbYoutubeDetail = tbYoutubeDetail;
    this.videoDetailChannel = videoDetailChannel;
    this.videoDetailPublishedAt = videoDetailPublishedAt;
    this.videoDetailTitle = videoDetailTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static ActivityYoutubePlayerSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubePlayerSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root parent supplies layout parameters and becomes the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityYoutubePlayerSocialBinding>inflateInternal(inflater, R.layout.activity_youtube_player_social, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYoutubePlayerSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubePlayerSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false leaves the inflated root unattached.
    return ViewDataBinding.<ActivityYoutubePlayerSocialBinding>inflateInternal(inflater, R.layout.activity_youtube_player_social, null, false, component);
  }

  public static ActivityYoutubePlayerSocialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYoutubePlayerSocialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view decides which binding class the base creates before this
    // cast.
    return (ActivityYoutubePlayerSocialBinding)bind(component, view, R.layout.activity_youtube_player_social);
  }
}
