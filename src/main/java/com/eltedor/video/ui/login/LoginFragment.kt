/*
 * Shows a login screen with a WeChat button and a privacy checkbox, and reports panel events to an
 * analytics tracker. A click on the button first reads the checkbox state from the view binding.
 * If it is unchecked, a confirm dialog takes over and calls back on success; if it is checked, the
 * fragment runs the WeChat login itself in a coroutine. Both paths report success, clear the
 * "first_open" flag and then leave the screen, through either the splash activity's own navigation
 * or the main fragment. The companion handlers get the fragment or binding passed in, so they rely
 * on the binding existing between onCreateView and onDestroyView.
 */
package com.eltedor.video.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.FragmentLoginBinding
import com.eltedor.video.ui.BaseNavFragment
import com.eltedor.video.ui.SplashActivity
import com.eltedor.video.ui.dialog.LoginConfirmDialog
import com.lf.mediation.jtt.R
import com.we.modoo.ModooHelper
import com.we.modoo.ads.ForegroundListener
import com.we.modoo.ads.LoginHelper
import com.we.modoo.ads.PolicyHelper
import com.we.modoo.ads.ToastHelper
import com.we.modoo.analytics.EventTracker
import com.we.modoo.prefs.SharedPrefsHelper
import java.util.HashMap

class LoginFragment : BaseNavFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: FragmentLoginBinding? = null

    override fun validateView(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not per view recreation, so the "show" event is not
        // repeated when only the view is rebuilt.
        ModooHelper.init(requireActivity().applicationContext)
        val p = HashMap<String, String>()
        p["from"] = "show"
        EventTracker.instance().trackEvent("w_login_panel", p)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null local copy, captured by the checkbox listener below.
        val binding = this.binding!!
        binding.loginWechat.setOnClickListener { v -> onWechatClick(this, v) }
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // The span offsets below count characters of this literal, with an exclusive end. The
        // range 7..11 covers four characters and 12..16 covers the last four, so any change to the
        // text needs both ranges updated.
        val spannableString = SpannableStringBuilder("我已阅读并同意隐私协议和用户协议")
        // The first link opens the privacy policy, and updateDrawState draws it blue and
        // underlined.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PolicyHelper.openPrivacy(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#2487E3")
                ds.isUnderlineText = true
            }
        }, 7, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PolicyHelper.openUserAgreement(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#2487E3")
                ds.isUnderlineText = true
            }
        }, 12, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvPrivacy.text = spannableString

        // Starts unchecked on every view creation, and its selected state is the only consent
        // record that onWechatClick reads.
        binding.ivPrivacyCheck.isSelected = false
        binding.ivPrivacyCheck.setOnClickListener { v -> onAgreeClick(binding, v) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** A login on the screen inside MainActivity: reload the assets that logout cleared, then go back to the main screen. */
        private fun returnToMain(fragment: LoginFragment) {
            RichOXManager.launchRefreshAssetsInfo()
            // popUpTo with inclusive set to true removes the login destination from the back
            // stack, so Back from main does not return here.
            fragment.findNavController().navigate(R.id.mainFragment, null, NavOptions.Builder().setPopUpTo(R.id.loginFragment, true).build())
        }

        @JvmStatic
        fun onWechatClick(fragment: LoginFragment, v: View) {
            Tracker.onClick(v)
            val p = HashMap<String, String>()
            p["from"] = "click"
            p["result"] = "wechat"
            EventTracker.instance().trackEvent("w_login_panel", p)
            // Consent is read from the checkbox, so the binding must still be attached when the
            // click arrives.
            val agreed = fragment.binding?.ivPrivacyCheck?.isSelected
            if (!agreed!!) {
                // Terms not accepted yet: let the confirm dialog handle consent and login
                LoginConfirmDialog.show(
                    manager = fragment.parentFragmentManager,
                    callback = object : ForegroundListener {
                        // A value of true is treated as a completed login; false does nothing and
                        // the user stays on this screen.
                        override fun onForegroundChanged(show: Boolean) {
                            if (show) {
                                EventTracker.instance().report("login_success")
                                SharedPrefsHelper.instance().putBoolean("first_open", false)
                                // Under SplashActivity the activity picks the next screen;
                                // otherwise returnToMain navigates to the main fragment.
                                if (fragment.activity is SplashActivity) {
                                    (fragment.activity as SplashActivity).navigateAfterSplash()
                                } else returnToMain(fragment)
                            }
                        }
                    }
                )
            } else {
                // Suspends the block while the fragment is not resumed, and lifecycleScope cancels
                // it on destroy.
                fragment.lifecycleScope.launchWhenResumed {
                    val result = LoginHelper.loginWechat()
                    // These are the same success steps as in the dialog callback above, so change
                    // both together.
                    if (result.isSuccess) {
                        EventTracker.instance().report("login_success")
                        SharedPrefsHelper.instance().putBoolean("first_open", false)
                        if (fragment.activity is SplashActivity) {
                            (fragment.activity as SplashActivity).navigateAfterSplash()
                        } else returnToMain(fragment)
                    } else {
                        ToastHelper.show("")
                    }
                }
            }
        }

        @JvmStatic
        fun onAgreeClick(binding: FragmentLoginBinding, v: View) {
            Tracker.onClick(v)
            // Toggles consent, but only a change to checked is tracked as "agree"; unchecking
            // sends no event.
            binding.ivPrivacyCheck.isSelected = !binding.ivPrivacyCheck.isSelected
            if (binding.ivPrivacyCheck.isSelected) {
                val p = HashMap<String, String>()
                p["from"] = "click"
                p["result"] = "agree"
                EventTracker.instance().trackEvent("w_login_panel", p)
            }
        }
    }
}
