/*
 * Binds the root of the dialog_reward layout and its eight children to typed fields. inflate
 * creates the tree from the layout and passes it to bind. bind finds each child by id in a fixed
 * order, stops at the first one missing and throws with its resource name; otherwise it builds the
 * binding. The ids come from two R classes: content resolves through the imported one, while every
 * other id and the layout use the fully qualified one.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView goNowText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContainer;

  @NonNull
  public final ImageView ivPrivacyCheck;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayoutCompat lAgree;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  public DialogRewardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
      @NonNull ImageView goNowText, @NonNull ImageView ivClose, @NonNull ImageView ivContainer,
      @NonNull ImageView ivPrivacyCheck, @NonNull ImageView ivTip,
      @NonNull LinearLayoutCompat lAgree, @NonNull AppCompatTextView tvPrivacy) {
    this.root = root;
    this.content = content;
    this.goNowText = goNowText;
    this.ivClose = ivClose;
    this.ivContainer = ivContainer;
    this.ivPrivacyCheck = ivPrivacyCheck;
    this.ivTip = ivTip;
    this.lAgree = lAgree;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R, not the imported one. parent only supplies
    // layout parameters here, and attaching is done separately when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(com.lf.mediation.jtt.R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id of the view
    // that was missing.
    missingId: {
      // This id resolves through the imported R class, unlike every lookup after it. The view
      // found must therefore carry the id from that class in the inflated tree.
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.lf.mediation.jtt.R.id.go_now_text;
      ImageView goNowText = (ImageView) rootView.findViewById(id);
      if (goNowText == null) {
        break missingId;
      }

      id = com.lf.mediation.jtt.R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.lf.mediation.jtt.R.id.iv_container;
      ImageView ivContainer = (ImageView) rootView.findViewById(id);
      if (ivContainer == null) {
        break missingId;
      }

      id = com.lf.mediation.jtt.R.id.iv_privacy_check;
      ImageView ivPrivacyCheck = (ImageView) rootView.findViewById(id);
      if (ivPrivacyCheck == null) {
        break missingId;
      }

      id = com.lf.mediation.jtt.R.id.ivTip;
      ImageView ivTip = (ImageView) rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = com.lf.mediation.jtt.R.id.l_agree;
      LinearLayoutCompat lAgree = (LinearLayoutCompat) rootView.findViewById(id);
      if (lAgree == null) {
        break missingId;
      }

      id = com.lf.mediation.jtt.R.id.tv_privacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reaching here means all eight lookups succeeded. The root cast requires the given view to
      // be a ConstraintLayout.
      return new DialogRewardBinding((ConstraintLayout) rootView, content, goNowText, ivClose,
          ivContainer, ivPrivacyCheck, ivTip, lAgree, tvPrivacy);
    }
    // Only a break reaches this line. For example, if the close image is absent, the message
    // carries a resource name ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
