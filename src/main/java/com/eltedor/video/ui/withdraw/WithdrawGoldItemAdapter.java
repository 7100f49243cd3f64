/*
 * Binds an ordered list of withdrawal tiers against the user's asset balance, where each tier is a
 * task with an asset cost and a remaining-use count. Each bind compares userAssets with this
 * tier's cost and with the previous tier's cost to pick one of three looks. Ready shows a red,
 * enabled button; in progress shows a progress bar and an earn-more tip with the button disabled;
 * locked shows a gray, disabled button. Connector lines are trimmed at both ends of the list.
 * setUserAssets does not refresh rows by itself, so a list submission must follow it, and a row
 * click does exactly that after passing its item to the listener.
 */
package com.eltedor.video.ui.withdraw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.api.RichOXManager;
import com.eltedor.video.databinding.WithdrawItemAdapterBinding;
import com.lf.mediation.jtt.R;
import com.richox.strategy.normal.bean.NormalStrategyWithdrawTask;
import com.we.modoo.asset.AssetIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Objects;

public final class WithdrawGoldItemAdapter extends ListAdapter<WithdrawGoldItemAdapter.WithdrawItem, RecyclerView.ViewHolder> {
    /**
     * Balance compared with each tier's cost during every bind. Setting it never notifies the
     * adapter.
     */
    public double userAssets;
    public Function1<? super WithdrawItem,Unit> itemClickListener;

    public WithdrawGoldItemAdapter() {
        super(new DifferCallback());
    }

    /**
     * Uses the default locale's number pattern, rounds down and drops trailing zeros. For example,
     * formatAmount(0.0456, 3) gives 0.045 and formatAmount(1.5, 2) gives 1.5.
     */
    public final String formatAmount(double value, int maxDigits) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(maxDigits);
        String format = decimalFormat.format(value);
        return format;
    }

    public static final WithdrawItem getItemAt(WithdrawGoldItemAdapter adapter, int position) {
        return adapter.getItem(position);
    }
    public final double getUserAssets() {
        return this.userAssets;
    }

    public final void setUserAssets(double userAssets) {
        this.userAssets = userAssets;
    }

    public final Function1<WithdrawItem, Unit> getItemClickListener() {
        return (Function1<WithdrawItem, Unit>) this.itemClickListener;
    }

    public final void setItemClickListener(Function1<? super WithdrawItem, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WithdrawItemAdapterBinding inflate = WithdrawItemAdapterBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new ItemViewHolder(inflate);
    }

    /**
     * Matches rows by task id and never reports equal contents, so every matched row is rebound on
     * submission. This is how a balance change or a click refreshes the tiers.
     */
    public static final class DifferCallback extends DiffUtil.ItemCallback<WithdrawItem>{
        @Override
        public boolean areItemsTheSame(@NonNull WithdrawItem oldItem, @NonNull WithdrawItem newItem) {
            return Objects.equals(oldItem.getTask().getId(), newItem.getTask().getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull WithdrawItem oldItem, @NonNull WithdrawItem newItem) {
            return false;
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder{
        public WithdrawItemAdapterBinding binding;

        public ItemViewHolder(@NonNull WithdrawItemAdapterBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Every view state below is set on every bind, in each branch, because holders are
         * recycled between rows.
         */
        public final void bind(int position){
            boolean isEligible;
            boolean isShowTip;
            WithdrawItem item = WithdrawGoldItemAdapter.getItemAt(WithdrawGoldItemAdapter.this, position);
            NormalStrategyWithdrawTask task = item.getTask();
            WithdrawItemAdapterBinding itemBinding = binding;
            WithdrawGoldItemAdapter thisAdapter = WithdrawGoldItemAdapter.this;
            // The first row hides the line above its marker, the last row hides the lines below
            // it, and middle rows show all three. The first-position test comes first, so with a
            // single row its bottom lines stay visible.
            if (position == 0){
                View ovalTopLine = itemBinding.ovalTopLine;
                ovalTopLine.setVisibility(View.GONE);

                View ovalBottomLine = itemBinding.ovalBottomLine;
                ovalBottomLine.setVisibility(View.VISIBLE);

                View bottomLine = itemBinding.bottomLine;
                bottomLine.setVisibility(View.VISIBLE);
            }else if (position == thisAdapter.getItemCount() - 1){
                View ovalTopLine2 = itemBinding.ovalTopLine;
                ovalTopLine2.setVisibility(View.VISIBLE);

                View ovalBottomLine2 = itemBinding.ovalBottomLine;
                ovalBottomLine2.setVisibility(View.GONE);

                View bottomLine2 = itemBinding.bottomLine;
                bottomLine2.setVisibility(View.GONE);              }else {
                View ovalTopLine3 = itemBinding.ovalTopLine;
                ovalTopLine3.setVisibility(View.VISIBLE);

                View ovalBottomLine3 = itemBinding.ovalBottomLine;
                ovalBottomLine3.setVisibility(View.VISIBLE);

                View bottomLine3 = itemBinding.bottomLine;
                bottomLine3.setVisibility(View.VISIBLE);
            }

            // Whole amounts are shown without their fractional part
            String nowText = task.getRewardAmount() % 1 == 0 ?
                    StringsKt.split(String.valueOf(task.getRewardAmount()),new String[]{"."},false,0).get(0) :
                    String.valueOf(task.getRewardAmount());

            // For a reward of 5.0 this shows "5"; 1.5 and 0.3 are shown in full.
            itemBinding.tvCount.setText(nowText);

            // Nothing later in bind hides the tip again, so it is always shown.
            itemBinding.tipTop.setVisibility(View.VISIBLE);
            if (task.getFrequencyType() == 1){
                itemBinding.tipTop.setText("今日剩余"+item.getLeftCount()+"次");
            }else {
                itemBinding.tipTop.setText("剩余"+item.getLeftCount()+"次");
            }

            // A tier is eligible when the balance covers its own cost.
            if (thisAdapter.getUserAssets() >= task.getCostAssets()){
                isEligible = true;
            }else {
                isEligible = false;
            }

            // The first tier is always open; later tiers open once the previous tier's cost is covered
            if ((position > 0 && thisAdapter.getUserAssets() >= WithdrawGoldItemAdapter.getItemAt(thisAdapter,position - 1).getTask().getCostAssets()) || position <= 0){
                isShowTip = true;
            }else {
                isShowTip = false;
            }

            // With costs 10, 50 and 100 and a balance of 60, rows 0 and 1 are ready and row 2 is
            // in progress, since 60 covers 50 but not 100. With a balance of 40, row 1 is in
            // progress and row 2 is locked, because 40 is below 50.
            if (isShowTip){
                // Ready state: both tips are hidden and the red button is enabled.
                if (isEligible && isShowTip){
                    itemBinding.tvProcessbar.setBackgroundResource(R.drawable.wallet_item_btn_red_bg);

                    View tvTips = itemBinding.tvTips;
                    tvTips.setVisibility(View.GONE);

                    View tipsBg = itemBinding.tipsBg;
                    View tvTipsCheck = itemBinding.tvTips;
                    // tipsBg copies the tvTips visibility that was just set, so the background
                    // appears only together with the tip.
                    tipsBg.setVisibility(tvTipsCheck.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

                    itemBinding.tvProcessbar.setEnabled(true);
                }else {
                    itemBinding.processbar.setMax(100);
                    // Progress is the floored percentage of the cost already held; a balance of 30
                    // against a cost of 120 gives 25.
                    itemBinding.processbar.setProgress((int) Math.floor((thisAdapter.getUserAssets() / task.getCostAssets()) * 100));
                    itemBinding.tvProcessbar.setBackgroundResource(0);

                    View tvTips2 = itemBinding.tvTips;
                    tvTips2.setVisibility(View.VISIBLE);

                    View tipsBg2 = itemBinding.tipsBg;
                    View tvTipsCheck2 = itemBinding.tvTips;
                    tipsBg2.setVisibility(tvTipsCheck2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

                    // The asset shortfall is converted by RichOXManager at the red-pack asset rate
                    // before it is shown as a money amount.
                    double goldNeedDiff = RichOXManager.INSTANCE.convertAmountByRate(AssetIds.redPack(), task.getCostAssets() - thisAdapter.getUserAssets());
                    // Shortfalls below 0.099 get three fraction digits so that small sums do not
                    // floor to zero. For example, 0.0456 shows as 0.045 instead of 0.04.
                    if (goldNeedDiff < 0.099d){
                        itemBinding.tvTips.setText("再赚"+ thisAdapter.formatAmount(goldNeedDiff,3) +"元直接提现");
                    }else {
                        itemBinding.tvTips.setText("再赚"+thisAdapter.formatAmount(goldNeedDiff,2)+"元直接提现");
                    }
                    itemBinding.tvProcessbar.setEnabled(false);
                }
            }else {
                // Locked state: the previous tier's cost is not covered, so the button is gray,
                // with no tip and no progress text.
                itemBinding.tvProcessbar.setBackgroundResource(R.drawable.wallet_item_btn_gray_bg);

                View tvTips3 = itemBinding.tvTips;
                tvTips3.setVisibility(View.GONE);

                View tipsBg3 = itemBinding.tipsBg;
                View tvTipsCheck3 = itemBinding.tvTips;
                tipsBg3.setVisibility(tvTipsCheck3.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

                itemBinding.tvProcessbar.setEnabled(false);
            }

            // The listener sits on the whole row and fires in all three states. Disabling
            // tvProcessbar does not block it, so callers also receive locked and unaffordable
            // tiers.
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    Function1<WithdrawItem, Unit> itemClickListener = thisAdapter.getItemClickListener();
                    if (itemClickListener != null){
                        // Passes the item captured at bind time rather than looking the item up by
                        // current position.
                        itemClickListener.invoke(item);
                    }
                    // Rebinds every row through DifferCallback, which picks up any userAssets
                    // change the listener made.
                    thisAdapter.submitList(thisAdapter.getCurrentList());
                }
            });
        }


    }

    /**
     * Value holder pairing a task with its remaining count; equals and hashCode use both fields.
     */
    public static final class WithdrawItem{
        public NormalStrategyWithdrawTask task;
        public int leftCount;

        public WithdrawItem(NormalStrategyWithdrawTask task, int leftCount) {
            this.task = task;
            this.leftCount = leftCount;
        }

        public final int getLeftCount() {
            return leftCount;
        }

        public final NormalStrategyWithdrawTask getTask() {
            return task;
        }

        @Override
        public boolean equals(Object obj) {

            if (this == obj) {
                return true;
            }

            if (!(obj instanceof WithdrawItem)) {
                return false;
            }

            WithdrawItem other = (WithdrawItem) obj;

            if (!Objects.equals(this.task, other.task)) {
                return false;
            }


            if (this.leftCount == other.leftCount) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Calls task.hashCode() directly, so an item needs a non-null task before it goes into
            // a hashed collection.
            return (this.task.hashCode() * 31) + this.leftCount;
        }

        @Override
        public String toString() {
            return "WithItem(task=" + task +
                    ", leftCount=" + leftCount +
                    ')';
        }
    }
}
