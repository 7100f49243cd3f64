/*
 * A modal dialog that asks the user to log in with WeChat or to go on as a visitor, and reports
 * the choice to a ForegroundListener. The companion show method stores the callback before the
 * dialog is shown. When a button is pressed, onViewCreated logs the click and calls
 * dismissWithResult, which passes true after a successful WeChat login or false for a visitor,
 * then closes the dialog. The view binding exists only between onCreateView and onDestroyView. The
 * privacy and agreement titles are shown as clickable links.
 */
package com.eltedor.video.ui.dialog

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
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.databinding.LoginConfirmDialogBinding
import com.eltedor.video.utils.base.BaseDialogFragment
import com.we.modoo.ads.ForegroundListener
import com.we.modoo.ads.LoginHelper
import com.we.modoo.ads.PolicyHelper
import com.we.modoo.analytics.EventTracker

class LoginConfirmDialog : BaseDialogFragment() {

    /**
     * This holds a value only between onCreateView and onDestroyView, so the !! uses in this class
     * assume the view exists.
     */
    private var binding: LoginConfirmDialogBinding? = null

    private var width = -1
    private var height = -1
    private var gravity = Gravity.CENTER

    override fun getWidth(): Int = width
    override fun getHeight(): Int = height
    override fun getGravity(): Int = gravity

    /**
     * This is set only by show and is not written to the saved state, so a dialog the
     * FragmentManager recreates has no callback to report to.
     */
    private var callback: ForegroundListener? = null

    companion object {
        fun show(
            tag: String = "BigWithdrawConfirmDialog_tag",
            manager: FragmentManager,
            callback: ForegroundListener? = null
        ) {
            val dialog = LoginConfirmDialog()
            // The callback is assigned before show, so it is in place before any button can be
            // pressed.
            dialog.callback = callback
            dialog.show(manager, tag)
        }
    }

    /**
     * The callback runs before the dismissal, so the listener still hears the result even if
     * dismissAllowingStateLoss throws; that exception is swallowed.
     */
    private fun dismissWithResult(bindForegroundAccount: Boolean) {
        callback?.onForegroundChanged(bindForegroundAccount)
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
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
        binding = LoginConfirmDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.getInstance().logEvent("delete_binge_show")
        EventTracker.getInstance()
            .logEvent("w_login_confirm_panel", hashMapOf("from" to "show"))
        // The dialog cannot be cancelled, so it closes only after a visitor choice or a successful
        // login, and each of these reports a result.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding!!.apply {
            // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
            tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
            // The text has 13 characters: 《隐私政策》 takes indices 0–5, 和 is index 6 and 《用户协议》 takes
            // 7–12. The span ranges 0–6 and 7–13 therefore cover exactly the two bracketed titles,
            // and they must be recomputed if the text changes.
            val string = "《隐私政策》和《用户协议》"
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
            spannable.setSpan(span1, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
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
                7,
                13,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvPrivacy.text = spannable

            // A visitor choice reports false and closes the dialog at once.
            btnVisitor.setOnClickListener {
                Tracker.onClick(it)
                EventTracker.getInstance()
                    .logEvent("w_login_confirm_panel", hashMapOf("from" to "click", "result" to "visitor"))
                dismissWithResult(false)
            }
            btnWechat.setOnClickListener {
                Tracker.onClick(it)
                EventTracker.getInstance()
                    .logEvent("w_login_confirm_panel", hashMapOf("from" to "click", "result" to "wechat"))
                // loginWechat runs in a coroutine tied to the fragment's lifecycle. On success the
                // dialog reports true and closes; on failure it shows a toast and stays open so
                // the user can try again.
                lifecycleScope.launchWhenCreated {
                    val result = LoginHelper.loginWechat()
                    if (result.isSuccess()) {
                        EventTracker.getInstance().logEvent("login_success")
                        dismissWithResult(true)
                    } else {
                        EventTracker.getInstance().logEvent("login_failed")
                        Toast.makeText(requireActivity(), "绑定失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
    }
}
