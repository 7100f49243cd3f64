/*
 * Holds direct references to the views of the withdraw_dailog_item_adapter layout so that callers
 * can reach them without repeated lookups. inflate builds the view tree from that layout and hands
 * the root to bind. bind finds each required child by ID in a fixed order. It either returns a new
 * holder or throws an exception naming the first ID it could not find. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class WithdrawDailogItemAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final TextView tipTop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvUnit;

  public WithdrawDailogItemAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBg, @NonNull TextView tipTop, @NonNull TextView tvCount,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.tipTop = tipTop;
    this.tvCount = tvCount;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawDailogItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching, so parent only supplies layout parameters
    // and the attach happens by hand below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.withdraw_dailog_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDailogItemAdapterBinding bind(@NonNull View rootView) {
    // Each step sets id before it searches, so when the labeled block is left early, id names
    // exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.tip_top;
      TextView tipTop = rootView.findViewById(id);
      if (tipTop == null) {
        break missingId;
      }

      // This ID is read from a different R class than the others. The lookup succeeds only if the
      // layout's view carries that same integer ID.
      id = com.jd.ad.sdk.multi.R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      return new WithdrawDailogItemAdapterBinding((ConstraintLayout) rootView, flBg, tipTop,
          tvCount, tvUnit);
    }
    // This point is reached only by a break. getResourceName turns the int into its full
    // package:type/entry name, so a missing tip_top ends the message with id/tip_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
