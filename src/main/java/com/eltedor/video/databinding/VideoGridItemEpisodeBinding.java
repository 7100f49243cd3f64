/*
 * Exposes the four views of the video_grid_item_episode layout as final, non-null fields and
 * offers inflate as the way to create it. The constructor passes the binding component, root and
 * local field count to ViewDataBinding and then only stores the views it is given. inflate passes
 * R.layout.video_grid_item_episode to DataBindingUtil, which builds the concrete binding for that
 * layout and returns it as this type.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lf.mediation.jtt.R;

public abstract class VideoGridItemEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSmegma;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView tvGridEpisode;

  /**
   * View arguments follow the alphabetical id order the concrete class uses for its slots, so
   * ivLock comes first and tvGridEpisode last.
   */
  protected VideoGridItemEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLock,
      ImageView ivSmegma,
      ImageView thumbnail,
      TextView tvGridEpisode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLock = ivLock;
    this.ivSmegma = ivSmegma;
    this.thumbnail = thumbnail;
    this.tvGridEpisode = tvGridEpisode;
  }

  @NonNull
  public static VideoGridItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.video_grid_item_episode, root, attachToRoot);
  }
}
