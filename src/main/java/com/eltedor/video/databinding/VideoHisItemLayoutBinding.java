/*
 * Holds final handles to the four text views and the thumbnail image of the video_his_item_layout
 * layout, plus an inflate factory. The constructor passes the binding component, root and local
 * field count to ViewDataBinding and then stores the views. inflate hands
 * R.layout.video_his_item_layout to DataBindingUtil, which creates the concrete binding for that
 * layout.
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

public abstract class VideoHisItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Parameters run in alphabetical id order (textFirst, textFourth, textSecond, textThird,
   * thumbnail), not in the order the words suggest, and VideoHisItemLayoutBindingImpl passes slots
   * 1 to 5 in that same order.
   */
  protected VideoHisItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textFirst,
      TextView textFourth,
      TextView textSecond,
      TextView textThird,
      ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static VideoHisItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.video_his_item_layout, root, attachToRoot);
  }
}
