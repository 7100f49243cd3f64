/*
 * Shows a list of dramas in a RecyclerView, one row per entry in items, each with a cover image,
 * title, description, episode-count text and an HTML coin line. setItems replaces the list
 * contents and redraws every row. A tap on a row goes through handleItemClick to whatever listener
 * setClickListener last stored, with the drama and position captured when the row was bound.
 */
package com.eltedor.video.ui.shortvideo;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.sdk.dp.DPDrama;
import com.eltedor.video.databinding.VideoDramaItemLayoutBinding;
import com.eltedor.video.utils.base.BindingViewHolder;
import com.lf.mediation.jtt.R;
import com.we.modoo.ads.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SearchDramaListAdapter
    extends RecyclerView.Adapter<BindingViewHolder<VideoDramaItemLayoutBinding>> {
  /**
   * Backing list for every row; setItems clears and refills this same instance, so the final
   * reference never changes and duplicates are kept as given.
   */
  public final List<DPDrama> items = new ArrayList();
  /**
   * Null until setClickListener is called; taps on rows are ignored while it stays null.
   */
  public OnItemClickListener<DPDrama> clickListener;

  /**
   * Static and given the adapter explicitly so the bind-time lambda can call it; the tap is logged
   * with Tracker before the listener check, so it is recorded even when no listener is set.
   */
  public static final void handleItemClick(
      SearchDramaListAdapter adapter, DPDrama item, int position, View view) {
    Tracker.onClick(view);
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(item, "$item");
    OnItemClickListener<DPDrama> clickListener = adapter.clickListener;
    if (clickListener != null) {
      clickListener.onItemClick(item, position);
    }
  }

  @Override
  public void onBindViewHolder(BindingViewHolder<VideoDramaItemLayoutBinding> holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    DPDrama item = items.get(position);
    // The same drawable serves as placeholder while loading and as fallback on a failed load;
    // DiskCacheStrategy.ALL keeps both the source and the center-cropped result on disk.
    RequestBuilder<?> request =
        Glide.with(holder.binding.getRoot().getContext())
            .load(item.coverImage)
            .error(R.drawable.video_place_holder_bg)
            .placeholder(R.drawable.video_place_holder_bg)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    request.into(holder.binding.thumbnail);

    // The look label is hidden on every row of this list.
    holder.binding.lookTv.setVisibility(View.GONE);
    holder.binding.titleTv.setText(item.title);
    holder.binding.descriptionTv.setText(item.desc);
    // Only status 0 gets the complete label; any other value gets the incomplete one, e.g. total
    // 80 with status 1 shows "80集未全".
    if (item.status == 0){
      holder.binding.totalTv.setText(item.total + "集全");
    } else {
      holder.binding.totalTv.setText(item.total + "集未全");
    }

    TextView textView = holder.binding.coinTv;
    String string = Utils.getApp().getString(R.string.finish_drama_coin);
    Intrinsics.checkNotNullExpressionValue(string, "getApp().getString(R.string.finish_drama_coin)");
    // The coin value is twice the episode count, e.g. total 30 fills the format with 60; the
    // result is parsed as HTML, so the string resource may carry markup.
    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(item.total * 2)}, 1));
    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
    textView.setText(Html.fromHtml(format));

    // Each bind replaces the row's listener, so a recycled view never fires for the drama it
    // showed before.
    holder.binding.getRoot().setOnClickListener(
        v -> SearchDramaListAdapter.handleItemClick(SearchDramaListAdapter.this, item, position, v));
  }

  @Override
  public BindingViewHolder<VideoDramaItemLayoutBinding> onCreateViewHolder(
      ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    VideoDramaItemLayoutBinding binding =
        VideoDramaItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
    return new BindingViewHolder<>(binding.getRoot());
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  /**
   * Copies the caller's elements into items, so later edits to newDataList do not reach the
   * adapter; an empty list leaves no rows.
   */
  public final void setItems(List<DPDrama> newDataList) {
    Intrinsics.checkNotNullParameter(newDataList, "newDataList");
    this.items.clear();
    this.items.addAll(newDataList);
    notifyDataSetChanged();
  }

  /**
   * A null listener fails the Kotlin null check and throws, so this cannot be used to clear
   * clickListener.
   */
  public final void setClickListener(OnItemClickListener<DPDrama> listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.clickListener = listener;
  }
}
