/*
 * Exposes the FrameLayout root and the episode TextView of video_item_episode as final fields. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding before
 * storing the two views. inflate goes through DataBindingUtil, which picks the concrete binding
 * for that layout.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lf.mediation.jtt.R;

public abstract class VideoItemEpisodeBinding extends ViewDataBinding {
  /**
   * The root of the layout; the concrete class takes it from slot 0, so it equals the root view
   * passed in.
   */
  @NonNull
  public final FrameLayout episodeLayout;

  @NonNull
  public final TextView tvEpisode;

  protected VideoItemEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout episodeLayout,
      TextView tvEpisode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeLayout = episodeLayout;
    this.tvEpisode = tvEpisode;
  }

  @NonNull
  public static VideoItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.video_item_episode, root, attachToRoot);
  }
}
