/*
 * Binds the withdrawrecord_fragment layout, holding an ImageView, a LinearLayoutCompat, a
 * RecyclerView, a nested ConstraintLayout, a TextView and a plain View under a ConstraintLayout
 * root. inflate creates the tree and hands it to bind. bind looks up the six children in order and
 * throws a NullPointerException naming the first missing ID. Otherwise it returns a holder with
 * all six fields filled.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class WithdrawrecordFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llRecordEmpty;

  @NonNull
  public final RecyclerView rvCoinAvailable;

  /**
   * This field is filled from the ID named top, not from an ID matching the field name. It is held
   * as a ConstraintLayout, so the view carrying that ID must be one.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvBtEmpty;

  @NonNull
  public final View vHeadBg;

  /**
   * Stores the six children and the root without any check. Only bind verifies that each one was
   * found.
   */
  public WithdrawrecordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayoutCompat llRecordEmpty,
      @NonNull RecyclerView rvCoinAvailable, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvBtEmpty, @NonNull View vHeadBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llRecordEmpty = llRecordEmpty;
    this.rvCoinAvailable = rvCoinAvailable;
    this.topLayout = topLayout;
    this.tvBtEmpty = tvBtEmpty;
    this.vHeadBg = vHeadBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawrecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only informs layout parameters, and attaching
    // happens below when requested. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.withdrawrecord_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawrecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so a break carries the first absent view's
    // ID out of the block.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_record_empty;
      LinearLayoutCompat llRecordEmpty = rootView.findViewById(id);
      if (llRecordEmpty == null) {
        break missingId;
      }

      id = R.id.rv_coin_available;
      RecyclerView rvCoinAvailable = rootView.findViewById(id);
      if (rvCoinAvailable == null) {
        break missingId;
      }

      // This ID is read from a different R class than the rest. The lookup succeeds only if the
      // layout's view has that exact integer ID.
      id = cn.udesk.R.id.top;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_bt_empty;
      TextView tvBtEmpty = rootView.findViewById(id);
      if (tvBtEmpty == null) {
        break missingId;
      }

      id = R.id.v_head_bg;
      View vHeadBg = rootView.findViewById(id);
      if (vHeadBg == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root element is not a ConstraintLayout fails even
      // after all six lookups succeed.
      return new WithdrawrecordFragmentBinding((ConstraintLayout) rootView, ivBack, llRecordEmpty,
          rvCoinAvailable, topLayout, tvBtEmpty, vHeadBg);
    }
    // This line is reached only via break. getResourceName gives the full package:id/entry name,
    // so a missing v_head_bg yields a message ending in id/v_head_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
