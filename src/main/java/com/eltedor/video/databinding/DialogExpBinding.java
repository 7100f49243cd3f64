/*
 * Gives typed access to the ConstraintLayout root of the dialog_exp layout and its four children.
 * inflate creates the tree and defers to bind. bind looks up each child by id and fails with the
 * name of the first missing one. bind can also be called on a tree inflated elsewhere.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class DialogExpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView bgReward;

  @NonNull
  public final ConstraintLayout ivContent;

  @NonNull
  public final TextView ivOk;

  @NonNull
  public final TextView tvExp;

  public DialogExpBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgReward,
      @NonNull ConstraintLayout ivContent, @NonNull TextView ivOk, @NonNull TextView tvExp) {
    this.root = root;
    this.bgReward = bgReward;
    this.ivContent = ivContent;
    this.ivOk = ivOk;
    this.tvExp = tvExp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and the root is attached below when
    // attachToParent is true. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order bg_reward, iv_content, iv_ok, tvExp. A missing view breaks out of
    // the block with its id still held in id, which the code after the block turns into the error
    // message.
    missingId: {
      id = R.id.bg_reward;
      ImageView bgReward = (ImageView) rootView.findViewById(id);
      if (bgReward == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ConstraintLayout ivContent = (ConstraintLayout) rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      TextView ivOk = (TextView) rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.tvExp;
      TextView tvExp = (TextView) rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast throws ClassCastException if the root of the given
      // tree is not a ConstraintLayout.
      return new DialogExpBinding((ConstraintLayout) rootView, bgReward, ivContent, ivOk, tvExp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
