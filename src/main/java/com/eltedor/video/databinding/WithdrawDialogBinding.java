/*
 * Gives typed access to the ten named child views of the withdraw_dialog layout, plus its
 * ConstraintLayout root. inflate reads the layout without attaching it, optionally adds it to the
 * parent, then passes it to bind. bind looks up each child by ID in field order and builds the
 * holder only if all ten are found. A failed lookup stops the sequence at that child and raises a
 * NullPointerException carrying its resource name. A layout edit that drops or renames an ID
 * therefore shows up when the dialog is bound, not when a field is first used.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class WithdrawDialogBinding implements ViewBinding {
  /**
   * This is the root passed to bind, kept as its concrete ConstraintLayout type, and getRoot
   * returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ImageView btnWithdraw;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Only the reference is held here. This class sets no adapter or layout manager on the list, so
   * the owning code must set them before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerViewWithDraw;

  @NonNull
  public final TextView tvHongbao;

  @NonNull
  public final TextView tvWithdrawPeople;

  @NonNull
  public final TextView tvWithdrawTip;

  /**
   * Stores the references as given, without checking them, so code that calls this constructor
   * directly skips the presence checks that bind performs.
   */
  public WithdrawDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull ImageView btnWithdraw,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivRule,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerViewWithDraw,
      @NonNull TextView tvHongbao, @NonNull TextView tvWithdrawPeople,
      @NonNull TextView tvWithdrawTip) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnWithdraw = btnWithdraw;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRule = ivRule;
    this.llContent = llContent;
    this.recyclerViewWithDraw = recyclerViewWithDraw;
    this.tvHongbao = tvHongbao;
    this.tvWithdrawPeople = tvWithdrawPeople;
    this.tvWithdrawTip = tvWithdrawTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent shape
    // its layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.withdraw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, and a null result breaks out of this labeled block, which
    // skips the constructor call at its end.
    missingId: {
      id = R.id.bannerLayout;
      RelativeLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      ImageView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRule;
      ImageView ivRule = rootView.findViewById(id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerViewWithDraw;
      RecyclerView recyclerViewWithDraw = rootView.findViewById(id);
      if (recyclerViewWithDraw == null) {
        break missingId;
      }

      id = R.id.tv_hongbao;
      TextView tvHongbao = rootView.findViewById(id);
      if (tvHongbao == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_people;
      TextView tvWithdrawPeople = rootView.findViewById(id);
      if (tvWithdrawPeople == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTip;
      TextView tvWithdrawTip = rootView.findViewById(id);
      if (tvWithdrawTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout,
      // even when all ten children were found.
      return new WithdrawDialogBinding((ConstraintLayout) rootView, bannerLayout, btnWithdraw,
          ivBg, ivClose, ivRule, llContent, recyclerViewWithDraw, tvHongbao, tvWithdrawPeople,
          tvWithdrawTip);
    }
    // This is reached only through a break, when id still holds the ID whose lookup returned null.
    // The message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
