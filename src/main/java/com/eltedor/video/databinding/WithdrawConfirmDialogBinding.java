/*
 * Binds the ten child views of the withdraw_confirm_dialog layout, plus its FrameLayout root, to
 * final fields. inflate creates the tree detached, adds it to parent only on request, and hands
 * the root to bind. bind looks the ids up in declared order, from btn_confirm to tv_title. It
 * either builds the binding with all of them or throws a NullPointerException naming the first id
 * not found. The binding only keeps references and holds no other state.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/**
 * Typed handles for the views in withdraw_confirm_dialog; bind refuses a tree missing one of them.
 */
public final class WithdrawConfirmDialogBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout only after all ten children were found, so a
   * root of another type fails with ClassCastException at the end.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivAmountBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  public WithdrawConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView ivAmountBg, @NonNull ImageView ivLogo, @NonNull ImageView ivRotate,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutBg, @NonNull TextView
      tvAmount, @NonNull TextView tvDetail, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivAmountBg = ivAmountBg;
    this.ivLogo = ivLogo;
    this.ivRotate = ivRotate;
    this.layoutAmount = layoutAmount;
    this.layoutBg = layoutBg;
    this.tvAmount = tvAmount;
    this.tvDetail = tvDetail;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added through
   * parent.addView. The parent is also passed to the inflater, so layout params are created from
   * it.
   */
  @NonNull
  public static WithdrawConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawConfirmDialogBinding bind(@NonNull View rootView) {
    // id keeps the last id tried. When a lookup returns null, the break jumps past the return, and
    // the code below turns that id into a resource name. For example, a tree lacking both
    // iv_rotate and tv_title reports only iv_rotate, which is checked first.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // The view type comes from the assigned variable, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_amount_bg;
      ImageView ivAmountBg = rootView.findViewById(id);
      if (ivAmountBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = rootView.findViewById(id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      LinearLayout layoutBg = rootView.findViewById(id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WithdrawConfirmDialogBinding((FrameLayout) rootView, btnConfirm, ivAmountBg,
          ivLogo, ivRotate, layoutAmount, layoutBg, tvAmount, tvDetail, tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
