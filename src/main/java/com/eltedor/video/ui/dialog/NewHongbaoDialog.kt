/*
 * Shows a full-screen, non-cancelable dialog that invites a WeChat login behind a privacy checkbox
 * while claiming new-user rewards in the background. When the view is created, it starts a pulsing
 * animation on the login button, logs that the panel was shown, wires the agreement links and
 * click handlers, then calls getNewPackReward, which also calls getFirstCoinReward. The reward
 * claims and the login call run in lifecycleScope coroutines. Every exit goes through
 * dismissDialog, which stops the pulse and tells the held listener that the app is in the
 * foreground.
 */
package com.eltedor.video.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.DialogRewardBinding
import com.eltedor.video.utils.base.BaseDialogFragment
import com.we.modoo.ads.ForegroundListener
import com.we.modoo.ads.LoginHelper
import com.we.modoo.ads.PolicyHelper
import com.we.modoo.analytics.EventTracker
import com.we.modoo.prefs.SharedPrefsHelper

class NewHongbaoDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; later accesses use !!, so touching it before inflation throws.
     */
    private var binding: DialogRewardBinding? = null

    /**
     * These values are what the getGravity, getWidth and getHeight overrides report; nothing in
     * this class changes them.
     */
    private var gravity = Gravity.CENTER
    private var width = WindowManager.LayoutParams.MATCH_PARENT
    private var height = WindowManager.LayoutParams.MATCH_PARENT

    private var animation: ScaleAnimation? = null
    private var listener: ForegroundListener? = null


    override fun getGravity(): Int = gravity

    override fun getWidth(): Int = width

    override fun getHeight(): Int = height

    /**
     * Shared exit for login success, the confirm-dialog callback and the close button. It clears
     * the animation first so the infinite repeat stops. dismissAllowingStateLoss lets the dialog
     * close even after state is saved, and any exception from dismissing is ignored.
     */
    override fun dismissDialog() {
        binding!!.goNowText.clearAnimation()
        listener?.onForegroundChanged(true)
        try {
            this.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    /**
     * Claims the "newcoin" mission and only logs the outcome. Codes 5405–5407 are logged under a
     * separate success event rather than as errors.
     */
    fun getFirstCoinReward() {
        EventTracker.getInstance().logEvent("get_first_coin_reward")

        // launchWhenResumed suspends the block until the fragment is resumed, so the claim waits
        // while the dialog is paused.
        lifecycleScope.launchWhenResumed {
            val result = RichOXManager.instance.doMissionSimple("newcoin", true)
            if (result.isSuccess) {
                // 处理奖励成功逻辑
                EventTracker.getInstance().logEvent("first_coin_success")
            } else {
                // 处理失败逻辑
                when (result.code) {
                    5405, 5406, 5407 -> {
                        EventTracker.getInstance().logEvent("first_coin_success_double")
                    }
                    else -> {
                        // For example, code 1001 with a null msg logs {from="1001"} with no reason
                        // key.
                        val params = hashMapOf<String, String>()
                        params["from"] = result.code.toString()
                        if (null != result.msg) {
                            params["reason"] = result.msg.toString()
                        }
                        EventTracker.getInstance().logEventWithParams("first_coin_error", params)

                        Log.d("RichOXManage", "${result.msg}: ${result.code}")
                    }
                }
            }
        }
    }

    /**
     * Gated by the "first_hongbao_open" pref. Only while it is false does this log, start the coin
     * claim and start the red-pack claim. The flag becomes true on success or on codes 5405–5407,
     * so any other failure leaves it false and the next showing retries both claims.
     */
    fun getNewPackReward() {
        val rewardGet = SharedPrefsHelper.getInstance().getBoolean("first_hongbao_open", false)
        if (!rewardGet) {
            EventTracker.getInstance().logEvent("get_newpack_reward")

            getFirstCoinReward()

            lifecycleScope.launchWhenResumed {
                val result = RichOXManager.instance.doMissionSimple("newredpack", true)
                if (result.isSuccess) {
                    // 处理奖励成功逻辑
                    val userInfo = RichOXManager.instance.userInfoLiveData.value
                    // This fallback id is used when user info has not been loaded yet.
                    val userId = userInfo?.id ?: "unknow_userid"
                    val params = hashMapOf<String, String>()
                    // The !! assumes that a successful result always carries a non-null result
                    // payload.
                    params["value"] = result.result!!.mPrizeDelta.toString()
                    params["amount"] = result.result!!.mPrizeTotal.toString()
                    params["source"] = "newredpack"
                    params["type"] = "redpack"
                    params["role_id"] = userId
                    EventTracker.getInstance().logEventWithParams("w_asset_acquired", params)

                    EventTracker.getInstance().logEvent("newPackReward_success")
                    SharedPrefsHelper.getInstance().putBoolean("first_hongbao_open", true)
                } else {
                    // 处理失败逻辑
                    when (result.code) {
                        5405, 5406, 5407 -> {
                            EventTracker.getInstance().logEvent("newPackReward_success_double")
                            SharedPrefsHelper.getInstance().putBoolean("first_hongbao_open", true)
                        }
                        else -> {
                            val params = hashMapOf<String, String>()
                            params["from"] = result.code.toString()
                            if (null != result.msg) {
                                params["reason"] = result.msg.toString()
                            }
                            EventTracker.getInstance().logEventWithParams("newPackReward_error", params)

                            Log.d("RichOXManage", "${result.msg}: ${result.code}")
                        }
                    }
                }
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
        binding = DialogRewardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the dialog, so only the handlers below
        // can dismiss it.
        dialog?.also {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }

        val goText = binding!!.goNowText
        startScaleAnimation(goText)

        val userInfo = RichOXManager.instance.userInfoLiveData.value
        val userId = userInfo?.id ?: "unknow_userid"
        val params = hashMapOf<String, String>()
        params["from"] = "show"
        params["user_id"] = userId
        EventTracker.getInstance().logEventWithParams("w_login_panel", params)

        // The movement method is what routes taps to the ClickableSpans set below.
        binding!!.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // Offsets 6–10 and 11–15 index into this literal and mark the two agreement names. If the
        // text changes, these offsets must be adjusted or the links will cover the wrong
        // characters.
        binding!!.tvPrivacy.text = SpannableStringBuilder("已阅读并同意隐私协议和用户协议").apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PolicyHelper.openPrivacy(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Both spans use the same color and underline, so the two links look alike.
                    ds.color = Color.parseColor("#FEE6B5");
                    ds.setUnderlineText(true);
                }
            }, 6, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PolicyHelper.openUserAgreement(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FEE6B5");
                    ds.setUnderlineText(true);
                }
            }, 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // The checkbox starts unchecked. Each tap flips it, and only a change to checked is
        // logged.
        binding!!.ivPrivacyCheck.isSelected = false
        binding!!.ivPrivacyCheck.setOnClickListener {
            binding!!.ivPrivacyCheck.isSelected = !binding!!.ivPrivacyCheck.isSelected
            if (binding!!.ivPrivacyCheck.isSelected) {
                val params = hashMapOf<String, String>()
                params["from"] = "click"
                params["result"] = "agree"
                EventTracker.getInstance().logEventWithParams("w_login_panel", params)
            }
        }

        binding!!.goNowText.setOnClickListener {
            val params = hashMapOf<String, String>()
            params["from"] = "click"
            params["result"] = "wechat"
            EventTracker.getInstance().logEventWithParams("w_login_panel", params)

            // Login proceeds only when the box is checked. Otherwise LoginConfirmDialog is shown,
            // and this dialog closes once that dialog's callback reports true.
            if (binding!!.ivPrivacyCheck.isSelected) {
                // Unlike the reward claims, this block runs once the fragment is created.
                // requireActivity in the failure branch throws if the fragment has detached by
                // then.
                lifecycleScope.launchWhenCreated {
                    val result = LoginHelper.loginWechat()
                    if (result.isSuccess) {
                        EventTracker.getInstance().logEvent("login_success")
                        dismissDialog()
                    } else {
                        EventTracker.getInstance().logEvent("login_failed")
                        Toast.makeText(requireActivity(), "绑定失败", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // parentFragmentManager hosts the confirm dialog beside this one, not inside it.
                LoginConfirmDialog.show(manager = parentFragmentManager,
                    callback = object : ForegroundListener {
                        override fun onForegroundChanged(isForeground: Boolean) {
                            if (isForeground) {
                                dismissDialog()
                            }
                        }
                    }
                )
            }
        }

        // Closing without login is logged as the "visitor" result.
        binding!!.ivClose.setOnClickListener {
            val params = hashMapOf<String, String>()
            params["from"] = "click"
            params["result"] = "visitor"
            EventTracker.getInstance().logEventWithParams("w_login_panel", params)

            dismissDialog()
        }

        // Called after all handlers are wired. Each claim inside still waits for the resumed
        // state.
        getNewPackReward()

        // 延迟显示关闭按钮
        binding?.root?.postDelayed({
            // The runnable fires after 4000 ms. The coroutine then defers the visibility change
            // until the fragment is resumed.
            lifecycleScope.launchWhenResumed {
                binding?.ivClose?.visibility = View.VISIBLE
            }
        }, 4000)
    }

    /**
     * Scales from 1.0 to 1.2 around the view's center, taking 300 ms each way and reversing
     * indefinitely, so one full pulse takes 600 ms. Only clearAnimation in dismissDialog stops it.
     */
    private fun startScaleAnimation(view: View) {
        animation = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            duration = 300
        }
        view.startAnimation(animation)
    }
}
