/*
 * Shows the user's withdrawal history. On view creation it preloads a reward ad, observes
 * RichOXManager's asset info and then asks for a refresh. Each emitted value either shows an empty
 * state, whose button leads to the home tab, or hands the records to RecordAdapter. Back shows the
 * reward ad if it has loaded and then pops the navigation stack.
 */
package com.eltedor.video.ui.withdraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.api.RichOXManager;
import com.eltedor.video.databinding.ListItemWithdrawHistoryBinding;
import com.eltedor.video.databinding.WithdrawrecordFragmentBinding;
import com.eltedor.video.ui.BaseNavFragment;
import com.eltedor.video.ui.MainFragment;
import com.lf.mediation.jtt.R;
import com.richox.strategy.base.bean.StrategyWithdrawRecord;
import com.richox.strategy.normal.bean.NormalAssetsInfo;
import com.we.modoo.ads.SystemBars;
import com.we.modoo.analytics.EventTracker;
import com.we.modoo.adcallback.AdConfig;
import com.we.modoo.adcallback.AdManager;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public final class WithdrawRecordFragment extends BaseNavFragment {
    /**
     * Set in onCreateView and read without null checks by initView and onViewCreated, so both must
     * run after it.
     */
    public WithdrawrecordFragmentBinding mBinding;

    /**
     * Created with the fragment, so the same adapter and its records are reused when the view is
     * recreated.
     */
    public RecordAdapter recordAdapter = new RecordAdapter();

    @Override
    public void initView(@NonNull View view) {
        SystemBars helper = SystemBars.INSTANCE;
        WithdrawrecordFragmentBinding mBinding = this.mBinding;
        View vHeadBg = mBinding.vHeadBg;
        helper.fitStatusBar(vHeadBg);
        helper.fitNavigationBar(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mBinding = WithdrawrecordFragmentBinding.inflate(inflater,container,false);
        WithdrawrecordFragmentBinding mBinding = this.mBinding;
        ConstraintLayout root = mBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.getInstance().logEvent("withdraw_record_show");
        // Loading the ad early lets onBackClick find it ready.
        AdManager.Companion.load(requireActivity(), AdConfig.getRewardUnitId(),false);

        WithdrawrecordFragmentBinding it = mBinding;
        if (it != null) {
            it.ivBack.setOnClickListener(v -> onBackClick(this, v));
            it.rvCoinAvailable.setAdapter(recordAdapter);

            // Observing before the refresh means the refreshed value reaches this view. Scoping to
            // the view lifecycle stops delivery once the view is destroyed.
            RichOXManager.INSTANCE.getAssetsInfoLiveData().observe(getViewLifecycleOwner(), info -> onRecordsLoaded(this, it, info));
            RichOXManager.INSTANCE.launchRefreshAssetsInfo();
        }
    }

    public static final void onBackClick(WithdrawRecordFragment withdraw,View view) {
        Tracker.onClick(view);
        // The ad shows only if it has loaded; navigation back happens either way.
        if (AdManager.Companion.isReady(AdConfig.getRewardUnitId())) {
            AdManager.Companion.show(withdraw.requireActivity(), AdConfig.getRewardUnitId());
        }
        FragmentKt.findNavController(withdraw).popBackStack();
    }

    /**
     * Handles each LiveData emission using the binding captured when observation began.
     */
    public static final void onRecordsLoaded(WithdrawRecordFragment withdraw, WithdrawrecordFragmentBinding withdrawrecordFragment,NormalAssetsInfo normalAssetsInfo) {
        // A null info, null records or an empty list all show the empty view; records hide it.
        if (normalAssetsInfo == null || normalAssetsInfo.getWithdrawRecords() == null || normalAssetsInfo.getWithdrawRecords().isEmpty()) {
            View llRecordEmpty = withdrawrecordFragment.llRecordEmpty;
            llRecordEmpty.setVisibility(View.VISIBLE);
            // The empty-state button switches MainFragment to its home tab.
            withdrawrecordFragment.tvBtEmpty.setOnClickListener(v -> onEmptyActionClick(withdraw, v));
            return;
        }
        // When records exist, the empty view is hidden before the list is handed over.
        withdrawrecordFragment.llRecordEmpty.setVisibility(View.GONE);
        withdraw.recordAdapter.submitList(normalAssetsInfo.getWithdrawRecords());
    }

    public static final void onEmptyActionClick(WithdrawRecordFragment withdraw,View view) {
        Tracker.onClick(view);
        MainFragment.Companion.navigateToTab(withdraw, R.id.tab_home);
    }
    /**
     * Holder for any ViewBinding; RecordAdapter checks the concrete type when it binds.
     */
    public static final class BindHolder extends RecyclerView.ViewHolder{
        public final ViewBinding binding;

        public BindHolder(ViewBinding binding){

            super(binding.getRoot());
            this.binding = binding;
        }

        public final ViewBinding getBinding() {
            return binding;
        }

    }

    public static final class RecordAdapter extends RecyclerView.Adapter<BindHolder>{

        /**
         * Holds the submitted list by reference. The empty default keeps getItemCount at 0 until
         * data arrives.
         */
        public List<? extends StrategyWithdrawRecord> records = new ArrayList<>();

        @NonNull
        @Override
        public BindHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemWithdrawHistoryBinding inflate = ListItemWithdrawHistoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            return new BindHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull BindHolder holder, int position) {
            ViewBinding viewBinding = holder.getBinding();
            StrategyWithdrawRecord record = this.records.get(position);
            if (viewBinding instanceof ListItemWithdrawHistoryBinding){
                ListItemWithdrawHistoryBinding binding = (ListItemWithdrawHistoryBinding) viewBinding;
                // The cash amount is the format argument of the history_amount string resource.
                binding.tvAmount.setText(Utils.getApp().getString(R.string.history_amount,record.getCashAmount()));
                binding.tvDate.setText(record.getRequestDay());
                int status = record.getStatus();
                // 1, 2 and 4 are pending review, 100 is paid out, anything else failed
                binding.tvStatus.setText(status != 1 && status != 2 && status != 4? (status != 100) ? "提现失败":"提现成功，可去微信钱包查看" : "审核中");
            }
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        /**
         * Replaces the list reference without copying and redraws every row, since no diffing is
         * done.
         */
        public final void submitList(List<? extends StrategyWithdrawRecord> list){
            this.records = list;
            notifyDataSetChanged();
        }
    }

}
