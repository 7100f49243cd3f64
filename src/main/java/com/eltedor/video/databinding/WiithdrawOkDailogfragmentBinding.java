/*
 * Binds the confirm button and money TextViews of the wiithdraw_ok_dailogfragment layout, plus its
 * FrameLayout root, to final fields. inflate builds the tree detached, adds it to parent only when
 * asked, and passes the root to bind. bind checks btn_confirm before tv_money and throws on the
 * first one absent.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/**
 * Typed handles for the views in wiithdraw_ok_dailogfragment; bind refuses a tree
 * missing one of them.
 */
public final class WiithdrawOkDailogfragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvMoney;

  public WiithdrawOkDailogfragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView
      btnConfirm, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added through parent.addView
   * rather than by the inflater.
   */
  @NonNull
  public static WiithdrawOkDailogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wiithdraw_ok_dailogfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WiithdrawOkDailogfragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // The type is inferred from the assigned variable, so an element of another class under this
      // id fails with ClassCastException before the null check.
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      return new WiithdrawOkDailogfragmentBinding((FrameLayout) rootView, btnConfirm, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
