/*
 * Declares the data-binding holder for the grid item layout. It has four final view fields set by
 * a protected constructor that concrete subclasses call. Its inflate lets DataBindingUtil build
 * the tree and pick the subclass.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lf.mediation.jtt.R;

public abstract class VideoDramaGridItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  protected VideoDramaGridItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout,
      ImageView thumbnail,
      TextView title,
      TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.thumbnail = thumbnail;
    this.title = title;
    this.total = total;
  }

  @NonNull
  public static VideoDramaGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight through, so DataBindingUtil does the attaching. The result
    // is whatever binding it creates for this layout, typed as this class.
    return DataBindingUtil.inflate(inflater, R.layout.video_drama_grid_item_layout, root, attachToRoot);
  }
}
