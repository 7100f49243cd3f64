/*
 * Binds the withdraw_fragment layout: ten child views under a ConstraintLayout root are located
 * and kept in final fields for the screen's code to use. Callers either call inflate, which builds
 * the tree from the layout and then delegates to bind, or call bind on a root that is already
 * inflated. bind checks the children one at a time in field order and stops at the first one that
 * is absent, throwing a NullPointerException that names it. Otherwise it returns a holder whose
 * fields are all non-null.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class WithdrawFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * This field is held as a TextView, and bind assigns the lookup result to a TextView. The layout
   * element with this ID must therefore be a TextView or a subclass of it, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivWithdrawHis;

  @NonNull
  public final LinearLayoutCompat layoutHongbao;

  @NonNull
  public final RecyclerView recyclerViewGoldWithDraw;

  @NonNull
  public final ScrollView scroll;

  /**
   * This field is declared as a plain View, so a view of any class that carries this ID satisfies
   * the lookup.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinTip;

  @NonNull
  public final TextView tvCoinToRmb;

  @NonNull
  public final TextView tvTitle;

  /**
   * No argument is checked here. Only bind guarantees that every field refers to a view that was
   * actually found in the layout.
   */
  public WithdrawFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull TextView ivWithdrawHis,
      @NonNull LinearLayoutCompat layoutHongbao, @NonNull RecyclerView recyclerViewGoldWithDraw,
      @NonNull ScrollView scroll, @NonNull View topBg, @NonNull TextView tvCoin,
      @NonNull TextView tvCoinTip, @NonNull TextView tvCoinToRmb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivWithdrawHis = ivWithdrawHis;
    this.layoutHongbao = layoutHongbao;
    this.recyclerViewGoldWithDraw = recyclerViewGoldWithDraw;
    this.scroll = scroll;
    this.topBg = topBg;
    this.tvCoin = tvCoin;
    this.tvCoinTip = tvCoinTip;
    this.tvCoinToRmb = tvCoinToRmb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because the attach is done explicitly below.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.withdraw_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it identifies the single view that
    // was missing rather than any earlier one.
    int id;
    missingId: {
      id = R.id.imgBack;
      AppCompatImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_his;
      TextView ivWithdrawHis = rootView.findViewById(id);
      if (ivWithdrawHis == null) {
        break missingId;
      }

      id = R.id.layout_hongbao;
      LinearLayoutCompat layoutHongbao = rootView.findViewById(id);
      if (layoutHongbao == null) {
        break missingId;
      }

      id = R.id.recyclerViewGoldWithDraw;
      RecyclerView recyclerViewGoldWithDraw = rootView.findViewById(id);
      if (recyclerViewGoldWithDraw == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.topBg;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // class mismatch.
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvCoinTip;
      TextView tvCoinTip = rootView.findViewById(id);
      if (tvCoinTip == null) {
        break missingId;
      }

      id = R.id.tvCoinToRmb;
      TextView tvCoinToRmb = rootView.findViewById(id);
      if (tvCoinToRmb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten children exist at this point, but the cast still requires the layout's root
      // element to be a ConstraintLayout.
      return new WithdrawFragmentBinding((ConstraintLayout) rootView, imgBack, ivWithdrawHis,
          layoutHongbao, recyclerViewGoldWithDraw, scroll, topBg, tvCoin, tvCoinTip, tvCoinToRmb,
          tvTitle);
    }
    // getResourceName expands id into the package:id/entry form. For example, a missing tvTitle
    // produces a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
