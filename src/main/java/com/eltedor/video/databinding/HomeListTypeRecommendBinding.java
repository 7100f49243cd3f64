/*
 * Base data-binding type for a layout with no named views. It only forwards the component, root
 * and observed-field count to ViewDataBinding.
 */
package com.eltedor.video.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HomeListTypeRecommendBinding extends ViewDataBinding {
  protected HomeListTypeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
