/*
 * A dialog that offers to unlock drama episodes if the user watches a rewarded ad, and grants a
 * red-packet reward when the ad is verified. The companion show() fills in the episode data.
 * onCreate starts login if needed and preloads an ad. onViewCreated logs the scene, bumps a stored
 * counter, fills in the texts and shows the close icon after three seconds. A click on unlock
 * either shows the cached ad or starts a load that shows the ad on arrival. The shared listener,
 * adIdle and rewardAds tie these loads to their callbacks; reward verification runs the mission,
 * reports through rewardCallback and dismisses the dialog.
 */
package com.eltedor.video.ui.dialog

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.LookVideoDialogBinding
import com.eltedor.video.utils.AppUserInfoHelper
import com.eltedor.video.utils.RemoteConfig
import com.eltedor.video.utils.TodayInfoHelper
import com.eltedor.video.utils.base.BaseDialogFragment
import com.lf.mediation.jtt.R
import com.we.modoo.ads.LoginHelper
import com.we.modoo.adcallback.AdConfig
import com.we.modoo.adcallback.AdManager
import com.we.modoo.adcallback.RewardListener
import com.we.modoo.ads.RewardCallback
import com.we.modoo.ads.ToastHelper
import com.we.modoo.analytics.EventTracker
import com.we.modoo.asset.AssetIds
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.we.modoo.prefs.SharedPrefsHelper
import com.pribefen.android.core.reward.YFAdRewardAds
import com.pribefen.android.core.reward.YFRewardServerCallBackInf
import com.pribefen.android.model.YFAdError
import kotlinx.coroutines.launch

class LookVideoDialog : BaseDialogFragment() {

    var binding: LookVideoDialogBinding? = null
    var rewardCallback: RewardCallback? = null
    private var gravity: Int = Gravity.CENTER
    private var height: Int = -1
    private var width: Int = -1
    var episodesToUnlock: Int = 2
    /**
     * Holds the 1-based number used for display, because show() adds one to the index it receives.
     */
    var episodeNumber: Int = 1
    var dramaId: String = ""
    /**
     * A stored count of how many times the dialog view was created, read back and incremented in
     * onViewCreated; onCloseClick tests it modulo 3.
     */
    var unlockCount: Int = 0
    /**
     * Picks the tip tier in onViewCreated and is incremented before the reward amount is computed
     * on verification.
     */
    var rewardAmount: Long = 0
    var type: String = ""
    private var rewardAds: YFAdRewardAds ?=null
    /**
     * Set to false while a reward load is in flight by loadRewardAd, and back to true by onLoaded
     * or onError; showRewardAd uses it to refuse overlapping loads.
     */
    private var adIdle = true

    companion object {
        /**
         * Any exception from building or showing the dialog is swallowed, so the caller gets no
         * dialog and no callback.
         */
        fun show(tag: String = "LookVideoDialog_tag", manager: FragmentManager, numberToUnlock: Int, dramaId: String, episodeNumber: Int, rewardAmount: Long, type: String, rewardCallback: RewardCallback? = null) {
            try {
                val dialog = LookVideoDialog()
                // For example, passing episodeNumber 0 displays episode 1.
                dialog.episodeNumber = episodeNumber + 1
                dialog.dramaId = dramaId
                dialog.rewardCallback = rewardCallback
                dialog.rewardAmount = rewardAmount
                dialog.episodesToUnlock = numberToUnlock
                dialog.type = type
                dialog.show(manager, tag)
            } catch (e: Exception) {
            }
        }
    }

    override fun getGravity(): Int {
        return gravity
    }

    override fun getWidth(): Int {
        return width
    }

    override fun getHeight(): Int {
        return height
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the reward unit through AdManager; onCloseClick checks AdManager.isReady for the
        // same unit id.
        AdManager.load(requireActivity(),AdConfig.getRewardUnitId(),false)
        // showRewardAd does nothing beyond logging until LoginHelper.isLoggedIn() is true, so
        // login is started here first.
        var isLogin = LoginHelper.checkLogin(requireActivity())
        if(!isLogin){
            LoginHelper.login(requireActivity())
        }
        // Preloads with preload = true, so onAdLoaded only caches the ad and a failed preload
        // shows no toast.
        loadRewardAd(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives only between view creation and onDestroyView, which is why other code
        // reaches it through binding?.
        binding = LookVideoDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventJson: MutableMap<String, String> = HashMap()
        eventJson["item_id"] = "UnlockEpisodes"
        eventJson["name"] = dramaId
        eventJson["number"] = episodeNumber.toString()
        EventTracker.getInstance().trackEvent("w_adscene_show", eventJson)
        // Each view creation adds one, e.g. a stored 3 becomes 4 and is written back.
        unlockCount = SharedPrefsHelper.getInstance().getInt("drama_unlock_num",0)+1
        SharedPrefsHelper.getInstance().putInt("drama_unlock_num",unlockCount)

        // 设置对话框属性
        dialog?.apply {
            // The back key and outside taps cannot close it; only the close icon or the reward
            // flow dismisses it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        binding?.apply {
            // 金额题词
            val hongbaoNum = when {
                rewardAmount < 6 -> "10元"
                rewardAmount < 15 -> "5元"
                rewardAmount < 30 -> "0.3元"
                rewardAmount < 50 -> "0.3元"
                rewardAmount < 100 -> "0.2元"
                rewardAmount < 200 -> "0.1元"
                else -> "5元"
            }
            tvHongbaoTip?.setText(
                Html.fromHtml (
                    String.format(
                        Utils.getApp().getString(R.string.get_hongbao_tip),
                        hongbaoNum
                    )
                )
            )
            // 设置当前集数
            tvEpisode?.text = "第${episodeNumber}集"

            // 设置解锁提示
            tvUnlockTip?.text = "看广告解锁【${episodesToUnlock}】集"

            // 设置按钮
            ivUnlock?.setOnClickListener { view -> onUnlockClick(view) }
            ivClose?.setOnClickListener { view -> onCloseClick(view) }
        }

        // 延迟显示关闭按钮
        binding?.root?.postDelayed({
            revealCloseIcon()
        }, 3000) // 3秒后显示关闭按钮
    }

    private fun revealCloseIcon() {
        // The block waits until the dialog is resumed, so if the app is in the background when the
        // delay ends the icon appears on return. If the view was destroyed, binding is null and
        // nothing happens.
        lifecycleScope.launchWhenResumed {
            binding?.ivClose?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    private fun onUnlockClick(view: View) {
        Tracker.onClick(view) // 标记点击事件
        EventTracker.getInstance().trackEvent("unlock_dialog_click")
        // Connectivity is checked before anything ad-related, so offline clicks only show a toast.
        if (NetworkUtils.isConnected()) {
            showRewardAd()
        } else {
            ToastHelper.show("请连接网络！")
        }
    }

    private fun onCloseClick(view: View) {
        Tracker.onClick(view) // 标记点击事件
        EventTracker.getInstance().trackEvent("unlock_dialog_close")
        // With unlockCount 1, 4 or 7 and an ad ready, an ad is shown on close. The callback below
        // still reports true with zero amounts either way.
        if (unlockCount % 3 == 1 && (AdManager.isReady(AdConfig.getRewardUnitId()))) {
            AdManager.show(requireActivity(), AdConfig.getRewardUnitId())
        }
        rewardCallback?.onResult(true, 0.0, 0.0)
        dismissSafely()
    }
    /**
     * Adds a preload flag that the callbacks read to decide whether to show the ad and whether to
     * toast on failure.
     */
    open class RewardAdListener : RewardListener() {
        var preload = false
    }
    /**
     * A single listener is shared by every load, and loadRewardAd resets its preload flag each
     * time.
     */
    private val appYFRewardListener = object: RewardAdListener() {
        // Set by onRewardVerify and read in onClosed, so the watchonevideo mission runs only after
        // a verified reward.
        var isReward = false
        override fun onShown(ads: YFAdRewardAds) {
            super.onShown(ads)
            Log.d("RichOXManage", "LookVideoDialog onAdShown")
            val eventJson: MutableMap<String, String> = HashMap()
            eventJson["from"] = "drama_unlock"
            EventTracker.getInstance().trackEvent("reward_video_show",eventJson)
        }

        override fun onError(error: YFAdError, ads: YFAdRewardAds) {
            super.onError(error, ads)
            setRewardAds(null)
            // Only a load started by a click (preload = false) shows a failure toast; a failed
            // preload fails silently.
            if (!this.preload ) {
                ToastHelper.show("视频正在火速赶来，请稍后再试～")
                EventTracker.getInstance().trackEvent("watch_rv_unlock_fail")
            }
            setAdIdle(true)
        }

        override fun onLoaded(ads: YFAdRewardAds?) {
            super.onLoaded(ads)
            setRewardAds(ads)
            // The ad is cached and adIdle is restored before showing, so a later click can reuse
            // the cached ad.
            setAdIdle(true)
            if (!this.preload && ads != null) {
                ads.showAds()
            }
        }

        override fun onClosed(ads: YFAdRewardAds) {
            super.onClosed(ads)
            // The ad is cleared once closed, so the next click starts a new load.
            setRewardAds(null)
            Log.d("RichOXManage", "onAdClosed isReward = $isReward")

            if (isReward) {
                lifecycleScope.launch {
                    RichOXManager.doMissionSimple("watchonevideo", true)
                }
            }
        }

        override fun onRewardVerify(inf: YFRewardServerCallBackInf, ads: YFAdRewardAds) {
            super.onRewardVerify(inf, ads)
            isReward = true
            val eventJson: MutableMap<String, String> = HashMap()
            eventJson["item_id"] = "UnlockEpisodes"
            eventJson["name"] = dramaId
            eventJson["number"] = episodeNumber.toString()
            EventTracker.getInstance().trackEvent("w_adreward_reward", eventJson)
            EventTracker.getInstance().trackEvent("watch_rv_unlock_success")

            // Inside the coroutine the steps run in order: update today's info, read the red-pack
            // asset amount, bump rewardAmount and compute the reward, then run the mission. For
            // example, rewardAmount 5 becomes 6 before getHongbaoNum is called. The dialog is
            // dismissed whether or not the mission succeeds.
            lifecycleScope.launch {
                TodayInfoHelper.updateToadyInfo(3)
                var assetAmount = RichOXManager.getAssetAmount(AssetIds.redPack())
                rewardAmount += 1
                val reward = RemoteConfig.getHongbaoNum(assetAmount, rewardAmount.toInt())
                Log.d("RichOXManage", "getReward = $reward")
                val doMissionResult = RichOXManager.doMission("normalredpack", reward)
                if (doMissionResult.isSuccess()) {
                    Log.d("RichOXManage", "getCoinReward " + doMissionResult.result)
                    val userInfo = RichOXManager.userInfoLiveData.value
                    val userId = userInfo?.id ?: "unknow_userid"
                    val eventJson: MutableMap<String, String> = HashMap()
                    // Both values are read with a non-null assertion on result once isSuccess() is
                    // true.
                    eventJson["value"] = "${doMissionResult.result!!.mPrizeDelta}"
                    eventJson["amount"] = "${doMissionResult.result!!.mPrizeTotal}"
                    eventJson["source"] = "normalredpack"
                    eventJson["type"] = "redpack"
                    eventJson["role_id"] = userId
                    EventTracker.getInstance().trackEvent("w_asset_acquired", eventJson)

                    if (rewardCallback != null) {
                        // The first argument is false on the reward path and true on the close
                        // path; the third carries the mission's deltaAmount, or 0.0 on failure.
                        rewardCallback?.onResult(false, 0.0, doMissionResult.result!!.deltaAmount)
                    }
                } else {
                    if (rewardCallback != null) {
                        rewardCallback?.onResult(false, 0.0, 0.0)
                    }
                }

                dismissSafely()
            }

            // These calls run right after the coroutine is launched, without waiting for its
            // mission to finish.
            val userInfo = RichOXManager.userInfoLiveData.value
            val userId = userInfo?.id ?: "unknow_userid"
            val userEventJson: MutableMap<String, String> = HashMap()
            userEventJson["userId"] = userId
            EventTracker.getInstance().trackEvent("getrewarded_ad", userEventJson)

            Log.d("RichOXManage", "onRewarded userId=$userId")
            AppUserInfoHelper.updateAppUserInfo(1)
            TodayInfoHelper.updateToadyInfo(2)
        }

    }
    fun showRewardAd() {
        val eventJson: MutableMap<String, String> = HashMap()
        eventJson["item_id"] = "UnlockEpisodes"
        eventJson["name"] = dramaId
        eventJson["number"] = episodeNumber.toString()
        EventTracker.getInstance().trackEvent("w_adreward_click", eventJson)
        if (LoginHelper.isLoggedIn()) {
            // A cached ad is shown only when no load is in flight; otherwise the click either
            // starts a load or is refused.
            if (adIdle && rewardAds != null) {
                rewardAds?.showAds()
            } else {
                if (adIdle) {
                    ToastHelper.show("视频正在加载中...")
                    // preload = false makes onAdLoaded show the ad as soon as it arrives.
                    loadRewardAd(false)
                } else {
                    // A load is already running, so this click is refused and logged as an unlock
                    // failure.
                    ToastHelper.show("视频正在火速赶来，请稍后再试～")
                    EventTracker.getInstance().trackEvent("watch_rv_unlock_fail")
                }
            }
        }
    }



    fun setAdIdle(adIdle: Boolean) {
        this.adIdle = adIdle
    }
    fun setRewardAds(ads: YFAdRewardAds ?) {
        this.rewardAds = ads
    }
    /**
     * Called from both the close handler and the reward coroutine; allowing state loss lets it
     * dismiss even after state has been saved.
     */
    override fun dismissSafely() {
        try {
            dismissAllowingStateLoss() // 使用 allowStateLoss 安全关闭
        } catch (e: Exception) {
            // 忽略异常
        }
    }
    fun loadRewardAd(preload:Boolean) {
        // adIdle is cleared before the request, so clicks made during the load take the busy
        // branch until onLoaded or onError.
        adIdle = false
        AdManager.loadReward(
            AdConfig.getRewardUnitId(),
            requireActivity(),appYFRewardListener.apply {
                // apply returns the same listener instance, so the callbacks see the preload value
                // set by the most recent load.
                this.preload = preload
            }
        )
    }
}
