/*
 * Collects the thirteen child views of wechat_cash_flow_dialog, with the FrameLayout root, into
 * final non-null fields. inflate creates the tree and calls bind, which resolves every id in a
 * fixed order and throws at the first absent one. The views include three numbered step rows, each
 * with a row layout plus Done and Loading images. There are also a content layout, amount and
 * label text, and a confirm button. The class stores these views but sets nothing on them.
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
 * Typed handles for the views in wechat_cash_flow_dialog; bind refuses a tree missing one of them.
 */
public final class WechatCashFlowDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivStep1Done;

  @NonNull
  public final ImageView ivStep1Loading;

  @NonNull
  public final ImageView ivStep2Done;

  @NonNull
  public final ImageView ivStep2Loading;

  @NonNull
  public final ImageView ivStep3Done;

  @NonNull
  public final ImageView ivStep3Loading;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutStep3;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvLabel;

  /**
   * Stores references only; bind is what ensures none is missing before calling this.
   */
  public WechatCashFlowDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView ivStep1Done, @NonNull ImageView ivStep1Loading, @NonNull ImageView
      ivStep2Done, @NonNull ImageView ivStep2Loading, @NonNull ImageView ivStep3Done, @NonNull
      ImageView ivStep3Loading, @NonNull LinearLayout layoutContent, @NonNull LinearLayout
      layoutStep1, @NonNull LinearLayout layoutStep2, @NonNull LinearLayout layoutStep3, @NonNull
      TextView tvAmount, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivStep1Done = ivStep1Done;
    this.ivStep1Loading = ivStep1Loading;
    this.ivStep2Done = ivStep2Done;
    this.ivStep2Loading = ivStep2Loading;
    this.ivStep3Done = ivStep3Done;
    this.ivStep3Loading = ivStep3Loading;
    this.layoutContent = layoutContent;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.tvAmount = tvAmount;
    this.tvLabel = tvLabel;
  }

  /**
   * The FrameLayout root, typed more narrowly than View for callers.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static WechatCashFlowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it picks up parent's layout
    // params, and it is added afterwards only on request.
    View root = inflater.inflate(R.layout.wechat_cash_flow_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatCashFlowDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched: if every step-1 and step-2 view exists but
    // iv_step3_done does not, the block exits with id equal to R.id.iv_step3_done.
    missingId: {
      // Resource ids here are snake_case, while the field and local names are camelCase.
      id = R.id.btn_confirm;
      // The generic findViewById infers TextView from the assignment, so a view of another type
      // under this id fails with ClassCastException here.
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_step1_done;
      ImageView ivStep1Done = rootView.findViewById(id);
      if (ivStep1Done == null) {
        break missingId;
      }

      id = R.id.iv_step1_loading;
      ImageView ivStep1Loading = rootView.findViewById(id);
      if (ivStep1Loading == null) {
        break missingId;
      }

      id = R.id.iv_step2_done;
      ImageView ivStep2Done = rootView.findViewById(id);
      if (ivStep2Done == null) {
        break missingId;
      }

      id = R.id.iv_step2_loading;
      ImageView ivStep2Loading = rootView.findViewById(id);
      if (ivStep2Loading == null) {
        break missingId;
      }

      id = R.id.iv_step3_done;
      ImageView ivStep3Done = rootView.findViewById(id);
      if (ivStep3Done == null) {
        break missingId;
      }

      id = R.id.iv_step3_loading;
      ImageView ivStep3Loading = rootView.findViewById(id);
      if (ivStep3Loading == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_step1;
      LinearLayout layoutStep1 = rootView.findViewById(id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layout_step2;
      LinearLayout layoutStep2 = rootView.findViewById(id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layout_step3;
      LinearLayout layoutStep3 = rootView.findViewById(id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Every lookup succeeded; the root itself must be a FrameLayout for this cast.
      return new WechatCashFlowDialogBinding((FrameLayout) rootView, btnConfirm, ivStep1Done,
          ivStep1Loading, ivStep2Done, ivStep2Loading, ivStep3Done, ivStep3Loading, layoutContent,
          layoutStep1, layoutStep2, layoutStep3, tvAmount, tvLabel);
    }
    // Turns the numeric id of the first missing view into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name, and no binding is returned when any view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
