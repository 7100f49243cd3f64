/*
 * Declares a RecyclerView list and a title row for a home list layout under data binding. A
 * subclass finds the views and passes them in, and the constructor hands the component, root and
 * observed-field count to ViewDataBinding.
 */
package com.eltedor.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeListTypeNormalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayoutCompat llTitle;

  protected HomeListTypeNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      LinearLayoutCompat llTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.llTitle = llTitle;
  }
}
