/*
 * Declares the data-binding holder for the drama item layout. It has six final view fields, five
 * text views and one image, filled by a protected constructor for subclasses. Its inflate leaves
 * inflation and the choice of subclass to DataBindingUtil.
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

public abstract class VideoDramaItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView lookTv;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalTv;

  /**
   * Parameters follow the alphabetical order of the field names. Since five share the TextView
   * type, a swapped argument compiles but binds the wrong view.
   */
  protected VideoDramaItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coinTv,
      TextView descriptionTv,
      TextView lookTv,
      ImageView thumbnail,
      TextView titleTv,
      TextView totalTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinTv = coinTv;
    this.descriptionTv = descriptionTv;
    this.lookTv = lookTv;
    this.thumbnail = thumbnail;
    this.titleTv = titleTv;
    this.totalTv = totalTv;
  }

  @NonNull
  public static VideoDramaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.video_drama_item_layout, root, attachToRoot);
  }
}
