/*
 * Shows a withdraw tip with one button and, on display, claims a coin reward through
 * RichOXManager. onViewCreated logs a show event, writes false to the is_drama_withdraw_guide
 * preference and starts the claim. The claim waits for the resumed state and logs success, a
 * double-claim event or an error by result code. The button notifies the listener given to show
 * and dismisses. The listener is not saved in the arguments, so an instance the fragment manager
 * recreates has none.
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
import com.eltedor.video.databinding.DramaWithdrawTipDialogBinding
import com.eltedor.video.utils.base.BaseDialogFragment
import com.we.modoo.ads.ForegroundListener
import com.we.modoo.analytics.EventTracker
import com.we.modoo.prefs.SharedPrefsHelper
import java.util.HashMap

class DramaWithdrawTipDialog : BaseDialogFragment() {

    private var binding: DramaWithdrawTipDialogBinding? = null
    /**
     * Set only by show; null leaves confirm to just dismiss.
     */
    private var callback: ForegroundListener? = null
    private var width = -1
    private var height = -1
    private var gravity = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DramaWithdrawTipDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.getInstance().logEvent("drama_withdraw_tip_show")
        SharedPrefsHelper.getInstance()
            .putBoolean("is_drama_withdraw_guide", false)
        // Started before the button is wired, so the claim runs whether or not the button is
        // tapped.
        claimSecondCoin()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding?.apply {
            ivHongbaoGet.setOnClickListener {
                Tracker.onClick(it)
                EventTracker.getInstance().logEvent("drama_withdraw_tip_click")
                confirm()
            }
        }
    }


    override fun getGravity(): Int {
        return gravity
    }

    override fun getHeight(): Int {
        return height
    }

    override fun getWidth(): Int {
        return width
    }

    private fun confirm() {
        // Notifies the listener before dismissing.
        callback?.onForegroundChanged(true)
        // Any exception from dismissing is swallowed, so a tap cannot crash here.
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    private fun claimSecondCoin() {
        EventTracker.getInstance().logEvent("get_second_coin_reward")
        // The block waits until the fragment is resumed, pauses when it leaves that state, and is
        // cancelled when its lifecycle is destroyed.
        lifecycleScope.launchWhenResumed {
            val result = RichOXManager
                .doMissionSimple("firstcoin", true)
            if (result.isSuccess) {
                EventTracker.getInstance().logEvent("second_coin_success")
            } else {
                // For example, code 5406 logs second_coin_success_double, while code 500 logs
                // second_coin_error with from set to 500.
                if (result.code == 5405 || result.code == 5406 || result.code == 5407) {
                    EventTracker.getInstance().logEvent("second_coin_success_double")
                } else {
                    val param: MutableMap<String, String> = HashMap<String, String>()
                    param["from"] = result.code.toString()
                    // The reason entry is added only when the result has a message.
                    if (result.msg != null) {
                        param["reason"] = result.msg.toString()
                    }
                    EventTracker.getInstance().logEvent("second_coin_error", param)
                    Log.d(
                        "RichOXManage", result.msg + ": " + result.code
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The listener is optional, and the tag defaults to the class name.
         */
        public fun show(tag: String = "DramaWithdrawTipDialog",
                        manager: FragmentManager,
                        listener: ForegroundListener? = null) {
            val dialog = DramaWithdrawTipDialog()
            // Assigned before show, so it is in place by the time the button can be tapped.
            dialog.callback = listener
            dialog.show(manager, tag)
        }
    }
}
