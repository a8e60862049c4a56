/*
 * Inflates the activity_youtube_player layout, or wraps an existing view from it, and returns a
 * binding with two public final fields: a Toolbar and a YouTubePlayerView. The protected
 * constructor fills these fields once, from views the subclass has already found and cast. Because
 * the fields are final, they cannot be pointed elsewhere afterwards. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which call ViewDataBinding.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.google.android.youtube.player.YouTubePlayerView;

public abstract class ActivityYoutubePlayerBinding extends ViewDataBinding {
  /**
   * NonNull is a promise to callers. The subclass fills this field from the slot mapped to
   * R.id.tbYouTubePlayerView.
   */
  @NonNull
  public final Toolbar tbYouTubePlayerView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * The views arrive already cast by the subclass, in the same order as the fields are declared.
   */
  protected ActivityYoutubePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar tbYouTubePlayerView, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbYouTubePlayerView = tbYouTubePlayerView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_youtube_player. The root parent gives layout parameters and becomes the
    // parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityYoutubePlayerBinding>inflateInternal(inflater, R.layout.activity_youtube_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller must add it
    // somewhere.
    return ViewDataBinding.<ActivityYoutubePlayerBinding>inflateInternal(inflater, R.layout.activity_youtube_player, null, false, component);
  }

  public static ActivityYoutubePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYoutubePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists instead of inflating a new one. The layout id picks the
    // binding class that the base builds.
    return (ActivityYoutubePlayerBinding)bind(component, view, R.layout.activity_youtube_player);
  }
}
