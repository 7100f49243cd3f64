/*
 * Shows watch-history dramas as list rows, each binding one DramaInfo from the public items list
 * to a view-bound layout: the cover is loaded through Glide, and the row is filled with title,
 * progress, description, completeness and a coin reward text. refreshDataList replaces the whole
 * list and tells the RecyclerView what changed. Row clicks go to the optional itemClickListener
 * together with the row position.
 */
package com.eltedor.video.ui.shortvideo;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.VideoDramaItemLayoutBinding;
import com.eltedor.video.utils.base.BindingViewHolder;
import com.lf.mediation.jtt.R;
import com.we.modoo.ads.OnItemClickListener;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.we.modoo.entity.DramaInfo;

import java.util.ArrayList;
import java.util.List;

public final class DramaHisListAdapter extends RecyclerView.Adapter<BindingViewHolder<VideoDramaItemLayoutBinding>>
{

    /**
     * Backing list read by getItemCount and onBindViewHolder; callers should replace it through
     * refreshDataList so the RecyclerView is notified.
     */
    public final List<DramaInfo> items = new ArrayList<>();
    public OnItemClickListener<DramaInfo> itemClickListener;

    public DramaHisListAdapter()
    {
    }

    @NonNull
    @Override
    public BindingViewHolder<VideoDramaItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because the RecyclerView attaches row views itself.
        VideoDramaItemLayoutBinding binding = VideoDramaItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder<>(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<VideoDramaItemLayoutBinding> holder, int position) {
        final DramaInfo item = items.get(position);
        // The same placeholder drawable shows while loading and on failure; DiskCacheStrategy.ALL
        // keeps both source and transformed images on disk.
        Glide.with(holder.binding.getRoot().getContext())
                .load(item.getCoverImage())
                .error(R.drawable.video_place_holder_bg)
                .placeholder(R.drawable.video_place_holder_bg)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.thumbnail);

        holder.binding.titleTv.setText(item.getTitle());
        holder.binding.lookTv.setText("看到第" + item.getCurrent() + "集");
        holder.binding.descriptionTv.setText(item.getDesc());
        // Status 0 is shown as a complete series, any other value as incomplete.
        if(item.getStatus() == 0) {
            holder.binding.totalTv.setText(item.getTotal() + "集全");
        } else {
            holder.binding.totalTv.setText(item.getTotal() + "集未全");
        }

        String format = Utils.getApp().getString(R.string.finish_drama_coin);
        // The reward is two per episode, so a total of 40 formats as 80; the result is parsed as
        // HTML so markup in the resource renders.
        String content = String.format(format, item.getTotal() * 2);
        holder.binding.coinTv.setText(Html.fromHtml(content));

        holder.binding.getRoot().setOnClickListener(v -> {
            Tracker.onClick(v);
            // Passes the position captured at bind time, not the holder's current position.
            handleItemClick(item, position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void refreshDataList(List<DramaInfo> newDataList) {
        // The diff is computed before items is cleared, because getOldListSize reads the current
        // list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return items.size();
            }

            @Override
            public int getNewListSize() {
                return newDataList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Every pair counts as the same item with changed content, so for 3 old and 5 new
                // rows the 3 shared positions are reported as changed and 2 as inserted.
                return true;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return false;
            }
        });
        items.clear();
        items.addAll(newDataList);
        diffResult.dispatchUpdatesTo(this);
    }

    private void handleItemClick(DramaInfo item, int position) {
        // Clicks that arrive before a listener is set are ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, position);
        }
    }

    public final void setItemClickListener(@NonNull OnItemClickListener<DramaInfo> listener) {
        itemClickListener = listener;
    }

}
