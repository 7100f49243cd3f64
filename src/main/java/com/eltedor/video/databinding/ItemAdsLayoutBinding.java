/*
 * Declares the two FrameLayout ad containers of the ad item layout for data binding. inflate goes
 * through DataBindingUtil, which builds the concrete binding registered for item_ads_layout, so
 * its result can be returned as this type.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lf.mediation.jtt.R;

public abstract class ItemAdsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ads;

  @NonNull
  public final FrameLayout expressAdContainer;

  protected ItemAdsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout ads,
      FrameLayout expressAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ads = ads;
    this.expressAdContainer = expressAdContainer;
  }

  @NonNull
  public static ItemAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate binds the layout's own root view even when attachToRoot adds it to
    // root.
    return DataBindingUtil.inflate(inflater, R.layout.item_ads_layout, root, attachToRoot);
  }
}
