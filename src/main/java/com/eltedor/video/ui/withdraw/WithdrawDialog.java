/*
 * Shows a dialog for choosing a withdrawal tier and explaining what the user still needs before
 * that tier can be withdrawn. The view model feeds the withdraw items, the earned-asset stock and
 * the reward-level stock through LiveData, and AppUserInfoHelper feeds login-day and video counts.
 * refreshHint combines balance, days, videos and level into a hint and stores hintText,
 * needsMoreEarning and withdrawAmount, which the withdraw button then hands to the confirm dialog.
 * onCreateView must set the binding before onViewCreated wires observers and clicks. The banner
 * loaded in onViewCreated is released in onDismiss.
 */
package com.eltedor.video.ui.withdraw;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.App;
import com.eltedor.video.api.RichOXManager;
import com.eltedor.video.databinding.WithdrawDialogBinding;
import com.eltedor.video.db.entity.AccountInfo;
import com.eltedor.video.utils.AppUserInfoHelper;
import com.eltedor.video.utils.base.BaseDialogFragment;
import com.eltedor.video.viewmodel.WithdrawViewModel;
import com.lf.mediation.jtt.R;
import com.richox.base.bean.user.ROXUserInfo;
import com.richox.strategy.base.bean.StrategyWithdrawTask;
import com.richox.strategy.normal.bean.NormalAssetStock;
import com.we.modoo.ads.AmountUtils;
import com.we.modoo.ads.DateUtils2;
import com.we.modoo.adcallback.AdConfig;
import com.we.modoo.adcallback.AdManager;
import com.we.modoo.analytics.EventTracker;
import com.we.modoo.asset.AssetIds;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.blankj.utilcode.util.Utils;
import com.pribefen.android.core.banner.YFAdBanner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WithdrawDialog extends BaseDialogFragment {

    /**
     * Set in onCreateView; each method that reads it checks for null and throws the Kotlin
     * uninitialized-property exception, so they must run after onCreateView.
     */
    public WithdrawDialogBinding binding;
    /**
     * Resolves WithdrawViewModel from this fragment's own ViewModelStore, reached through
     * FragmentOwnerProducer and ViewModelStoreProducer; nothing is created until getViewModel
     * first reads it.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WithdrawViewModel.class), new ViewModelStoreProducer(new FragmentOwnerProducer(this)), null);

    /**
     * hintText, needsMoreEarning and withdrawAmount are written by refreshHint and read by
     * onWithdrawClick; until a hint is built they hold an empty string, false and 100.
     */
    public String hintText = "";
    /**
     * Width, height and gravity reach BaseDialogFragment through the getWidth, getHeight and
     * getGravity overrides.
     */
    public int widthValue = -1;
    public int heightValue = -1;
    public int gravityValue = Gravity.CENTER;
    public boolean needsMoreEarning;
    public double withdrawAmount = 100.0d;
    /**
     * Written by updateRewardLevel from the reward-level stock; stays 1 until that LiveData emits.
     */
    public int rewardLevel = 1;
    /**
     * Latest value from AppUserInfoHelper; while null, continuous days and watched videos read as
     * 0.
     */
    public AccountInfo.AppUserInfo userInfo;
    /**
     * Loaded in onViewCreated only when an activity is attached, and passed to destroyBanner in
     * onDismiss.
     */
    public YFAdBanner bannerAd;
    public static final Companion Companion = new Companion(null);

    /**
     * Immutable value for one hint: the text plus a max and progress pair, with equality and
     * hashing over all three fields.
     */
    public static final class HintInfo {
        public final String hintString;

        public final int max;

        public final int progress;

        /**
         * Mask 7 sets all three default bits, giving an empty string, max 100 and progress 0.
         */
        public HintInfo() {
            this((String) null, 0, 0, 7, (DefaultConstructorMarker) null);
        }

        public HintInfo(String hintString, int max, int progress) {
            Intrinsics.checkNotNullParameter(hintString, "hintString");
            this.hintString = hintString;
            this.max = max;
            this.progress = progress;
        }

        public final String getHintString() {
            return this.hintString;
        }

        /**
         * Each mask bit swaps one argument for its default: bit 1 the text for an empty string,
         * bit 2 max for 100, bit 4 progress for 0; mask 2, for example, keeps the given text and
         * progress but uses max 100.
         */
        public HintInfo(String hintString, int max, int progress, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? "" : hintString, (mask & 2) != 0 ? 100 : max, (mask & 4) != 0 ? 0 : progress);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HintInfo)) {
                return false;
            }
            HintInfo hintInfo = (HintInfo) other;
            if (!Intrinsics.areEqual(this.hintString, hintInfo.hintString)) {
                return false;
            }
            if (this.max != hintInfo.max) {
                return false;
            }
            return this.progress == hintInfo.progress;
        }

        @Override
        public int hashCode() {
            // For text hash h, max 3 and progress 1 this gives (h*31 + 3)*31 + 1, built from the
            // same fields equals compares.
            return (this.hintString.hashCode() * 31 + this.max) * 31 + this.progress;
        }

        @Override
        public String toString() {
            return "HintInfo(hintString=" + this.hintString + ", max=" + this.max + ", progress=" + this.progress + ")";
        }
    }

    /**
     * Item-click path: rebuilds the hint for the tapped item.
     */
    public static final void onItemChosen(WithdrawDialog withdrawDialog, WithdrawDialogItemAdapter.WithdrawItem withdrawItem) {
        withdrawDialog.refreshHint(withdrawItem);
    }

    /**
     * Runs on each withdraw-items emission. Selection moves to the second item only when the list
     * has at least two entries and the first has no count left; an empty or single-item list keeps
     * the adapter's current selection. The hint is then rebuilt from whichever item is selected
     * after the list is submitted.
     */
    public static final void submitItems(WithdrawDialogItemAdapter withdrawDialogItemAdapter, WithdrawDialog withdrawDialog, List list) {
        Intrinsics.checkNotNullParameter(withdrawDialogItemAdapter, "$this_apply");
        Intrinsics.checkNotNullParameter(withdrawDialog, "this$0");
        // Skip the first option when it has nothing left
        if (list.size() > 1 && ((WithdrawDialogItemAdapter.WithdrawItem) list.get(0)).getLeftCount() <= 0) {
            withdrawDialogItemAdapter.setSelectedPosition(1);
        }
        withdrawDialogItemAdapter.submitList(list);
        withdrawDialog.refreshHint(withdrawDialogItemAdapter.getSelectedItem());
    }

    /**
     * dismissAllowingStateLoss closes the dialog even after state has been saved, where a plain
     * dismiss would throw.
     */
    public static final void onCloseClick(WithdrawDialog withdrawDialog, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(withdrawDialog, "this$0");
        withdrawDialog.dismissAllowingStateLoss();
    }

    /**
     * Opens the rule dialog on the parent manager, passing a null tag with mask 1 through its
     * default-argument helper.
     */
    public static final void onRuleClick(WithdrawDialog withdrawDialog, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(withdrawDialog, "this$0");
        RuleDialog.Launcher launcher = RuleDialog.launcher;
        FragmentManager parentFragmentManager = withdrawDialog.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
        RuleDialog.Launcher.showDefault(launcher, null, parentFragmentManager, 1, null);
    }

    /**
     * Hands the confirm dialog the WeChat nickname, or a fixed fallback string when user info, its
     * WeChat info or the name is null, together with the hint text, the needsMoreEarning flag and
     * the amount last stored by refreshHint.
     */
    public static final void onWithdrawClick(WithdrawDialog withdrawDialog, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(withdrawDialog, "this$0");
        WithdrawConfirmDialog.Companion companion = WithdrawConfirmDialog.Companion;
        FragmentManager parentFragmentManager = withdrawDialog.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
        ROXUserInfo rOXUserInfo = RichOXManager.instance.getUserInfoLiveData().getValue();
        ROXUserInfo.WechatInfo wechatInfo;
        String nickName;
        companion.show(parentFragmentManager, null, (rOXUserInfo == null || (wechatInfo = rOXUserInfo.getWechatInfo()) == null || (nickName = wechatInfo.getNickName()) == null) ? "未知用户" : nickName, withdrawDialog.hintText, withdrawDialog.needsMoreEarning, withdrawDialog.withdrawAmount);
    }

    /**
     * Picks the earned-amount format by the raw stock amount: strictly between 98.5 and 100 uses
     * rmb_has_earn_no_3, anything else rmb_has_earn_no. For example 99.2 takes the first, while
     * 98.5 and 100.0 take the second. Either way the number shown is the amount after
     * convertAmount, and a null stock leaves the text as it was.
     */
    public static final void updateEarnHint(WithdrawDialog withdrawDialog, NormalAssetStock normalAssetStock) {
        WithdrawDialogBinding withdrawDialogBinding;
        Intrinsics.checkNotNullParameter(withdrawDialog, "this$0");
        if (normalAssetStock == null) {
            return;
        }
        double assetAmount = normalAssetStock.getAssetAmount();
        if (assetAmount <= 98.5d || assetAmount >= 100.0d) {
            WithdrawDialogBinding withdrawDialogBinding2 = withdrawDialog.binding;
            if (withdrawDialogBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                withdrawDialogBinding2 = null;
            }
            TextView textView = withdrawDialogBinding2.tvHongbao;
            if (textView != null) {
                String format = String.format(withdrawDialog.getText(R.string.rmb_has_earn_no).toString(), Arrays.copyOf(new Object[]{Double.valueOf(withdrawDialog.getViewModel().convertAmount(Double.valueOf(assetAmount)))}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                textView.setText(format);
            }
            return;
        }
        WithdrawDialogBinding withdrawDialogBinding3 = withdrawDialog.binding;
        if (withdrawDialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            withdrawDialogBinding = null;
        } else {
            withdrawDialogBinding = withdrawDialogBinding3;
        }
        TextView textView2 = withdrawDialogBinding.tvHongbao;
        if (textView2 != null) {
            String format2 = String.format(withdrawDialog.getText(R.string.rmb_has_earn_no_3).toString(), Arrays.copyOf(new Object[]{Double.valueOf(withdrawDialog.getViewModel().convertAmount(Double.valueOf(assetAmount)))}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
            textView2.setText(format2);
        }
    }

    /**
     * The amount is truncated to int before bucketing, so 5.9 becomes 5 and gives level 1, 15
     * gives 2, and 250 gives 4. Any value above 250000 ends at 10. A null
     * stock keeps the previous level.
     */
    public static final void updateRewardLevel(WithdrawDialog withdrawDialog, NormalAssetStock normalAssetStock) {
        Intrinsics.checkNotNullParameter(withdrawDialog, "this$0");
        Integer assetAmount = normalAssetStock == null ? null : Integer.valueOf((int) normalAssetStock.getAssetAmount());
        if (assetAmount != null) {
            int intValue = assetAmount.intValue();
            // Negative amounts also land in this first bucket, since the range starts at
            // Integer.MIN_VALUE.
            if (Integer.MIN_VALUE <= intValue && intValue <= 5) {
                withdrawDialog.rewardLevel = 1;
                return;
            }
            if (6 <= intValue && intValue <= 15) {
                withdrawDialog.rewardLevel = 2;
                return;
            }
            if (16 <= intValue && intValue <= 60) {
                withdrawDialog.rewardLevel = 3;
                return;
            }
            if (61 <= intValue && intValue <= 250) {
                withdrawDialog.rewardLevel = 4;
                return;
            }
            if (251 <= intValue && intValue <= 1000) {
                withdrawDialog.rewardLevel = 5;
                return;
            }
            if (1001 <= intValue && intValue <= 4000) {
                withdrawDialog.rewardLevel = 6;
                return;
            }
            if (4001 <= intValue && intValue <= 16000) {
                withdrawDialog.rewardLevel = 7;
            } else if (16001 <= intValue && intValue <= 65000) {
                withdrawDialog.rewardLevel = 8;
            } else if (65001 <= intValue && intValue <= 250000) {
                withdrawDialog.rewardLevel = 9;
            } else {
                withdrawDialog.rewardLevel = 10;
            }
        }
    }

    /**
     * Builds the hint for a tier whose reward is exactly 100, 150, 200 or 300. Conditions are
     * checked in the order balance, consecutive login days, watched videos, then level 10, and the
     * first unmet one sets the hint; needsMoreEarning is true only when the balance falls short. A
     * null item, any other reward, or a user meeting every condition returns early and keeps the
     * previous hint text, amount and flag.
     */
    public final void refreshHint(WithdrawDialogItemAdapter.WithdrawItem withdrawItem) {
        if (withdrawItem == null) {
            return;
        }
        // Balance is the red-pack asset converted by the view model and then normalized before any
        // comparison.
        double balance = AmountUtils.normalizeAmount(getCurrentBalance());
        int continuousDays = getContinuousDays();
        int lookVideoCount = getLookVideoCount();
        int rewardLevel = getRewardLevel();
        double rewardAmount = withdrawItem.getTask().getRewardAmount();
        HintInfo hintInfo = null;
        // Exact double equality, so a reward such as 100.5 matches no tier.
        if (rewardAmount == 100.0d) {
            if (balance < 100.0d) {
                this.needsMoreEarning = true;
                // Example: balance 72.4 on the 100 tier passes the remaining 27.6 to formatAmount
                // with 2 decimals, with max 100 and progress 72 from the floored balance.
                hintInfo = new HintInfo("\u518d\u83b7\u5f97" + AmountUtils.formatAmount(100.0d - balance, 2) + "\u5143", 100, (int) Math.floor(balance));
            } else if (continuousDays < 3) {
                this.needsMoreEarning = false;
                // Days left are the tier target minus the current count, so 1 logged day on this
                // tier leaves 2.
                hintInfo = new HintInfo("\u518d\u8fde\u7eed\u767b\u9646" + (3 - continuousDays) + "\u5929\uff0c\u5e76\u6bcf\u5929\u62bd\u595610\u6b21\u3002", 3, continuousDays);
            } else if (lookVideoCount < 500) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u518d\u89c2\u770b" + (500 - lookVideoCount) + "\u4e2a\u89c6\u9891\u3002", 500, lookVideoCount);
            } else if (rewardLevel < 10) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u5230\u8fbe10\u7ea7\uff0c\u5f53\u524d" + rewardLevel + "\u7ea7\u3002", 10, rewardLevel);
            }
        } else if (rewardAmount == 150.0d) {
            if (balance < 150.0d) {
                this.needsMoreEarning = true;
                hintInfo = new HintInfo("\u518d\u83b7\u5f97" + AmountUtils.formatAmount(150.0d - balance, 2) + "\u5143", 150, (int) Math.floor(balance));
            } else if (continuousDays < 5) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u518d\u8fde\u7eed\u767b\u9646" + (5 - continuousDays) + "\u5929\uff0c\u5e76\u6bcf\u5929\u62bd\u595610\u6b21\u3002", 5, continuousDays);
            } else if (lookVideoCount < 800) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u518d\u89c2\u770b" + (800 - lookVideoCount) + "\u4e2a\u89c6\u9891\u3002", 800, lookVideoCount);
            } else if (rewardLevel < 10) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u5230\u8fbe10\u7ea7\uff0c\u5f53\u524d" + rewardLevel + "\u7ea7\u3002", 10, rewardLevel);
            }
        } else if (rewardAmount == 200.0d) {
            if (balance < 200.0d) {
                this.needsMoreEarning = true;
                hintInfo = new HintInfo("\u518d\u83b7\u5f97" + AmountUtils.formatAmount(200.0d - balance, 2) + "\u5143", 200, (int) Math.floor(balance));
            } else if (continuousDays < 7) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u518d\u8fde\u7eed\u767b\u9646" + (7 - continuousDays) + "\u5929\uff0c\u5e76\u6bcf\u5929\u62bd\u595610\u6b21\u3002", 7, continuousDays);
            } else if (lookVideoCount < 1000) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u518d\u89c2\u770b" + (1000 - lookVideoCount) + "\u4e2a\u89c6\u9891\u3002", 1000, lookVideoCount);
            } else if (rewardLevel < 10) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u5230\u8fbe10\u7ea7\uff0c\u5f53\u524d" + rewardLevel + "\u7ea7\u3002", 10, rewardLevel);
            }
        } else if (rewardAmount == 300.0d) {
            if (balance < 300.0d) {
                this.needsMoreEarning = true;
                hintInfo = new HintInfo("\u518d\u83b7\u5f97" + AmountUtils.formatAmount(300.0d - balance, 2) + "\u5143", 300, (int) Math.floor(balance));
            } else if (continuousDays < 14) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u518d\u8fde\u7eed\u767b\u9646" + (14 - continuousDays) + "\u5929\uff0c\u5e76\u6bcf\u5929\u62bd\u595610\u6b21\u3002", 14, continuousDays);
            } else if (lookVideoCount < 2000) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u518d\u89c2\u770b" + (2000 - lookVideoCount) + "\u4e2a\u89c6\u9891\u3002", 2000, lookVideoCount);
            } else if (rewardLevel < 10) {
                this.needsMoreEarning = false;
                hintInfo = new HintInfo("\u5230\u8fbe10\u7ea7\uff0c\u5f53\u524d" + rewardLevel + "\u7ea7\u3002", 10, rewardLevel);
            }
        }
        if (hintInfo == null) {
            return;
        }
        hintText = hintInfo.getHintString();
        // Stores the tier amount so onWithdrawClick and getEstimatedReward use the item just
        // evaluated.
        withdrawAmount = withdrawItem.getTask().getRewardAmount();
        WithdrawDialogBinding withdrawDialogBinding = this.binding;
        if (withdrawDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            withdrawDialogBinding = null;
        }
        TextView textView = withdrawDialogBinding.tvWithdrawPeople;
        if (textView != null) {
            // The tip combines today's estimate with the amount truncated to int, and is parsed as
            // HTML so markup in the string resource renders.
            String format = String.format(Utils.getApp().getString(R.string.withdraw_people_tip), Arrays.copyOf(new Object[]{Long.valueOf(getEstimatedReward()), Integer.valueOf((int) withdrawAmount)}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView.setText(Html.fromHtml(format));
        }
    }

    public final int getContinuousDays() {
        return userInfo != null ? userInfo.getContinuous_day() : 0;
    }

    public final double getCurrentBalance() {
        return getViewModel().convertAmount(RichOXManager.instance.getAssetAmount(AssetIds.redPack()));
    }

    public final int getRewardLevel() {
        return this.rewardLevel;
    }

    public final WithdrawViewModel getViewModel() {
        return (WithdrawViewModel) this.viewModelLazy.getValue();
    }

    public final int getLookVideoCount() {
        // look_video is narrowed to int by a cast.
        return userInfo != null ? (int) userInfo.getLook_video() : 0;
    }

    /**
     * Counts the whole hours since the start of today via unitsSince and adds a fixed increment
     * for each one, chosen by time band and by the int value of withdrawAmount. Example: with
     * withdrawAmount 100 and a count of 3, hours 0, 1 and 2 each add 5 for a total of 15. Amounts
     * other than 100, 150, 200 or 300 add 0, a count of 0 or less returns 0, and any exception
     * yields 0.
     */
    public final long getEstimatedReward() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            DateUtils2.DateHelper dateHelper = DateUtils2.Companion;
            long unitsSince = dateHelper.unitsSince(dateHelper.startOfDay(currentTimeMillis), 3600000);
            if (0 >= unitsSince) {
                return 0L;
            }
            long hour = 0;
            long total = 0;
            // Sum a per-hour increment for every hour elapsed today, weighted by the chosen amount
            while (true) {
                long nextHour = hour + 1;
                // Bands: hours 0-5 add 5, 3, 2 or 1 for 100, 150, 200 or 300; hours 6-11 add 10,
                // 5, 3 or 2; hours 12-19 add 15, 8, 5 or 3; hours 20-23 add 10, 5, 3 or 2; any
                // later index adds nothing.
                if (hour < 6) {
                    double amount = this.withdrawAmount;
                    total += (int) amount == 100 ? 5L : (int) amount == 150 ? 3L : (int) amount == 200 ? 2L : (int) amount == 300 ? 1L : 0L;
                } else if (hour < 12) {
                    double amount = this.withdrawAmount;
                    total += (int) amount == 100 ? 10L : (int) amount == 150 ? 5L : (int) amount == 200 ? 3L : (int) amount == 300 ? 2L : 0L;
                } else if (hour < 20) {
                    double amount = this.withdrawAmount;
                    total += (int) amount == 100 ? 15L : (int) amount == 150 ? 8L : (int) amount == 200 ? 5L : (int) amount == 300 ? 3L : 0L;
                } else if (hour < 24) {
                    double amount = this.withdrawAmount;
                    total += (int) amount == 100 ? 10L : (int) amount == 150 ? 5L : (int) amount == 200 ? 3L : (int) amount == 300 ? 2L : 0L;
                }
                // The check follows the add, so the body runs for hour indexes 0 through count
                // minus 1, and a count of 1 still adds hour 0.
                if (nextHour >= unitsSince) {
                    return total;
                }
                hour = nextHour;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, so the returned root is added by the caller rather
        // than here.
        WithdrawDialogBinding inflate = WithdrawDialogBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        AdManager.Companion.destroyBanner(this.bannerAd);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        WithdrawDialogBinding withdrawDialogBinding = this.binding;
        if (withdrawDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            withdrawDialogBinding = null;
        }
        RecyclerView recyclerView = withdrawDialogBinding.recyclerViewWithDraw;
        // One adapter instance is shared by the click listener, the LiveData observers and the
        // RecyclerView, so all of them read the same selection.
        final WithdrawDialogItemAdapter withdrawDialogItemAdapter = new WithdrawDialogItemAdapter();
        withdrawDialogItemAdapter.setItemClickListener(new Function1<WithdrawDialogItemAdapter.WithdrawItem, Unit>() {
            @Override
            public Unit invoke(WithdrawDialogItemAdapter.WithdrawItem withdrawItem) {
                onItemClick(withdrawItem);
                return Unit.INSTANCE;
            }

            // Rebuilds the hint first, then tracks the choice; String.valueOf turns a missing id
            // or amount into the text null.
            public final void onItemClick(WithdrawDialogItemAdapter.WithdrawItem withdrawItem) {
                WithdrawDialog.onItemChosen(WithdrawDialog.this, withdrawItem);
                Map<String, String> hashMap = new HashMap<>();
                Double rewardAmount = null;
                String id;
                StrategyWithdrawTask task;
                if (withdrawItem != null && (task = withdrawItem.getTask()) != null) {
                    id = task.getId();
                } else {
                    id = null;
                }
                hashMap.put("from", String.valueOf(id));
                if (withdrawItem != null) {
                    StrategyWithdrawTask rewardTask = withdrawItem.getTask();
                    if (rewardTask != null) {
                        rewardAmount = rewardTask.getRewardAmount();
                    }
                }
                hashMap.put("num", String.valueOf(rewardAmount));
                EventTracker.getInstance().track("withdraw_choose_click", hashMap);
            }
        });
        final WithdrawDialog withdrawDialog = this;
        // Observers are bound to the view lifecycle owner, so they stop when the view is destroyed
        // even if the fragment itself lives on.
        getViewModel().getWithdrawItemsLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                WithdrawDialog.submitItems(withdrawDialogItemAdapter, withdrawDialog, (List) obj);
            }
        });
        // Each user-info emission replaces userInfo and rebuilds the hint for the current
        // selection, keeping day and video counts current.
        AppUserInfoHelper.INSTANCE.getAppUserInfo().observe(getViewLifecycleOwner(), info -> {
            userInfo = info;
            refreshHint(withdrawDialogItemAdapter.getSelectedItem());
        });
        recyclerView.setAdapter(withdrawDialogItemAdapter);
        TextView textView = withdrawDialogBinding.tvWithdrawPeople;
        if (textView != null) {
            // Uses whatever withdrawAmount holds at this point, which is 100 unless a hint has
            // already been built.
            String format = String.format(Utils.getApp().getString(R.string.withdraw_people_tip), Arrays.copyOf(new Object[]{Long.valueOf(getEstimatedReward()), Integer.valueOf((int) withdrawAmount)}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView.setText(Html.fromHtml(format));
        }
        // Days left in a 30-day period, clamped to at least 1: 12 install days gives 18, while 35
        // gives -5 and shows 1.
        long installDays = 30 - DateUtils2.Companion.getInstallDays(App.Companion.requireInstance());
        long daysLeft = installDays < 1 ? 1L : installDays;
        TextView textView2 = withdrawDialogBinding.tvWithdrawTip;
        if (textView2 != null) {
            textView2.setText(daysLeft + "\u5929后余额归零，开始下期活动");
        }
        withdrawDialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                WithdrawDialog.onCloseClick(WithdrawDialog.this, view2);
            }
        });
        withdrawDialogBinding.ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                WithdrawDialog.onRuleClick(WithdrawDialog.this, view2);
            }
        });
        withdrawDialogBinding.btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                WithdrawDialog.onWithdrawClick(WithdrawDialog.this, view2);
            }
        });
        // Earned-amount and reward-level stocks arrive separately; a level change only updates
        // rewardLevel and does not rebuild the hint, which picks up the new level on the next
        // refreshHint call.
        getViewModel().getEarnAssetLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                WithdrawDialog.updateEarnHint(WithdrawDialog.this, (NormalAssetStock) obj);
            }
        });
        getViewModel().getRewardLevelLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                WithdrawDialog.updateRewardLevel(WithdrawDialog.this, (NormalAssetStock) obj);
            }
        });
        // The banner needs an activity; when detached, loading is skipped and bannerAd stays null.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AdManager.Companion adManager = AdManager.Companion;
        String bannerId = AdConfig.Companion.getBannerId();
        WithdrawDialogBinding withdrawDialogBinding2 = binding;
        if (withdrawDialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            withdrawDialogBinding2 = null;
        }
        RelativeLayout relativeLayout = withdrawDialogBinding2.bannerLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.bannerLayout");
        bannerAd = adManager.loadBanner(bannerId, activity, relativeLayout, null);
    }

    @Override
    public int getWidth() {
        return this.widthValue;
    }

    @Override
    public int getHeight() {
        return this.heightValue;
    }

    @Override
    public int getGravity() {
        return this.gravityValue;
    }

    /**
     * Shows a new dialog under the default tag through show$default.
     */
    public static void show(FragmentManager fragmentManager) {
        Companion.show$default(Companion, null, fragmentManager, 1, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each call creates and shows a new instance under the given tag.
         */
        public final void show(String tag, FragmentManager manager) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(manager, "manager");
            new WithdrawDialog().show(manager, tag);
        }

        /**
         * Bit 1 of mask replaces the tag with WithdrawDialog_tag; the trailing Object argument is
         * not read.
         */
        public static void show$default(Companion companion, String tag, FragmentManager manager, int mask, Object obj) {
            if ((mask & 1) != 0) {
                tag = "WithdrawDialog_tag";
            }
            companion.show(tag, manager);
        }
    }
}
