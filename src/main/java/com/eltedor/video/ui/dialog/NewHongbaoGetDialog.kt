/*
 * A full-screen, non-cancelable dialog that shows a reward amount and, when either of its two
 * buttons is tapped, claims the "newcoin" and "newredpack" missions through RichOXManager, logs
 * analytics and closes. Callers open it with DialogLauncher.show, which sets the amount and
 * listener before the fragment is shown. Once the fragment is created, the on-screen amount comes
 * from RemoteConfig. The "first_hongbao_open" preference gates claiming: after it is set, a tap
 * only dismisses. The listener receives false only when the "newredpack" claim fails outright.
 */
package com.eltedor.video.ui.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.NewHongbaoGetDialogBinding
import com.eltedor.video.utils.RemoteConfig
import com.eltedor.video.utils.base.BaseDialogFragment
import com.we.modoo.ads.ForegroundListener
import com.we.modoo.ads.ToastHelper
import com.we.modoo.analytics.EventTracker
import com.we.modoo.prefs.SharedPrefsHelper

class NewHongbaoGetDialog : BaseDialogFragment() {

    /**
     * The view is written only after RemoteConfig returns, which also overwrites this field.
     */
    private var coinAmount: String = "60.00"

    /**
     * Notified once per dismissal, just before the fragment closes.
     */
    private var callback: ForegroundListener? = null

    override fun getWidth(): Int {
        return width
    }

    override fun getHeight(): Int {
        return height
    }

    override fun getGravity(): Int {
        return gravity
    }
    private var binding: NewHongbaoGetDialogBinding? = null
    /**
     * Exposed to the base class through getWidth and getHeight. -1 is the value of
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private val width = -1
    private val height = -1
    private val gravity = Gravity.CENTER

    companion object DialogLauncher {
        fun show(
            tag: String = "NewHongbaoGetDialog",
            manager: FragmentManager,
            newPackNum: String,
            callback: ForegroundListener? = null
        ){
            // The fields are assigned before show() so they are set when onViewCreated runs.
            val dialog = NewHongbaoGetDialog()
            dialog.coinAmount = newPackNum
            dialog.callback = callback
            dialog.show(manager, tag)
        }
    }

    fun notifyAndDismiss(isForeground: Boolean = true) {
        // The listener runs before dismissal. Any exception from dismissAllowingStateLoss is
        // swallowed, so the listener has already been told even if closing fails.
        callback?.onForegroundChanged(isForeground)
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * 领取首次金币奖励
     */
    private fun requestFirstCoinReward() {
        EventTracker.getInstance().trackEvent("get_first_coin_reward")
        // The coroutine waits until the fragment is resumed. Its outcome only produces analytics
        // and never affects whether the dialog closes.
        lifecycleScope.launchWhenResumed {
            val status = RichOXManager.doMissionSimple(
                "newcoin", true
            )
            if (status.isSuccess) {
                EventTracker.getInstance().trackEvent("first_coin_success")
            } else if (status.code == 5405 || status.code == 5406 || status.code == 5407) {
                EventTracker.getInstance().trackEvent("first_coin_success_double")
            } else {
                val params: MutableMap<String, String> = HashMap<String, String>()
                params["from"] = status.code.toString()
                if (status.msg != null) {
                    params["reason"] = status.msg.toString()
                }
                EventTracker.getInstance().trackEvent("first_coin_error", params)
                Log.d("RichOXManage", status.msg + ": " + status.code)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewHongbaoGetDialogBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.getInstance().trackEvent("new_user_gift_show")
        // 禁止手动返回
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // 初始化金额
        lifecycleScope.launchWhenCreated {
            // The remote value replaces whatever show() stored.
            val remoteNum = RemoteConfig.getNewPackPageNum()
            coinAmount =  remoteNum
            binding?.coinAmountView?.setText(coinAmount)
        }

        binding?.claimView?.setOnClickListener { v ->
            Tracker.onClick(v)
            EventTracker.getInstance().trackEvent("new_user_gift_click")
            claimNewPackReward()
        }
        // The back view claims the reward exactly as the claim view does.
        binding?.backView?.setOnClickListener { v ->
            Tracker.onClick(v)
            EventTracker.getInstance().trackEvent("new_user_gift_click")
            claimNewPackReward()
        }

    }

    /**
     * 领取新人礼包奖励
     */
    private fun claimNewPackReward() {
        // false means no earlier claim finished with success or code 5405-5407.
        val completed = SharedPrefsHelper.getInstance().getBoolean("first_hongbao_open", false)
        if (!completed) {
            EventTracker.getInstance().trackEvent("get_newpack_reward")
            // The coin mission is started alongside the red-pack mission and is not awaited.
            requestFirstCoinReward()
            lifecycleScope.launchWhenResumed {
                val status = RichOXManager.doMissionSimple(
                    "newredpack", true
                )
                if (status.isSuccess) {
                    val userInfo = RichOXManager.userInfoLiveData.value
                    val userId = userInfo?.id ?: "unknow_userid"

                    val params: MutableMap<String, String> = HashMap<String, String>()
                    // On success, result is assumed non-null. A null result would throw inside the
                    // coroutine before the flag is saved.
                    params["value"] = status.result!!.mPrizeDelta.toString()
                    params["amount"] = status.result!!.mPrizeTotal.toString()
                    params["source"] = "newredpack"
                    params["type"] = "redpack"
                    params["role_id"] = userId
                    EventTracker.getInstance().trackEvent("w_asset_acquired", params)

                    EventTracker.getInstance().trackEvent("newPackReward_success")
                    // The flag is saved before dismissal, so later taps or later dialogs skip the
                    // network calls.
                    SharedPrefsHelper.getInstance()
                        .putBoolean("first_hongbao_open", true)
                    notifyAndDismiss()

                } else if (status.code == 5405 || status.code == 5406 || status.code == 5407) {
                    EventTracker.getInstance().trackEvent("newPackReward_success_double")
                    // Codes 5405-5407 also mark the reward as claimed and close with true.
                    SharedPrefsHelper.getInstance()
                        .putBoolean("first_hongbao_open", true)
                    notifyAndDismiss()
                } else {
                    val params: MutableMap<String, String> = HashMap<String, String>()
                    params["from"] = status.code.toString()
                    if (status.msg != null) {
                        params["reason"] = status.msg.toString()
                    }
                    EventTracker.getInstance().trackEvent("newPackReward_error", params)
                    Log.d("RichOXManage", status.msg + ": " + status.code)

                    // 领取失败
                    ToastHelper.showToast("稍后请重试!")
                    // The flag stays unset so a later attempt can retry. The listener receives
                    // false.
                    notifyAndDismiss(false)
                }
            }
        } else {
            // 已领取过，直接关闭
            notifyAndDismiss()
        }
    }
}
