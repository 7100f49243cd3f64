/*
 * Shows episode numbers in a grid, each cell drawing the shared coverImage, the label "第N集" and
 * two lock overlays for numbers above visibleCount. setVisibleCount and setCoverImage only store
 * their values without notifying. They should therefore come before setEpisodes, whose
 * notifyDataSetChanged rebinds every cell with them. Clicks pass the episode number and cell
 * position to clickListener, whether the episode is locked or not.
 */
package com.eltedor.video.ui.shortvideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.VideoGridItemEpisodeBinding;
import com.eltedor.video.utils.base.BindingViewHolder;
import com.lf.mediation.jtt.R;
import com.we.modoo.ads.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeGridAdapter extends RecyclerView.Adapter<BindingViewHolder<VideoGridItemEpisodeBinding>> {

    /**
     * Episode numbers as displayed; the lock test compares these values, not positions, with
     * visibleCount.
     */
    public final List<Integer> episodes = new ArrayList<>();
    /**
     * Episodes numbered up to and including this value are unlocked; it starts at 8.
     */
    public int visibleCount = 8;
    public String coverImage = "";

    public OnItemClickListener<Integer> clickListener;

    @Override
    public BindingViewHolder<VideoGridItemEpisodeBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        VideoGridItemEpisodeBinding binding = VideoGridItemEpisodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding,"inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new BindingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<VideoGridItemEpisodeBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        // Unboxed to int, so episodes must not contain null.
        int index = episodes.get(position);
        Glide.with(holder.binding.getRoot().getContext())
                .load(coverImage)
                .error(R.drawable.video_place_holder_bg)
                .placeholder(R.drawable.video_place_holder_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.binding.thumbnail);

        holder.binding.tvGridEpisode.setText("第" + index + "集");
        // 超出可看集数的剧集显示锁定
        if (index <= visibleCount) {
            holder.binding.ivSmegma.setVisibility(View.GONE);
            holder.binding.ivLock.setVisibility(View.GONE);
        } else {
            holder.binding.ivSmegma.setVisibility(View.VISIBLE);
            holder.binding.ivLock.setVisibility(View.VISIBLE);

        }
        // The listener receives the episode number and the position captured at bind time.
        holder.binding.getRoot().setOnClickListener(v -> onEpisodeClick(this, index, position, v));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public final void setEpisodes(List<Integer> newDataList) {
        Intrinsics.checkNotNullParameter(newDataList,"newDataList");
        episodes.clear();
        episodes.addAll(newDataList);
        notifyDataSetChanged();
    }

    /**
     * Cells already bound keep their old lock state until they are bound again.
     */
    public final void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    /**
     * Cells already bound keep the old image until they are bound again.
     */
    public final void setCoverImage(String coverImage) {
        Intrinsics.checkNotNullParameter(coverImage,"coverImage");
        this.coverImage = coverImage;
    }

    public final void setClickListener(OnItemClickListener<Integer> listener) {
        Intrinsics.checkNotNullParameter(listener,"listener");
        clickListener = listener;
    }

    /**
     * The click is tracked even when no listener is set.
     */
    public static final void onEpisodeClick(EpisodeGridAdapter $this, int index, int position, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter($this,"this$0");
        OnItemClickListener<Integer> clickListener = $this.clickListener;
        if (clickListener != null) {
            clickListener.onItemClick(index, position);
        }
    }
}
