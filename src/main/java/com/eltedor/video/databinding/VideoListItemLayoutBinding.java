/*
 * Base binding type with no view fields; its constructor only forwards the binding component, root
 * and local field count to ViewDataBinding.
 */
package com.eltedor.video.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VideoListItemLayoutBinding extends ViewDataBinding {
  protected VideoListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
