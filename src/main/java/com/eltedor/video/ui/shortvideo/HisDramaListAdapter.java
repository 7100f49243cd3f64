/*
 * Lists watch-history records, each showing its cover, type, title, the episode reached as
 * "看到第N集", and the episode total marked complete or not by status. refreshDataList swaps in a new
 * list through DiffUtil. Clicking a row passes the record and its position to clickListener.
 */
package com.eltedor.video.ui.shortvideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.VideoHisItemLayoutBinding;
import com.eltedor.video.utils.base.BindingViewHolder;
import com.lf.mediation.jtt.R;
import com.we.modoo.ads.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.we.modoo.entity.DramaProgress;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史剧集
 */
public final class HisDramaListAdapter extends RecyclerView.Adapter<BindingViewHolder<VideoHisItemLayoutBinding>> {
    /**
     * Current records; changed only through refreshDataList, so the diff sees the old size.
     */
    public final List<DramaProgress> records = new ArrayList<>();
    public OnItemClickListener<DramaProgress> clickListener;

    @Override
    public BindingViewHolder<VideoHisItemLayoutBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        VideoHisItemLayoutBinding binding = VideoHisItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding,"inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new BindingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<VideoHisItemLayoutBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        final DramaProgress record = records.get(position);
        Glide.with(holder.binding.getRoot().getContext())
                .load(record.getCoverImage())
                .error(R.drawable.video_place_holder_bg)
                .placeholder(R.drawable.video_place_holder_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.binding.thumbnail);
        holder.binding.textFirst.setText(record.getType());
        holder.binding.textThird.setText(record.getTitle());
        holder.binding.textSecond.setText("看到第" + record.getCurrent() + "集");
        // Status 0 marks a complete series: a total of 80 shows "80集全", and any other status shows
        // "80集未全".
        if (record.getStatus() == 0) {
            holder.binding.textFourth.setText(record.getTotal() + "集全");
        } else {
            holder.binding.textFourth.setText(record.getTotal() + "集未全");
        }
        holder.binding.getRoot().setOnClickListener(v -> onRecordClick(this, record, position, v));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public final void refreshDataList(List<DramaProgress> newDataList) {
        Intrinsics.checkNotNullParameter(newDataList,"newDataList");
        // The diff has to run while records still holds the old list, because getOldListSize reads
        // it; clearing first would report an old size of 0.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Every pair counts as the same item with changed contents, so no entry is matched
                // by identity. Positions present in both lists are reported as changed and the
                // size difference as insertions or removals; old 3 and new 5 give 3 changes and 2
                // insertions.
                return true;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return false;
            }

            @Override
            public int getOldListSize() {
                return HisDramaListAdapter.this.records.size();
            }

            @Override
            public int getNewListSize() {
                return newDataList.size();
            }
        });
        Intrinsics.checkNotNullExpressionValue(diffResult,"fun refreshDataList(newD\u2026atchUpdatesTo(this)\n    }");
        records.clear();
        records.addAll(newDataList);
        // Dispatch comes after the swap, so the adapter already reports the new size when
        // RecyclerView applies the updates.
        diffResult.dispatchUpdatesTo(this);
    }

    public final void setClickListener(OnItemClickListener<DramaProgress> listener) {
        Intrinsics.checkNotNullParameter(listener,"listener");
        clickListener = listener;
    }

    /**
     * The click is tracked even with no listener set; position is the one captured at bind time.
     */
    public static final void onRecordClick(HisDramaListAdapter $this, DramaProgress item, int position, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter($this,"this$0");
        Intrinsics.checkNotNullParameter(item,"$item");
        OnItemClickListener<DramaProgress> clickListener = $this.clickListener;
        if (clickListener != null) {
            clickListener.onItemClick(item, position);
        }
    }
}
