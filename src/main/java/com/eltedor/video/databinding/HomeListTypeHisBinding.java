/*
 * Declares the list and title row of a home list layout for data binding, with the list typed as
 * PriorityRecycleView. A subclass supplies the views, and the first three constructor arguments go
 * straight to ViewDataBinding.
 */
package com.eltedor.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.eltedor.video.ui.shortvideo.PriorityRecycleView;

public abstract class HomeListTypeHisBinding extends ViewDataBinding {
  @NonNull
  public final PriorityRecycleView list;

  @NonNull
  public final LinearLayoutCompat llTitle;

  protected HomeListTypeHisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PriorityRecycleView list,
      LinearLayoutCompat llTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.llTitle = llTitle;
  }
}
