/*
 * Binds the ConstraintLayout root of the drama_withdraw_tip_dialog layout and its two image views
 * to final fields. inflate builds the tree and passes it to bind. bind looks up iv_close and then
 * ivHongbaoGet, and throws a NullPointerException naming the first one not found.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class DramaWithdrawTipDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHongbaoGet;

  public DramaWithdrawTipDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose,
      @NonNull ImageView ivHongbaoGet) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivHongbaoGet = ivHongbaoGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaWithdrawTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself. When attachToParent is true, the addView below
    // does it and requires a non-null parent.
    View root = inflater.inflate(R.layout.drama_withdraw_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaWithdrawTipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHongbaoGet;
      ImageView ivHongbaoGet = (ImageView) rootView.findViewById(id);
      if (ivHongbaoGet == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a ConstraintLayout or this cast throws.
      return new DramaWithdrawTipDialogBinding((ConstraintLayout) rootView, ivClose, ivHongbaoGet);
    }
    // id still holds the failed lookup's id here, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
