/*
 * Binds the dialog_rule layout, whose root is a ConstraintLayout, to its two children: a
 * LinearLayoutCompat and a TextView. inflate creates the tree and delegates to bind. bind finds
 * both children by id and throws with the name of whichever one is missing first.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class DialogRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat ivContent;

  @NonNull
  public final TextView ivOk;

  public DialogRuleBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayoutCompat ivContent, @NonNull TextView ivOk) {
    this.root = root;
    this.ivContent = ivContent;
    this.ivOk = ivOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than by the inflater. Passing true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.dialog_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // iv_content is checked before iv_ok, so if both are missing the message names iv_content.
    missingId: {
      id = R.id.iv_content;
      LinearLayoutCompat ivContent = (LinearLayoutCompat) rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      TextView ivOk = (TextView) rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is itself a ConstraintLayout.
      return new DialogRuleBinding((ConstraintLayout) rootView, ivContent, ivOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
