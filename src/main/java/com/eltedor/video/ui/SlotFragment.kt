/*
 * Runs a full-screen slot-machine dialog that pays out either a WeChat cash withdrawal or a
 * red-packet reward. A slot config is loaded from remote config into prizeBean, and the prize list
 * and a random win-percentage hint are shown. Pressing go checks WeChat login, then either goes
 * straight to the prize decision on the first cash-out or first shows a rewarded video.
 * setPrizeBeanValue stores the reward amount in the recycler view's tag and sets the winning
 * prize. When the spin ends, onResult reads that tag back and calls doWechatReward or
 * sendRedPkgRewardAsync. Shared prefs keys "is_first_cash" and "slot_01_count_today" carry state
 * between openings.
 */
package com.eltedor.video.ui

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.annotations.SerializedName
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.SlotFragmentBinding
import com.eltedor.video.db.entity.AccountInfo
import com.eltedor.video.ui.dialog.LoginWechatDialogFragment
import com.eltedor.video.ui.dialog.RedPkgRewardDialog
import com.eltedor.video.ui.withdraw.WeChatCashFlowDialog
import com.eltedor.video.utils.AppUserInfoHelper
import com.eltedor.video.utils.RemoteConfig
import com.eltedor.video.utils.TodayInfoHelper
import com.eltedor.video.utils.base.BaseDialogFragment
import com.eltedor.video.view.slot.SlotAdapter
import com.snebula.ads.core.api.model.ILineItem
import com.we.modoo.adcallback.AdManager
import com.we.modoo.analytics.EventTracker
import com.we.modoo.asset.AssetIds
import com.blankj.utilcode.util.Utils
import com.we.modoo.util.JsonUtil
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.ads.LoginHelper
import com.we.modoo.ads.ToastHelper
import com.we.modoo.ads.AmountUtils.normalizeAmount
import com.we.modoo.ads.ThreadHelper.postDelayed
import com.we.modoo.prize.PrizeItem
import com.we.modoo.reward.RewardedAdListener
import kotlinx.coroutines.launch
import we.studio.embed.EmbedSDK
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * customView and container are only passed on to RedPkgRewardDialog after a red-packet payout.
 */
class SlotFragment(
    val customView: View? = null,
    val container: ViewGroup? = null
) : BaseDialogFragment() {

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity() = Gravity.CENTER

    private lateinit var binding: SlotFragmentBinding
    private var prizeBean: Cloud? = null
    private var appUserInfo: AccountInfo.AppUserInfo? = null
    private var lookVideoCount = 0L

    /**
     * The framework recreates a restored fragment through its no-argument constructor, so such an
     * instance has no view references and closes itself once it resumes.
     */
    constructor() : this(null) {
        // 无参构造的实例在恢复后直接关闭
        lifecycleScope.launchWhenResumed {
            safeDismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SlotFragmentBinding.inflate(inflater, viewGroup, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press and outside taps are disabled, so ivClose and the payout paths are the only
        // ways this dialog is dismissed.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        EventTracker.instance.track("w_adscene_show", mapOf("item_id" to "cashdraw"))

        // The close button and slot listeners are attached only after getCloud returns, so taps
        // made before the config has loaded do nothing.
        lifecycleScope.launchWhenCreated {
            prizeBean = Cloud.getCloud()

            // 关闭按钮
            binding.ivClose.setOnClickListener {
                safeDismiss()
            }

            // 奖品列表
            binding.slotRecyclerView.setPrizeList(prizeBean?.prizes)

            // 设置监听器
            binding.slotRecyclerView.setOnBtnClickListener(object : SlotAdapter.SlotListener<Any?> {
                // rewardNumber is the Double that setPrizeBeanValue put in the tag. If the tag was
                // never set, or no prize was hit, the user sees the error toast instead of a
                // payout.
                override fun onResult(prize: PrizeItem?) {
                    // 展示关闭按钮
                    binding.ivClose.visibility = View.VISIBLE

                    // 到账提示
                    val rewardNumber = binding.slotRecyclerView.tag as? Double
                    if (prize != null && rewardNumber != null) {
                        // Payout runs 1000 ms after the spin result. Prize type 1 takes the cash
                        // path, and any other type takes the red-packet path.
                        postDelayed(
                            {
                                val result: String
                                if (prize.type == 1) {
                                    doWechatReward(rewardNumber)
                                    result = "cash"
                                } else {
                                    sendRedPkgRewardAsync(rewardNumber)
                                    result = "redpack"
                                }
                                // The draw count is reported as today's look_total_video plus one,
                                // so a user with 4 videos today is reported as "5".
                                val lookTotalVideo =
                                    TodayInfoHelper.getCurrentTodayInfo()?.value?.look_total_video ?: 0
                                EventTracker.instance.track(
                                    "w_cashredpack_result",
                                    mapOf(
                                        "nowly_draw_times" to (lookTotalVideo + 1).toString(),
                                        "result" to result,
                                        "value" to rewardNumber.toString()
                                    )
                                )
                            },
                            1000
                        )
                    } else {
                        ToastUtils.showShort("参数错误!")
                    }
                }

                override fun onGoClicked() {
                    val lookTotalVideo = TodayInfoHelper.getCurrentTodayInfo()?.value?.look_total_video ?: 0
                    EventTracker.instance.track(
                        "w_cashredpack_click",
                        mapOf("nowly_draw_times" to (lookTotalVideo + 1).toString())
                    )

                    // 是否登录
                    if (!LoginHelper.isWechatLoggedIn()) {
                        // 直接跳登录窗, 微信登录成功后会回调 action
                        LoginWechatDialogFragment.show(
                            parentFragmentManager,
                            "cash_withdraw",
                            {
                                onWithdrawClick()
                            }
                        )
                    } else {
                        onWithdrawClick()
                    }

                }

            })

            // 随机展示中奖概率
            prizeBean?.let {
                // random() picks from the inclusive range, so bounds of 60 and 80 can show any
                // value from "60%" to "80%". The down bound must not exceed the up bound, because
                // random() throws on an empty range.
                val random = (it.winCashPercentDown..it.winCashPercentUp).random()
                binding.tvHint.text = "$random%"
            }

        }

        // 读取用户已看视频次数
        lifecycleScope.launchWhenResumed {
            // lookVideoCount is seeded from the stored user info; fetchRewardNumber then
            // increments it locally for each red-packet draw.
            appUserInfo = AppUserInfoHelper.getAppUserInfoSync()
            appUserInfo?.let {
                lookVideoCount = it.look_video
            }
        }

        val lookTotalVideo = TodayInfoHelper.getCurrentTodayInfo()?.value?.look_total_video ?: 0
        EventTracker.instance.track(
            "w_cashredpack_panel",
            mapOf("nowly_draw_times" to (lookTotalVideo + 1).toString())
        )
    }

    /**
     * 提现按钮触发, 触发提现流程
     */
    private fun onWithdrawClick() {
        // isFirstCash defaults to true when the key is absent, so a fresh install's first draw
        // skips the rewarded video.
        if (isFirstCash()) {
            // 首次提现不播放广告, 直接判断是发现金还是发红包
            setPrizeBeanValue(prizeBean)
        } else {
            startWithdrawFlow()
        }
    }

    /**
     * 执行微信提现
     */
    private fun doWechatReward(rewardRmbNumber: Double) {
        // Runs only while resumed, because it uses requireActivity for the loading overlay and
        // shows dialogs afterwards.
        lifecycleScope.launchWhenResumed {
            AdManager.showLoading(requireActivity(), "发起提现...")
            // 保留两位小数, 向下取整
            val rmbRewardNumber = BigDecimal.valueOf(normalizeAmount(rewardRmbNumber)).setScale(2, RoundingMode.FLOOR).toDouble()

            Log.d("RichOXManage", "rewardNumber=$rewardRmbNumber rmbRewardNumber=$rmbRewardNumber")

            // 执行提现
            val withdrawResult = RichOXManager.requestWithdraw("withdrawcoin", rmbRewardNumber)
            // The loading overlay is hidden before checking the result, so both the success and
            // the failure branch leave it closed.
            AdManager.hideLoading(requireActivity())

            // Only a successful withdrawal clears the first-cash flag, so after a failed first
            // attempt the next draw still skips the ad.
            if (withdrawResult.success == true) {

                // 更新首次提现标记
                setFirstCash(false)

                // 更新数据
                refreshUserInfo()

                // 增加抽奖次数
                if(rmbRewardNumber >= 0.1 && rmbRewardNumber < 0.3){
                    // 如果是0.1，0.2 元, 增到抽奖次数
                    incrementSlotCount()
                }

                // 隐藏对话框
                safeDismiss()

                // 显示提现弹窗
                WeChatCashFlowDialog.show(
                    parentFragmentManager,
                    nickName = RichOXManager.userInfoLiveData.value?.wechatInfo?.nickName ?: "未知用户",
                    rewardNumber = rewardRmbNumber
                )

                EventTracker.instance.track(
                    "w_withdraw",
                    mapOf("item_id" to "withdrawcoin", "value" to rmbRewardNumber.toString())
                )

                EmbedSDK.reportWithDraw(
                    Utils.getApp(),
                    "withdrawcoin",
                    rmbRewardNumber,
                )

            } else {
                ToastUtils.showShort("提现失败: ${withdrawResult.code},${withdrawResult.msg}")

                EventTracker.instance.track(
                    "w_withdraw_fail",
                    mapOf(
                        "item_id" to "withdrawcoin",
                        "value" to rmbRewardNumber.toString(),
                        "description" to (withdrawResult.msg ?: "unknown"),
                        "code" to withdrawResult.code.toString()
                    )
                )
            }
        }
    }

    // 触发看广告
    private fun startWithdrawFlow() {
        EventTracker.instance.track(
            "w_adreward_click",
            mapOf("item_id" to "cashdraw")
        )
        val adMgr = AdManager
        // If isReady is false, the click ends here with no message. If tryShow fails,
        // loadRewardedVideo waits for an ad instead.
        if (adMgr.isReady()) {
            // 尝试显示
            if (adMgr.tryShow(requireContext())) {
                showRewardedVideo()
            } else {
                loadRewardedVideo()
            }
        }
    }

    /**
     * Counts small cash wins in the 0.1–0.3 band; it reads 0 when the key has never been written.
     */
    private fun getSlotCountToday(): Int {
        return SharedPrefsHelper.getInstance().getInt(
            "slot_01_count_today",
            0
        )
    }

    private fun getCoinBalance(): Double {
        return RichOXManager.getAssetAmount(AssetIds.coin())
    }

    // 是否首次提现, 首次提现不用看广告
    private fun isFirstCash() : Boolean {
        return SharedPrefsHelper.getInstance().getBoolean("is_first_cash", true)
    }

    /**
     * 增加抽奖次数, 增加缓存
     */
    private fun incrementSlotCount() {
        val before = getSlotCountToday()
        val now = before + 1
        SharedPrefsHelper.getInstance().putInt("slot_01_count_today", now)
        Log.d("RichOXManage", "增加0.1今日抽奖次数=$now")
    }

    /**
     * 加载激励视频
     */
    private fun loadRewardedVideo() {
        lifecycleScope.launchWhenResumed {
            // Suspends until a rewarded ad is ready or fails, and shows a toast on failure.
            val success = AdManager.awaitRewardedReady(requireActivity())
            if (success) {
                showRewardedVideo()
            }else{
                ToastHelper.show("视频正在火速赶来，请稍后再试～")
            }
        }
    }

    private fun refreshUserInfo() {
        TodayInfoHelper.updateToadyInfo(5)
        AppUserInfoHelper.updateAppUserInfo(2)
    }

    /**
     * 显示激励视频广告
     */
    private fun showRewardedVideo() {
        // The prize decision only runs when the ad reports rewarded, so closing the ad early
        // leaves the slot without a win.
        AdManager.showRewardedAd(requireActivity(), null, object : RewardedAdListener {
            override fun onAdClosed(item: ILineItem, rewarded: Boolean) {
                if (rewarded) {
                    EventTracker.instance.track(
                        "w_adreward_reward",
                        mapOf("item_id" to "cashdraw")
                    )

                    // 根据后台设定和当前的金额判定是现金还是红包
                    setPrizeBeanValue(prizeBean)

                    // This uses plain launch rather than launchWhenResumed, so the mission call is
                    // not held back while the fragment is paused behind other UI.
                    lifecycleScope.launch {
                        // 完成一个任务
                        RichOXManager.doMissionSimple("watchonevideo", true)
                    }
                }
            }

            override fun onAdShown(item: ILineItem) {
                EventTracker.instance.track("reward_video_show", mapOf("from" to "slot_video"))
            }
        }, "", false)
    }

    /**
     *  根据后台设定和当前的情况, 判定是现金还是红包, 判定现金还是红包抢完了发红包
     */
    private fun setPrizeBeanValue(bean: Cloud?) {
        // A null config means getCloud returned nothing, so no prize can be chosen.
        if (bean == null) {
            ToastUtils.showShort("参数错误!")
            return
        }

        lifecycleScope.launchWhenResumed {
            // 获取总余额, 现金提现依赖它
            val coinBalance = getCoinBalance()
            // 获取当前0.1元抽奖的次数
            val coin01Count = getSlotCountToday()

            val normalizedCoin = normalizeAmount(coinBalance)

            // 是否可以微信提现
            val remoteConfigAllowWechatCash =
                normalizedCoin >= 0.1 && (if (normalizedCoin < 0.3) coin01Count < bean.countLimit else true)

            Log.d(
                "RichOXManage",
                "coinBalance=$coinBalance canWechat=$remoteConfigAllowWechatCash coinNumber=$normalizedCoin " +
                        "coin01Count=$coin01Count cloud.countLimit = ${bean.countLimit}"
            )

            // 命中奖品和奖励数值
            val prizeFinal: PrizeItem?
            val rewardValueFinal: Double

            if (remoteConfigAllowWechatCash) {
                // 微信现金提现, 当前账户余额
                var rmbRewardNumber = coinBalance
                // 提现额度限制
                if (rmbRewardNumber > 5000) {
                    rmbRewardNumber = 5000.0
                }
                rewardValueFinal = rmbRewardNumber

                // The winning prize is the first one whose min..max range contains the normalized
                // amount. If none matches, prizeFinal is null and onResult later shows the error
                // toast.
                prizeFinal = bean.prizes?.firstOrNull {
                    normalizeAmount(rmbRewardNumber) in it.minValue..it.maxValue
                }

            } else {
                // 发红包
                rewardValueFinal = fetchRewardNumber()
                Log.d(
                    "RichOXManage",
                    "满足RED_PKG要求, 准备发起奖励红包(rewardRedPkgNumber=${rewardValueFinal})..."
                )
                prizeFinal = bean.prizes?.firstOrNull { it.type == 0 }
            }

            // The tag is written before setWin so that onResult, which fires after the spin, finds
            // the amount.
            lifecycleScope.launchWhenResumed {
                // reward数值, tag设定一次
                binding.slotRecyclerView.tag = rewardValueFinal
                // 设置命中奖品
                binding.slotRecyclerView.setWin(prizeFinal)
            }
        }
    }


    /**
     * lookVideoCount is incremented before use. With a stored count of 7, the first call passes 8
     * and the next call in the same fragment passes 9.
     */
    private suspend fun fetchRewardNumber(): Double {
        val redPkgAmount = RichOXManager.getAssetAmount(AssetIds.redPack())
        lookVideoCount += 1
        return RemoteConfig.getHongbaoNum(redPkgAmount, lookVideoCount.toInt())
    }

    /**
     * 发红包
     */
    private fun sendRedPkgRewardAsync(rewardPkg: Double) {
        // Claims the red packet through the "normalredpack" mission with the drawn amount.
        lifecycleScope.launchWhenResumed {
            val result = RichOXManager.doMission("normalredpack", rewardPkg)
            val resultCode = result.code

            if (result.isSuccess) {
                val userId = RichOXManager.userInfoLiveData.value?.id ?: "unknow_userid"
                // On success, the result payload is required to be present; its delta and total go
                // into the asset event.
                val redPkg = result.result!!
                EventTracker.instance.track(
                    "w_asset_acquired",
                    mapOf(
                        "value" to redPkg.mPrizeDelta.toString(),
                        "amount" to redPkg.mPrizeTotal.toString(),
                        "source" to "normalredpack",
                        "type" to "redpack",
                        "role_id" to userId
                    )
                )

                EventTracker.instance.track("slot_redpkg_success")

                // 刷新数据
                refreshUserInfo()
                safeDismiss()

                // 展示红包奖励对话框
                RedPkgRewardDialog.show(
                    parentFragmentManager,
                    rewardNumber = rewardPkg,
                    customView = customView,
                    container = container
                )

            } else if (resultCode != 5405 && resultCode != 5406 && resultCode != 5407) {

                val params = mutableMapOf("from" to resultCode.toString())
                result.msg?.let {
                    params["reason"] = it
                }
                EventTracker.instance.track("slot_redpkg_error", params)

                safeDismiss()
                ToastUtils.showShort("$resultCode,${result.msg}")
            } else {

                safeDismiss()
                ToastUtils.showShort("红包获取出错!")
                EventTracker.instance.track("slot_redpkg_error")
            }
        }

    }

    /**
     * 设置是否为首次提现
     */
    private fun setFirstCash(isFirstCash: Boolean) {
        // Written only with false in this class, after a successful withdrawal.
        SharedPrefsHelper.getInstance().putBoolean(
            "is_first_cash",
            isFirstCash
        )
    }

    /**
     * Gson model of the slot config. countLimit caps small cash wins, and the two percentage
     * bounds drive the hint text.
     */
    data class Cloud(
        @SerializedName("prizes") val prizes: List<PrizeItem>?,
        @SerializedName("countLimit") val countLimit: Int,
        @SerializedName("winCashPercentDown") val winCashPercentDown: Int,
        @SerializedName("winCashPercentUp") val winCashPercentUp: Int
    ) {

        companion object {
            /**
             * Returns null both when no config string exists and when parsing throws, so callers
             * cannot tell these two cases apart.
             */
            suspend fun getCloud(): Cloud? {
                try {
                    val json: String = RemoteConfig.getSlotConfig() ?: return null
                    return JsonUtil.fromJson(
                        json,
                        Cloud::class.java
                    )
                } catch (e: Exception) {
                    return null
                }
            }
        }

    }

    companion object {
        /**
         * Returns false instead of letting an exception from DialogFragment.show escape, for
         * example when the manager has already saved its state.
         */
        fun show(
            manager: FragmentManager,
            tag: String = SlotFragment::class.java.canonicalName ?: "SlotFragment",
            customView: View? = null,
            container: ViewGroup? = null,
        ): Boolean {
            return try {
                SlotFragment(customView, container).show(manager, tag)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

}
