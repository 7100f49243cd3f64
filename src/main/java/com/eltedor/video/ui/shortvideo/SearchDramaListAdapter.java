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
import com.we.modoo.collections.m;
import com.we.modoo.collections.y;
import com.we.modoo.p3.z;
import com.we.modoo.q3.b;
import com.we.modoo.q3.i;
import com.we.modoo.w3.j;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists search-result dramas. Each row is rebuilt from items, and clicks are passed to
 * clickListener along with the row's position.
 */
public final class SearchDramaListAdapter
    extends RecyclerView.Adapter<BindingViewHolder<VideoDramaItemLayoutBinding>> {
  public final List<DPDrama> items = new ArrayList();
  public OnItemClickListener<DPDrama> clickListener;

  public static final void handleItemClick(
      SearchDramaListAdapter adapter, DPDrama item, int position, View view) {
    Tracker.onClick(view);
    m.e(adapter, "this$0");
    m.e(item, "$item");
    OnItemClickListener<DPDrama> clickListener = adapter.clickListener;
    // A click that arrives before any listener is set is dropped.
    if (clickListener != null) {
      clickListener.onItemClick(item, position);
    }
  }

  @Override
  public void onBindViewHolder(BindingViewHolder<VideoDramaItemLayoutBinding> holder, int position) {
    m.e(holder, "holder");
    DPDrama item = items.get(position);
    i request =
        b.t(holder.binding.getRoot().getContext())
            .q(item.coverImage)
            .k(R.drawable.video_place_holder_bg)
            .V(R.drawable.video_place_holder_bg)
            .f()
            .i(j.a_4);
    request.v0(holder.binding.thumbnail);

    // 8 is View.GONE, so the look label is hidden on every row of this list.
    holder.binding.lookTv.setVisibility(8);
    holder.binding.titleTv.setText(item.title);
    holder.binding.descriptionTv.setText(item.desc);
    // Only status 0 gets the complete-series label. Any other status value gets the incomplete
    // label.
    if (item.status == 0){
      holder.binding.totalTv.setText(item.total + "集全");
    } else {
      holder.binding.totalTv.setText(item.total + "集未全");
    }

    TextView textView = holder.binding.coinTv;
    y stringCompanion = y.a;
    String string = z.a().getString(R.string.finish_drama_coin);
    m.d(string, "getApp().getString(R.string.finish_drama_coin)");
    // The coin figure is twice the episode count. For example, 30 episodes shows 60.
    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(item.total * 2)}, 1));
    m.d(format, "java.lang.String.format(format, *args)");
    // The formatted string is parsed as HTML, so markup in the resource text is rendered.
    textView.setText(Html.fromHtml(format));

    // The listener keeps the position from bind time. setItems redraws every row, which keeps that
    // position in step with items.
    holder.binding.root.setOnClickListener(
        v -> SearchDramaListAdapter.handleItemClick(SearchDramaListAdapter.this, item, position, v));
  }

  @Override
  public BindingViewHolder<VideoDramaItemLayoutBinding> onCreateViewHolder(
      ViewGroup parent, int viewType) {
    m.e(parent, "parent");
    VideoDramaItemLayoutBinding binding =
        VideoDramaItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    m.d(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
    return new BindingViewHolder<>(binding.getRoot());
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public final void setItems(List<DPDrama> newDataList) {
    m.e(newDataList, "newDataList");
    // Because the list is cleared before copying, passing this adapter's own items list leaves it
    // empty.
    this.items.clear();
    this.items.addAll(newDataList);
    notifyDataSetChanged();
  }

  public final void setClickListener(OnItemClickListener<DPDrama> listener) {
    m.e(listener, "listener");
    this.clickListener = listener;
  }
}
