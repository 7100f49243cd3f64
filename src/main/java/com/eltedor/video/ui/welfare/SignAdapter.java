/*
 * Shows a seven-day sign-in reward strip. The constructor reads the stored sign-in day count once
 * and builds seven SignItem entries, each pairing that same count with the reward for its day.
 * Binding compares each row's 1-based day number with that count to pick a signed or unsigned icon
 * and reward color.
 */
package com.eltedor.video.ui.welfare;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltedor.video.databinding.ItemSignLayoutBinding;
import com.eltedor.video.utils.base.BindingViewHolder;
import com.lf.mediation.jtt.R;
import com.we.modoo.model.SignItem;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<BindingViewHolder<ItemSignLayoutBinding>> {

    public final List<SignItem> items = new ArrayList<>();
    /**
     * Indexed by day minus one, so day 7 pays 1000; the constructor reads the first seven entries,
     * so the array must hold at least seven.
     */
    public int[] rewards = new int[]{100, 200, 500, 200, 200, 300, 1000};

    public SignAdapter() {
        // Read only here, not on bind; a missing key gives 0, which shows every day as not yet
        // signed.
        int signDays = SPUtils.getInstance().getInt("sp_is_sign_today_count", 0);

        for (int i = 0; i < 7; i++) {
            items.add(new SignItem(signDays, rewards[i]));
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<ItemSignLayoutBinding> onCreateViewHolder(
        @NonNull ViewGroup parent,
        int viewType
    ) {
        ItemSignLayoutBinding binding = ItemSignLayoutBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        );
        return new BindingViewHolder<>(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(
        @NonNull BindingViewHolder<ItemSignLayoutBinding> holder,
        int position
    ) {
        // Leaves the row untouched when the holder has no binding.
        if (holder.binding == null) {
            return;
        }
        SignItem item = items.get(position);
        // Position 0 is labelled day 1.
        holder.binding.dayTv.setText((position + 1) + "天");
        holder.binding.rewardTv.setText(item.reward + "");
        //尚未签到的天数
        if (position + 1 > item.signDays) {
            //金额橙色
            holder.binding.rewardTv.setTextColor(Color.parseColor("#D17200"));
            // Reached when the day number exceeds signDays, e.g. with signDays 3, days 4 to 7.
            holder.binding.signIv.setImageResource(R.drawable.img_task_unsign);
        } else {
            //金额灰色
            holder.binding.signIv.setImageResource(R.drawable.img_task_sign);
            // Days up to and including signDays; both branches set color and icon, so a recycled
            // row never keeps the other state.
            holder.binding.rewardTv.setTextColor(Color.parseColor("#A2A2A5"));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
