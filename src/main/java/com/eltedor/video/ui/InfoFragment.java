/*
 * Builds the profile dashboard. Each time the view is created, it reports a "me_page_show" event
 * and wires the settings, history and VIP-open controls to navigation destinations. It restyles
 * the VIP card whenever SaturnManager's user-info LiveData changes. The binding exists only
 * between onCreateView and onDestroyView. The observer is tied to the view lifecycle, so
 * updateVipStyle runs only while a view exists. It extends BaseFragment rather than
 * BaseNavFragment, so no appToolbar back wiring or system-bar hooks from that class apply.
 */
package com.eltedor.video.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.DashboardFragmentLayoutBinding;
import com.lf.mediation.jtt.R;
import com.saturn.sdk.framework.bean.SaturnUserInfo;
import com.we.modoo.ads.SaturnManager;
import com.we.modoo.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

public final class InfoFragment extends BaseFragment {
    public DashboardFragmentLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DashboardFragmentLayoutBinding dashboardFragmentLayoutBinding = DashboardFragmentLayoutBinding.inflate(inflater, container, false);
        this.binding = dashboardFragmentLayoutBinding;
        Intrinsics.checkNotNull(dashboardFragmentLayoutBinding);
        return dashboardFragmentLayoutBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(v, "view");
        super.onViewCreated(v, savedInstanceState);
        // This fires on every view creation, including when the view is rebuilt on return from the
        // back stack.
        EventTracker.getInstance().track("me_page_show");
        DashboardFragmentLayoutBinding binding = this.binding;
        // Click listeners are wired only when the binding exists. The observer below is registered
        // either way.
        if (binding != null) {
            binding.settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View ix) {
                    InfoFragment.navigateToSettings(InfoFragment.this, ix);
                }
            });
            // historyLayout and ivVipOpen are null-checked, so a layout without one of them just
            // skips that listener.
            if (binding.historyLayout != null) {
                binding.historyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View ix) {
                        InfoFragment.navigateToHistory(InfoFragment.this, ix);
                    }
                });
            }
            if (binding.ivVipOpen != null) {
                binding.ivVipOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View ix) {
                        InfoFragment.navigateToVipRecommend(InfoFragment.this, ix);
                    }
                });
            }
        }
        // Bound to the view lifecycle owner, the observer gets the current value once the view
        // starts and is removed when the view is destroyed.
        SaturnManager.INSTANCE.getUserInfoLiveData().observe(getViewLifecycleOwner(), new Observer<SaturnUserInfo>() {
            @Override
            public final void onChanged(SaturnUserInfo it) {
                InfoFragment.updateVipStyle(InfoFragment.this, it);
            }
        });
    }

    public static final void updateVipStyle(InfoFragment this$0, SaturnUserInfo saturnUserInfo) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null user info counts as non-VIP. For example, null or isVip() == false both take the
        // standard branch below.
        boolean isVip = saturnUserInfo != null && saturnUserInfo.isVip();
        if (isVip) {
            DashboardFragmentLayoutBinding binding = this$0.binding;
            if (binding == null) {
                return;
            }
            binding.vipInfoLayout.setBackgroundResource(R.drawable.bg_super_vip_info);
            ImageView imageView = binding.ivVipOpen;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivVipOpen");
            imageView.setVisibility(View.GONE);
            View textView = binding.tvVipOpen;
            Intrinsics.checkNotNullExpressionValue(textView, "tvVipOpen");
            textView.setVisibility(View.GONE);
            // The icon is repositioned only when its layout params are ConstraintLayout params.
            // Otherwise the background and visibility still change, but the bias stays as it was.
            ViewGroup.LayoutParams layoutParams = binding.ivVipOpen.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams2 = null;
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                layoutParams2 = (ConstraintLayout.LayoutParams) layoutParams;
            }
            if (layoutParams2 == null) {
                return;
            }
            // Vertical bias runs from 0 (top of the constraint span) to 1 (bottom). The VIP state
            // puts the hidden icon at 0.38, and the standard state puts it at 0.43.
            layoutParams2.verticalBias = 0.38f;
            // Assigning the params again makes the view request a layout with the new bias.
            binding.ivVipOpen.setLayoutParams(layoutParams2);
            return;
        }
        DashboardFragmentLayoutBinding binding = this$0.binding;
        if (binding == null) {
            return;
        }
        // Standard (non-VIP) state: plain background, with the open icon and text shown again.
        // This undoes an earlier VIP styling on the same view.
        binding.vipInfoLayout.setBackgroundResource(R.drawable.bg_vip_info);
        ImageView imageView2 = binding.ivVipOpen;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivVipOpen");
        imageView2.setVisibility(View.VISIBLE);
        View textView2 = binding.tvVipOpen;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvVipOpen");
        textView2.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams3 = binding.ivVipOpen.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams4 = null;
        if (layoutParams3 instanceof ConstraintLayout.LayoutParams) {
            layoutParams4 = (ConstraintLayout.LayoutParams) layoutParams3;
        }
        if (layoutParams4 == null) {
            return;
        }
        layoutParams4.verticalBias = 0.43f;
        binding.ivVipOpen.setLayoutParams(layoutParams4);
    }

    /**
     * navigate throws IllegalArgumentException if the destination id can't be reached from the
     * current destination. The same holds for the two methods below.
     */
    public static final void navigateToSettings(InfoFragment this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = FragmentKt.findNavController(this$0);
        navController.navigate(R.id.settingFragment);
    }

    public static final void navigateToHistory(InfoFragment this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = FragmentKt.findNavController(this$0);
        navController.navigate(R.id.historyFragment);
    }

    public static final void navigateToVipRecommend(InfoFragment this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = FragmentKt.findNavController(this$0);
        navController.navigate(R.id.vipRecommedFragment);
    }
}
