/*
 * Shows episode labels in a list with at most one highlighted row, tracked by selectedIndex.
 * Clicking a row moves the highlight by looking up its label, refreshes the old and new rows, and
 * then passes the label and position to clickListener. setEpisodes replaces the labels and puts
 * the highlight back on the first row.
 */
package com.eltedor.video.ui.shortvideo;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.VideoItemEpisodeBinding;
import com.eltedor.video.utils.base.BindingViewHolder;
import com.we.modoo.ads.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeListAdapter extends RecyclerView.Adapter<BindingViewHolder<VideoItemEpisodeBinding>> {

    public final List<String> episodes = new ArrayList<>();
    /**
     * Position drawn in the highlight colour; it starts at 0 and setEpisodes resets it to 0.
     */
    public int selectedIndex = 0;

    public OnItemClickListener<String> clickListener;

    @Override
    public BindingViewHolder<VideoItemEpisodeBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        VideoItemEpisodeBinding binding = VideoItemEpisodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding,"inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new BindingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<VideoItemEpisodeBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        final String item = episodes.get(position);
        holder.binding.tvEpisode.setText(item);
        // The selected row gets #FFB800 and all others #FFFFFF. Setting the colour in both
        // branches keeps a recycled row from carrying its old colour.
        if (position == selectedIndex) {
            holder.binding.tvEpisode.setTextColor(Color.parseColor("#FFB800"));
        } else {
            holder.binding.tvEpisode.setTextColor(Color.parseColor("#FFFFFF"));
        }
        holder.binding.episodeLayout.setOnClickListener(v -> onEpisodeClick(this, item, position, v));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public final void setEpisodes(List<String> newDataList) {
        Intrinsics.checkNotNullParameter(newDataList,"newDataList");
        selectedIndex = 0;
        episodes.clear();
        episodes.addAll(newDataList);
        notifyDataSetChanged();
    }

    public final void setClickListener(OnItemClickListener<String> listener) {
        Intrinsics.checkNotNullParameter(listener,"listener");
        clickListener = listener;
    }

    public static final void onEpisodeClick(EpisodeListAdapter $this, String item, int position, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter($this,"this$0");
        Intrinsics.checkNotNullParameter(item,"$item");
        int oldSelection = $this.selectedIndex;
        // The selection comes from indexOf on the label, so with duplicate labels it lands on the
        // first match. For example, with labels "1","1", clicking the second row highlights
        // position 0.
        $this.selectedIndex = $this.episodes.indexOf(item);
        // Notifying both positions rebinds only the two rows whose colour changes; when the
        // positions are equal, that row is notified twice.
        $this.notifyItemChanged(oldSelection);
        $this.notifyItemChanged($this.selectedIndex);
        OnItemClickListener<String> clickListener = $this.clickListener;
        if (clickListener != null) {
            clickListener.onItemClick(item, position);
        }
    }
}
