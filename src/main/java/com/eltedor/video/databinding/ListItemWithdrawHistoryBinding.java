/*
 * Binds the amount, date and status text views of one withdraw history row under a LinearLayout
 * root. inflate builds the row detached and adds it to the parent only when asked. bind checks the
 * three views in that order and throws a NullPointerException naming the first one absent.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/**
 * Typed handles for the views in list_item_withdraw_history; bind refuses a tree
 * missing one of them.
 */
public final class ListItemWithdrawHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  public ListItemWithdrawHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params but returns
    // the root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_withdraw_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWithdrawHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break names the one that failed. For example, a row
    // lacking tv_date reports tv_date and never looks up tv_status.
    missingId: {
      id = R.id.tv_amount;
      // findViewById is generic, so this assignment casts to TextView and throws
      // ClassCastException for another view type.
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ListItemWithdrawHistoryBinding((LinearLayout) rootView, tvAmount, tvDate,
          tvStatus);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
