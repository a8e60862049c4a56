/*
 * Exposes six views of the item_youtube_list_video layout as public final fields: a channel image,
 * channel and date labels, a thumbnail, a title and the RelativeLayout item container. Static
 * factories inflate that layout or bind to a view already inflated from it. Overloads without a
 * component add DataBindingUtil.getDefaultComponent(), and the others pass
 * R.layout.item_youtube_list_video to ViewDataBinding, which returns the concrete subclass that
 * fills the fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class ItemYoutubeListVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final TextView videoChannel;

  @NonNull
  public final TextView videoPublishedAt;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final RelativeLayout youtubeItem;

  /**
   * Subclasses pass the views in this order. Three TextViews and two ImageViews share types, so
   * swapping arguments of the same type compiles but mislabels the views.
   */
  protected ItemYoutubeListVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelImage, TextView videoChannel, TextView videoPublishedAt,
      ImageView videoThumbnail, TextView videoTitle, RelativeLayout youtubeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelImage = channelImage;
    this.videoChannel = videoChannel;
    this.videoPublishedAt = videoPublishedAt;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
    this.youtubeItem = youtubeItem;
  }

  @NonNull
  public static ItemYoutubeListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYoutubeListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemYoutubeListVideoBinding>inflateInternal(inflater, R.layout.item_youtube_list_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemYoutubeListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYoutubeListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the view is detached and lacks container layout params.
    return ViewDataBinding.<ItemYoutubeListVideoBinding>inflateInternal(inflater, R.layout.item_youtube_list_video, null, false, component);
  }

  public static ItemYoutubeListVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYoutubeListVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_youtube_list_video.
    return (ItemYoutubeListVideoBinding)bind(component, view, R.layout.item_youtube_list_video);
  }
}
