/*
 * Declares the day and reward text views and the sign image of the sign item layout for data
 * binding. inflate delegates to DataBindingUtil, which creates the concrete binding registered for
 * item_sign_layout and returns it typed as this class.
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

public abstract class ItemSignLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final ImageView signIv;

  protected ItemSignLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayTv,
      TextView rewardTv,
      ImageView signIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayTv = dayTv;
    this.rewardTv = rewardTv;
    this.signIv = signIv;
  }

  @NonNull
  public static ItemSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding wraps the layout's own root view, whether or not it is attached to root.
    return DataBindingUtil.inflate(inflater, R.layout.item_sign_layout, root, attachToRoot);
  }
}
