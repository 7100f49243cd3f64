/*
 * Gives typed access to the root LinearLayout and five child views of
 * video_home_drama_item_layout, and creates the binding through inflate. The fields are final and
 * assigned once, after ViewDataBinding receives the binding component, root and local field count.
 * inflate delegates to DataBindingUtil with R.layout.video_home_drama_item_layout, which returns
 * the concrete binding for that layout.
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

public abstract class VideoHomeDramaItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  /**
   * The layout's root: the concrete class fills it from slot 0 of the mapped array rather than
   * through an id, so it is the same view as the root passed to the constructor.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * itemRoot sits between desc and ivCover because parameters are ordered by name, not by position
   * in the tree.
   */
  protected VideoHomeDramaItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desc,
      LinearLayout itemRoot,
      ImageView ivCover,
      TextView tvCoin,
      TextView tvStatus,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.itemRoot = itemRoot;
    this.ivCover = ivCover;
    this.tvCoin = tvCoin;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static VideoHomeDramaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.video_home_drama_item_layout, root, attachToRoot);
  }
}
