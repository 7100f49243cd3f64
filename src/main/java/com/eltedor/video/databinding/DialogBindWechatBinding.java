/*
 * Connects the dialog_bind_wechat layout to typed fields, so callers reach its nine views without
 * doing their own lookups. inflate builds the view tree and hands it to bind. bind finds each
 * child by id, stops at the first one missing, and otherwise passes them all to the constructor.
 * Callers that already hold an inflated tree can call bind directly.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class DialogBindWechatBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind gets it by casting the view it is
   * given, so that view must itself be a ConstraintLayout or a ClassCastException is thrown.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ConstraintLayout cTip;

  @NonNull
  public final ImageView imgBind;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivPrivacyCheck;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  public DialogBindWechatBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout bg,
      @NonNull ConstraintLayout cTip, @NonNull ImageView imgBind, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivPrivacyCheck, @NonNull ImageView ivTip,
      @NonNull AppCompatTextView tvPrivacy, @NonNull TextView tvTitle) {
    this.root = root;
    this.bg = bg;
    this.cTip = cTip;
    this.imgBind = imgBind;
    this.ivDismiss = ivDismiss;
    this.ivPrivacyCheck = ivPrivacyCheck;
    this.ivTip = ivTip;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with false lets parent supply layout parameters for the root,
    // and attaching is left to the next step. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_bind_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindWechatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was not found. Lookups run in field order: if both bg and tvTitle were
    // missing, the error would name bg.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = (ConstraintLayout) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cTip;
      ConstraintLayout cTip = (ConstraintLayout) rootView.findViewById(id);
      if (cTip == null) {
        break missingId;
      }

      id = R.id.imgBind;
      ImageView imgBind = (ImageView) rootView.findViewById(id);
      if (imgBind == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      ImageView ivDismiss = (ImageView) rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_privacy_check;
      ImageView ivPrivacyCheck = (ImageView) rootView.findViewById(id);
      if (ivPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = (ImageView) rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBindWechatBinding((ConstraintLayout) rootView, bg, cTip, imgBind, ivDismiss,
          ivPrivacyCheck, ivTip, tvPrivacy, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This line
    // is reached only by a break, so at least one required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
