/*
 * Keeps references to the twelve child views of the withdraw_item_adapter layout, along with its
 * ConstraintLayout root, so a list item can be filled without searching its tree each time.
 * inflate creates the item view from the layout, adds it to the parent only on request, and passes
 * it to bind. bind resolves the children by ID in field order. It returns a populated holder only
 * when every child exists, and the first missing one aborts binding with a NullPointerException
 * naming its resource.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class WithdrawItemAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bottomLine, ovalBottomLine, ovalTopLine and tipsBg are held as plain View, so their lookups
   * accept any view class that has the matching ID.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivOval;

  @NonNull
  public final LinearLayoutCompat llValue;

  @NonNull
  public final View ovalBottomLine;

  @NonNull
  public final View ovalTopLine;

  /**
   * Only the reference is stored here, and this class sets no progress values on the bar.
   */
  @NonNull
  public final ProgressBar processbar;

  @NonNull
  public final TextView tipTop;

  @NonNull
  public final View tipsBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvProcessbar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnit;

  /**
   * Assigns the thirteen references without validation. A holder built here, rather than through
   * bind, may contain views that are not part of one layout.
   */
  public WithdrawItemAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView ivOval, @NonNull LinearLayoutCompat llValue,
      @NonNull View ovalBottomLine, @NonNull View ovalTopLine, @NonNull ProgressBar processbar,
      @NonNull TextView tipTop, @NonNull View tipsBg, @NonNull TextView tvCount,
      @NonNull TextView tvProcessbar, @NonNull TextView tvTips, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivOval = ivOval;
    this.llValue = llValue;
    this.ovalBottomLine = ovalBottomLine;
    this.ovalTopLine = ovalTopLine;
    this.processbar = processbar;
    this.tipTop = tipTop;
    this.tipsBg = tipsBg;
    this.tvCount = tvCount;
    this.tvProcessbar = tvProcessbar;
    this.tvTips = tvTips;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view twice. The optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.withdraw_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawItemAdapterBinding bind(@NonNull View rootView) {
    // id is reassigned before each search, so the labeled block's early exit always leaves it
    // pointing at the missing view.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ivOval;
      ImageView ivOval = rootView.findViewById(id);
      if (ivOval == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayoutCompat llValue = rootView.findViewById(id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.ovalBottomLine;
      View ovalBottomLine = rootView.findViewById(id);
      if (ovalBottomLine == null) {
        break missingId;
      }

      id = R.id.ovalTopLine;
      View ovalTopLine = rootView.findViewById(id);
      if (ovalTopLine == null) {
        break missingId;
      }

      id = R.id.processbar;
      ProgressBar processbar = rootView.findViewById(id);
      if (processbar == null) {
        break missingId;
      }

      id = R.id.tip_top;
      TextView tipTop = rootView.findViewById(id);
      if (tipTop == null) {
        break missingId;
      }

      id = R.id.tipsBg;
      View tipsBg = rootView.findViewById(id);
      if (tipsBg == null) {
        break missingId;
      }

      // This ID comes from a different R class than the other lookups. The layout's count view
      // must carry that same integer for the search to find it.
      id = com.jd.ad.sdk.multi.R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvProcessbar;
      TextView tvProcessbar = rootView.findViewById(id);
      if (tvProcessbar == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // After all twelve lookups succeed, the cast still throws ClassCastException if the root
      // element is not a ConstraintLayout.
      return new WithdrawItemAdapterBinding((ConstraintLayout) rootView, bottomLine, ivOval, llValue,
          ovalBottomLine, ovalTopLine, processbar, tipTop, tipsBg, tvCount, tvProcessbar, tvTips,
          tvUnit);
    }
    // This point is reached only by a break. The message appends the full resource name of id,
    // such as one ending in id/tvTips when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
