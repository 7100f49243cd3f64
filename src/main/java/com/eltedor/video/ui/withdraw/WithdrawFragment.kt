/*
 * Runs the withdrawal screen. It lists withdrawal tiers from the view model, shows the red-pack
 * balance and the days left before the balance resets, and turns a tier click into either a WeChat
 * login prompt or a confirm dialog. onViewCreated wires observers for tiers, asset amount and
 * level, and starts a coroutine that loads appUserInfo. handleWithdrawItem later reads assetLevel
 * and appUserInfo to find the first unmet requirement for the clicked tier. It sets needMoreEarn
 * during that check and then passes it to the dialog.
 */
package com.eltedor.video.ui.withdraw

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.WithdrawFragmentBinding
import com.eltedor.video.db.entity.AccountInfo
import com.eltedor.video.ui.BaseNavFragment
import com.eltedor.video.ui.dialog.LoginWechatDialogFragment
import com.eltedor.video.utils.AppUserInfoHelper
import com.eltedor.video.viewmodel.WithdrawViewModel
import com.lf.mediation.jtt.R
import com.richox.base.bean.user.ROXUserInfo
import com.richox.strategy.normal.bean.NormalAssetStock
import com.we.modoo.ads.DateUtils2
import com.we.modoo.ads.LoginHelper
import com.we.modoo.ads.AmountUtils
import com.we.modoo.ads.SystemBars
import com.we.modoo.analytics.EventTracker
import com.we.modoo.asset.AssetIds
import kotlin.math.floor

class WithdrawFragment : BaseNavFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every access goes through ?. so a
     * callback that fires after the view is gone does nothing.
     */
    private var binding: WithdrawFragmentBinding? = null


    private var appUserInfo: AccountInfo.AppUserInfo? = null

    /**
     * Set to true only when the clicked tier failed on balance; any other unmet condition sets it
     * to false. It keeps its last value between clicks.
     */
    private var needMoreEarn: Boolean = false


    private val viewModel by viewModels<WithdrawViewModel>()


    override fun adjustLayout(parent: View) {
        SystemBars.fitStatusBar(parent)
    }

    /**
     * Returns 0 while appUserInfo is still null or has no day count.
     */
    private fun appContinuousDay(): Int {
        return appUserInfo?.continuous_day ?: 0
    }


    /**
     * Reads the red-pack asset straight from RichOXManager on each call rather than from
     * assetLiveData, then converts it through the view model.
     */
    private fun getAmount(): Double {
        return viewModel.convertToRmb(RichOXManager.instance.getAssetAmount(AssetIds.redPack()))
    }


    /**
     * Returns 0 when appUserInfo or its video count is missing.
     */
    private fun appLookVideo(): Int {
        return appUserInfo?.look_video?.toInt() ?: 0
    }

    /**
     * Starts at 1 until the level observer first fires. updateAssetLevel keeps it within 1 to 10.
     */
    var assetLevel = 1


    //点击立即提现,根据当前条件,弹出提示,或者转入提现流程
    private fun handleWithdrawItem(item: WithdrawGoldItemAdapter.WithdrawItem?) {
        // A click on an empty slot can pass null, so this stops before any hint is built.
        if (item == null) {
            ToastUtils.showShort("参数错误!获取的提现档位为空")
            return
        }

        //目前拥有的钱
        val assetAmount = AmountUtils.normalizeAmount(getAmount())

        val continuousDay = appContinuousDay()
        val lookVideo = appLookVideo()
        //当前级别
        val level = assetLevel
        //弹窗提示语
        val hintInfo: HintInfo? = when (item.task?.rewardAmount) {
            100.0 -> {
                if (assetAmount < 100) {
                    needMoreEarn = true
                    HintInfo(
                        "再获得${AmountUtils.formatAmount((100 - assetAmount), 2)}元",
                        100,
                        floor(assetAmount).toInt()
                    )
                } else if (continuousDay < 3) {
                    // Reached only when the balance is enough. Example: with continuousDay 1 at
                    // this tier, the hint asks for 2 more days, with progress 1 of 3.
                    needMoreEarn = false
                    HintInfo("再连续登陆${3 - continuousDay}天，并每天抽奖10次。", 3, continuousDay)
                } else if (lookVideo < 500) {
                    needMoreEarn = false
                    HintInfo("再观看${500 - lookVideo}个视频。", 500, lookVideo)
                } else if (level < 10) {
                    needMoreEarn = false
                    HintInfo("到达10级，当前${level}级。", 10, level)
                } else {
                    null
                }
            }

            150.0 -> {
                if (assetAmount < 150) {
                    needMoreEarn = true
                    HintInfo(
                        "再获得${AmountUtils.formatAmount((150 - assetAmount), 2)}元",
                        150,
                        floor(assetAmount).toInt()
                    )
                } else if (continuousDay < 5) {
                    needMoreEarn = false
                    HintInfo("再连续登陆${5 - continuousDay}天，并每天抽奖10次。", 5, continuousDay)
                } else if (lookVideo < 800) {
                    needMoreEarn = false
                    HintInfo("再观看${800 - lookVideo}个视频。", 800, lookVideo)
                } else if (level < 10) {
                    needMoreEarn = false
                    HintInfo("到达10级，当前${level}级。", 10, level)
                } else {
                    null
                }
            }

            200.0 -> {
                if (assetAmount < 200) {
                    needMoreEarn = true
                    HintInfo(
                        "再获得${AmountUtils.formatAmount((200 - assetAmount), 2)}元",
                        200,
                        floor(assetAmount).toInt()
                    )
                } else if (continuousDay < 7) {
                    needMoreEarn = false
                    HintInfo("再连续登陆${7 - continuousDay}天，并每天抽奖10次。", 7, continuousDay)
                } else if (lookVideo < 1000) {
                    needMoreEarn = false
                    HintInfo("再观看${1000 - lookVideo}个视频。", 1000, lookVideo)
                } else if (level < 10) {
                    needMoreEarn = false
                    HintInfo("到达10级，当前${level}级。", 10, level)
                } else {
                    null
                }
            }

            300.0 -> {
                if (assetAmount < 300) {
                    needMoreEarn = true
                    HintInfo(
                        "再获得${AmountUtils.formatAmount((300 - assetAmount), 2)}元",
                        300,
                        floor(assetAmount).toInt()
                    )
                } else if (continuousDay < 14) {
                    needMoreEarn = false
                    HintInfo("再连续登陆${14 - continuousDay}天，并每天抽奖10次。", 14, continuousDay)
                } else if (lookVideo < 2000) {
                    needMoreEarn = false
                    HintInfo("再观看${2000 - lookVideo}个视频。", 2000, lookVideo)
                } else if (level < 10) {
                    needMoreEarn = false
                    HintInfo("到达20级，当前${level}级。", 10, level)
                } else {
                    null
                }
            }
            else -> null
        }

        // A null hint comes either from a reward amount outside the four listed tiers or from
        // every condition being met. Both cases end here with a toast and no dialog.
        if (hintInfo == null) {
            ToastUtils.showShort("参数错误! 获取的提现档位非法")
            return
        }

        val fm = parentFragmentManager
        // A user who is not logged in gets the login dialog first. Its callback re-runs this
        // method with the same item, so the hint is recomputed after login.
        if (!LoginHelper.isWechatLoggedIn()) {
            EventTracker.getInstance().track("login_wechat_click")
            LoginWechatDialogFragment.show(fm, "set_panel", {
                handleWithdrawItem(item)
            })
        } else {
            // Takes the current value of the user-info LiveData without observing it. A missing
            // user or WeChat profile falls back to the placeholder nickname.
            val userInfo: ROXUserInfo? = RichOXManager.instance.userInfoLiveData.value
            WithdrawConfirmDialog.show(
                fm,
                null,
                userInfo?.wechatInfo?.nickName ?: "未知用户",
                hintInfo.hintString,
                needMoreEarn,
                item.task?.rewardAmount ?: 0.0
            )
        }
    }

    /**
     * max and progress hold each condition's target and current value. For example, the video
     * check stores 500 and lookVideo at the 100 tier.
     */
    data class HintInfo(
        val hintString: String = "", val max: Int = 100, val progress: Int = 0
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return WithdrawFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Clears keep-screen-on on every resume, so the screen can sleep while this page is shown.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs the screen opening with the normalized balance, sent as a string.
        EventTracker.getInstance().trackWithParams("w_open_withdraw", HashMap<String, String>().also {
            it["amount"] = AmountUtils.normalizeAmount(getAmount()).toString()
        })


        val adapter = WithdrawGoldItemAdapter()

        // appUserInfo loads asynchronously. Until it arrives, the day and video helpers return 0,
        // so an early click sees the strictest hint.
        lifecycleScope.launchWhenResumed {
            appUserInfo = AppUserInfoHelper.getAppUserInfoSync()
        }


        binding?.apply {
            // The hint and dialog logic runs before the click is tracked. A null item still gets
            // tracked, and its parameters become the text "null".
            adapter.itemClickListener = { item ->
                handleWithdrawItem(item)
                EventTracker.getInstance().trackWithParams("withdraw_choose_click", HashMap<String, String>().also {
                    it["from"] = item?.task?.id.toString()
                    it["num"] = item?.task?.rewardAmount.toString()
                })
            }
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and are added again on the next onViewCreated.
            viewModel.withdrawGoldTasks.observe(viewLifecycleOwner) {
                submitWithdrawTasks(adapter, it)
            }


            recyclerViewGoldWithDraw.adapter = adapter
            ivWithdrawHis.setOnClickListener {
                Tracker.onClick(it)
                findNavController().navigate(R.id.withdrawRecordFragment)
            }
            imgBack.setOnClickListener {
                Tracker.onClick(it)
                findNavController().popBackStack()
            }
            //so day 5: 30-5 = 25
            //so day 19: 30-19 = 11
            //so day 31~:30-31 = < 1L
            val days = (30 - DateUtils2.Companion.getInstallDays(App.getInstance())).let {
                if (it < 1L) {
                    1L
                } else {
                    it
                }
            }
            tvCoinTip?.text = "${days}天后余额归零，开始下期活动"
        }


        observeWithdrawData(adapter)
    }

    @SuppressLint("SetTextI18n")
    private fun observeWithdrawData(adapter: WithdrawGoldItemAdapter) {
        // Asset changes update both the balance text and the adapter's userAssets. Level changes
        // only update assetLevel, which the next tier click reads.
        viewModel.assetLiveData.observe(viewLifecycleOwner) { amountData ->
            updateAssetAmount(adapter, amountData)
        }
        viewModel.levelLiveData.observe(viewLifecycleOwner) { levelData ->
            updateAssetLevel(levelData)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAssetAmount(adapter: WithdrawGoldItemAdapter, amountData: NormalAssetStock?) {
        amountData?.let { data ->
            val amount = data.assetAmount
            if (amount <= 98.5 || amount >= 100) {
                binding?.tvCoin?.text = String.format(getText(R.string.rmb_has_earn_no).toString(),
                    viewModel.convertToRmb(amount))
            } else {
                binding?.tvCoin?.text =String.format(getText(R.string.rmb_has_earn_no).toString(),
                    viewModel.convertToRmb(amount))
            }
            // The adapter gets the raw asset amount, not the converted value shown in tvCoin.
            adapter.userAssets = amount
        }
    }


    private fun updateAssetLevel(levelData: NormalAssetStock?) {
        levelData?.let { data ->
            val level = data.assetAmount.toInt()
            // Maps the raw level asset to a level from 1 to 10. For example, 70 falls in 61..250
            // and gives 4; anything at or below 5, including negatives, gives 1; anything above
            // 250000 gives 10.
            assetLevel = when (level) {
                in Int.MIN_VALUE..5 -> 1
                in 6..15 -> 2
                in 16..60 -> 3
                in 61..250 -> 4
                in 251..1000 -> 5
                in 1001..4000 -> 6
                in 4001..16000 -> 7
                in 16001..65000 -> 8
                in 65001..250000 -> 9
                else -> 10
            }
        }
    }


    private fun submitWithdrawTasks(
        adapter: WithdrawGoldItemAdapter, tasks: List<WithdrawGoldItemAdapter.WithdrawItem>?
    ) {
        Log.d("RichOXManage", "WithdrawFragment withdrawGoldTaskList submitList $tasks")
        // Passes the observed list, which may be null, straight to the adapter.
        adapter.submitList(tasks)
    }
}
