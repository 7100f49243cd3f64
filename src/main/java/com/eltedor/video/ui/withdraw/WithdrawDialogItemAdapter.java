/*
 * Backs a RecyclerView of withdrawal options shown in a dialog, where each WithdrawItem pairs a
 * withdraw task with how many uses remain. Each bind shows the reward amount, a remaining-count
 * tip and either selected or normal styling, depending on the adapter's shared selectedPosition. A
 * click on a row with uses left stores that row as the selection and passes the selected item to
 * the click listener. It then resubmits the current list so every row redraws its styling.
 */
package com.eltedor.video.ui.withdraw;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.WithdrawDailogItemAdapterBinding;
import com.lf.mediation.jtt.R;
import com.richox.strategy.base.bean.StrategyWithdrawTask;
import com.richox.strategy.normal.bean.NormalStrategyWithdrawTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class WithdrawDialogItemAdapter extends ListAdapter<WithdrawDialogItemAdapter.WithdrawItem,RecyclerView.ViewHolder> {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected until a click or
     * setSelectedPosition changes it, and it is not bounds-checked when set.
     */
    public int selectedPosition;
    /**
     * Optional callback; while it is null, clicks only move the selection.
     */
    public Function1<? super WithdrawItem, Unit> itemClickListener;

    public WithdrawDialogItemAdapter() {
        super(new DifferCallback());
    }

    public final Function1<WithdrawItem, Unit> getItemClickListener() {
        return (Function1<WithdrawItem, Unit>) itemClickListener;
    }

    /**
     * Returns null instead of throwing when selectedPosition is outside 0..itemCount-1. With 3
     * items, positions -1 and 3 both give null.
     */
    public final WithdrawItem getSelectedItem() {
        int itemCount = getItemCount();
        WithdrawItem withdrawItem = null;
        if (selectedPosition >= 0 && selectedPosition < itemCount) {
             withdrawItem = getItem(selectedPosition);
        }
        return withdrawItem;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void setItemClickListener(Function1<? super WithdrawItem, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Static bridge that ItemViewHolder.bind uses to read a row through the adapter's getItem.
     */
    public static final WithdrawItem getItemAt(WithdrawDialogItemAdapter withdrawDialogItemAdapter, int position) {
        return withdrawDialogItemAdapter.getItem(position);
    }
    /**
     * Every holder comes from onCreateViewHolder below, so the cast to ItemViewHolder holds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         ((ItemViewHolder)holder).bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WithdrawDailogItemAdapterBinding inflate = WithdrawDailogItemAdapterBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new ItemViewHolder(inflate);
    }

    /**
     * Rows are matched by task id, and their contents are never reported equal. Any matched row is
     * therefore rebound after a list submission, which is what lets a resubmitted list redraw the
     * highlight.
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
        public WithdrawDailogItemAdapterBinding binding;

        public ItemViewHolder(@NonNull WithdrawDailogItemAdapterBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Reads both the item and the adapter's shared selection, so it must run again whenever
         * selectedPosition changes.
         */
        public final void bind(int position){
            WithdrawItem item = getItemAt(WithdrawDialogItemAdapter.this, position);
            int leftCount = item.getLeftCount();
            // A row with no uses left (leftCount 0 or below) is drawn disabled and ignores clicks.
            boolean enabled = leftCount > 0;
            StrategyWithdrawTask task = item.getTask();
            WithdrawDailogItemAdapterBinding itemBinding = binding;
            WithdrawDialogItemAdapter thisAdapter = WithdrawDialogItemAdapter.this;
            // Whole amounts are shown without their fractional part
            String nowText = task.getRewardAmount() % 1 == 0 ?
                    StringsKt.split(String.valueOf(task.getRewardAmount()),new String[]{"."},false,0).get(0) :
                    String.valueOf(task.getRewardAmount());

            // For 5.0 the text is "5". For 1.5 and 0.3 the full amount is kept.
            itemBinding.tvCount.setText(nowText);

            // Selection follows adapter position, not item identity, so inserting or removing rows
            // changes which task looks selected.
            boolean isSelected = thisAdapter.getSelectedPosition() == position;
            itemBinding.flBg.setSelected(isSelected);
            itemBinding.flBg.setEnabled(enabled);
            // Both branches set the count color, the unit color and the background, so a recycled
            // view never keeps the look of the other state.
            if (isSelected){
                itemBinding.tvCount.setTextColor(Color.parseColor("#DB332D"));
                itemBinding.tvUnit.setTextColor(Color.parseColor("#DB332D"));
                itemBinding.flBg.setBackgroundResource(R.drawable.bg_withdraw_dialog_item_selected);
            }else {
                itemBinding.tvCount.setTextColor(Color.parseColor("#00C05D"));
                itemBinding.tvUnit.setTextColor(Color.parseColor("#00C05D"));
                itemBinding.flBg.setBackgroundResource(R.drawable.bg_withdraw_dialog_item_normal);
            }
            // Frequency type 1 gets the remaining-today wording, and every other type gets a plain
            // remaining count; with 2 uses left, either text carries the 2.
            if (task.getFrequencyType() == 1){
                itemBinding.tipTop.setText("今日剩余"+item.getLeftCount()+"次");
            }else {
                itemBinding.tipTop.setText("剩余"+ (item.getLeftCount())+"次");
            }

            final ItemViewHolder self = this;

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    // enabled was captured at bind time, so it reflects leftCount as of the last
                    // bind.
                    if (!enabled) return;
                    // The position is read at click time because the bind-time position can be
                    // stale. A detached holder returns NO_POSITION, and getSelectedItem then hands
                    // null to the listener.
                    setSelectedPosition(self.getBindingAdapterPosition());
                    Function1<WithdrawItem, Unit> itemClickListener = getItemClickListener();
                    if (itemClickListener != null){
                        itemClickListener.invoke(thisAdapter.getSelectedItem());
                    }
                    // Resubmitting the same items lets DiffUtil, with areContentsTheSame false,
                    // rebind the rows and move the highlight.
                    thisAdapter.submitList(thisAdapter.getCurrentList());
                }
            };
            itemBinding.flBg.setOnClickListener(listener);
        }
    }

    /**
     * Value holder pairing a task with its remaining count; equals and hashCode both use the two
     * fields.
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
            boolean sameCount;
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
                sameCount = true;
            } else {
                sameCount = false;
            }
            if (sameCount) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Calls task.hashCode() directly, so an item needs a non-null task before it is
            // hashed.
            return (this.task.hashCode() * 31) + this.leftCount;
        }

        @Override
        public String toString() {
            return "WithItem(task=" + this.task + ", leftCount=" + this.leftCount + ")";
        }
    }
}
