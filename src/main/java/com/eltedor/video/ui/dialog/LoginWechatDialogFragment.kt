/*
 * A modal dialog that offers WeChat login but lets it start only after the user ticks a
 * privacy-agreement check. A successful login calls the caller's onLoginSuccess lambda and then
 * closes the dialog. The close button dismisses the dialog without calling that lambda. A tip view
 * bounces on an endless animation, which dismissDialog cancels. Every panel event carries the
 * caller's from value, and both the from value and the callback are set in show before the dialog
 * is shown.
 */
package com.eltedor.video.ui.dialog

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.databinding.DialogBindWechatBinding
import com.eltedor.video.utils.base.BaseDialogFragment
import com.we.modoo.ads.LoginHelper
import com.we.modoo.ads.PolicyHelper
import com.we.modoo.analytics.EventTracker

class LoginWechatDialogFragment : BaseDialogFragment() {

    companion object {
        fun show(
            manager: FragmentManager,
            from: String,
            onLoginSuccess: (() -> Unit)? = null,
            tag: String = "LoginWechatDialogFragment_Tag"
        ) {
            // Any exception from building or showing the dialog, for example showing after the
            // state has been saved, is swallowed, so the caller gets no sign that nothing
            // appeared.
            try {
                LoginWechatDialogFragment().also {
                    // Both fields must be set before show because onViewCreated and the login
                    // coroutine read them.
                    it.onLoginSuccess = onLoginSuccess
                    it.from = from
                    it.show(manager, tag)
                }
            } catch (e: Exception) {
            }
        }
    }

    private var width = -1
    private var height = -1
    private var gravity = Gravity.CENTER
    override fun getWidth() = width
    override fun getHeight() = height
    override fun getGravity(): Int = gravity


    private var binding: DialogBindWechatBinding? = null
    private var onLoginSuccess: (() -> Unit)? = null
    /**
     * The empty default is sent with each panel event if show was not used.
     */
    private var from: String = ""
    /**
     * This keeps a reference to the endless animator so dismissDialog can cancel it.
     */
    private var imageAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBindWechatBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, none of the listeners or the animation are set up.
        binding?.apply {
            EventTracker.getInstance()
                .logEvent("login_wechat_panel", hashMapOf("type" to "show", "from" to from))
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)

            imgBind.setOnClickListener {
                Tracker.onClick(it)
                EventTracker.getInstance()
                    .logEvent("login_wechat_panel", hashMapOf("type" to "click", "result" to "wechat", "from" to from))
                // Login goes ahead only while the check view is selected; its own click listener
                // below toggles that state.
                if (!ivPrivacyCheck.isSelected) {
                    ToastUtils.showShort("请先同意隐私和用户协议")
                    return@setOnClickListener
                }
                // On success the callback runs before the dismissal; on failure a toast is shown
                // and the dialog stays open so the user can try again.
                lifecycleScope.launchWhenCreated {
                    val result = LoginHelper.loginWechat()
                    if (result.isSuccess()) {
                        EventTracker.getInstance().logEvent("login_success")
                        onLoginSuccess?.invoke()
                        dismissDialog()
                    } else {
                        EventTracker.getInstance().logEvent("login_failed")
                        Toast.makeText(requireActivity(), "绑定失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
            // The indices run 我0 已1 阅2 读3 并4 同5 意6 隐7 私8 协9 议10 和11 用12 户13 协14 议15, so the spans
            // 7–11 and 12–16 cover 隐私协议 and 用户协议. The span ranges must be recomputed if the text
            // changes.
            val string = "我已阅读并同意隐私协议和用户协议"
            val spannable = SpannableStringBuilder(string)
            val span1 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PolicyHelper.openPrivacy(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#2487E3")
                    ds.isUnderlineText = true
                }
            }
            spannable.setSpan(span1, 7, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            val span2 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PolicyHelper.openUserAgreement(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#2487E3")
                    ds.isUnderlineText = true
                }
            }
            spannable.setSpan(
                span2,
                12,
                16,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvPrivacy.text = spannable

            // The check starts unselected each time the view is created, so agreement has to be
            // given again.
            ivPrivacyCheck.isSelected = false
            ivPrivacyCheck.setOnClickListener {
                Tracker.onClick(it)
                ivPrivacyCheck.isSelected = !ivPrivacyCheck.isSelected
                EventTracker.getInstance()
                    .logEvent("login_wechat_panel", hashMapOf("type" to "click", "result" to "agree", "from" to from))
            }

            // The tip moves 0→10→0 pixels along Y every 900 ms and restarts from 0 with no end
            // until it is cancelled.
            val imageAnimator = ObjectAnimator.ofFloat(cTip, "translationY", 0f, 10f, 0f)
            imageAnimator.repeatCount = ObjectAnimator.INFINITE
            imageAnimator.duration = 900
            imageAnimator.repeatMode = ObjectAnimator.RESTART
            imageAnimator.start()
            // The qualified this is needed because, inside apply, the receiver is the binding and
            // the local val shadows the field.
            this@LoginWechatDialogFragment.imageAnimator = imageAnimator

            // Closing skips onLoginSuccess, so the caller learns of a login only through success.
            ivDismiss.setOnClickListener {
                Tracker.onClick(it)
                EventTracker.getInstance()
                    .logEvent("login_wechat_panel", hashMapOf("type" to "click", "result" to "close", "from" to from))
                dismissDialog()
            }
        }
    }

    /**
     * This cancels the animator first so its endless loop does not outlive the dialog, then
     * dismisses, swallowing any exception from the dismissal.
     */
    override fun dismissDialog() {
        imageAnimator?.cancel()
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

}
