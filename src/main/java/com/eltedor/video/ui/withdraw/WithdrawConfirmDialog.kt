/*
 * Presents a withdrawal-outcome dialog that the user cannot cancel, showing a title, a
 * whole-number amount, a status line and detail text, then plays a staged entry animation. Callers
 * go through the companion show(), which builds the dialog from constructor values and attaches it
 * to the given FragmentManager. onCreateView inflates the binding, onViewCreated fills the views
 * from the constructor fields and starts the animation, and the running AnimatorSet is kept in a
 * field so onDestroyView can cancel it. The binding must exist before playEntryAnimation runs,
 * because it is read there and is not checked.
 */
package com.eltedor.video.ui.withdraw

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.databinding.WithdrawConfirmDialogBinding
import com.eltedor.video.utils.base.BaseDialogFragment
import com.we.modoo.ads.ThreadHelper

class WithdrawConfirmDialog(
    private val manager: FragmentManager? = null,
    private val title: String? = null,
    private val detail: String? = null,
    private val insufficient: Boolean = false,
    private val amount: Double = 0.0) : BaseDialogFragment() {

    private lateinit var binding: WithdrawConfirmDialogBinding

    /**
     * The width, height and gravity fields are never reassigned in this class, so the overrides
     * below always return -1, -1 and CENTER.
     */
    private var widthValue = -1
    private var heightValue = -1
    private var gravityValue = Gravity.CENTER

    private var animatorSet: AnimatorSet? = null

    // Used when the system recreates the fragment without arguments: it closes itself once resumed.
    constructor() : this(amount = 0.0) {
        // This instance holds only defaults (null title and detail, amount 0.0), so it closes
        // itself rather than show empty content.
        lifecycleScope.launchWhenResumed {
            dismissDialog()
        }
    }

    companion object {
        fun show(manager: FragmentManager,
                 tag: String? = null, title: String?, detail: String?, insufficient: Boolean, amount: Double) : Boolean {
            // Any exception from show(), such as one thrown when the manager's state is already
            // saved, is swallowed and reported as false. The tag falls back to the class's
            // canonical name, then to a literal.
            return try {
                WithdrawConfirmDialog(manager, title, detail, insufficient, amount).show(manager, tag
                    ?: WithdrawConfirmDialog::class.java.canonicalName ?: "WithdrawConfirmDialog")
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun getWidth() = widthValue

    override fun getHeight() = heightValue

    override fun getGravity() = gravityValue

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WithdrawConfirmDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        animatorSet?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the back key and touches outside are blocked, so the confirm button is the only way
        // out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.tvTitle.text = title ?: "未知"
        // toInt() drops the fraction, so 12.9 displays as "12".
        binding.tvAmount.text = amount.toInt().toString()
        // The insufficient flag selects one of two fixed status strings. Only that branch appends
        // a fixed suffix to the detail text.
        if (insufficient) {
            binding.tvStatus.text = "余额不足"
            binding.tvDetail.text = "${detail}直提"
        } else  {
            binding.tvStatus.text = "条件不满足"
            binding.tvDetail.text = detail
        }
        binding.btnConfirm.setOnClickListener {
            Tracker.onClick(it)
            confirm(true)
        }
        playEntryAnimation {}
    }

    /**
     * The stages run in order: background scale 400 ms, logo fade 10 ms, image group, amount fade
     * 10 ms, button fade 800 ms. The total is about 2030 ms, and the callback runs 1000 ms after
     * the end.
     */
    fun playEntryAnimation(callback: (() -> Unit)?) {
        val backgroundScaleAnimator = ObjectAnimator.ofFloat(binding.layoutBg, "scaleX", 0f, 1f)
        val backgroundScaleYAnimator = ObjectAnimator.ofFloat(binding.layoutBg, "scaleY", 0f, 1f)
        val backgroundSetAnimator = AnimatorSet().apply {
            playTogether(backgroundScaleAnimator, backgroundScaleYAnimator)
            duration = 400
            interpolator = DecelerateInterpolator()
        }

        val logoAlphaAnimator = ObjectAnimator.ofFloat(binding.ivLogo, "alpha", 0f, 1f).apply {
            duration = 10
        }

        val rotateAnimator = ObjectAnimator.ofFloat(binding.ivRotate, "rotation", 0f, 360f).apply {
            duration = 150
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            // repeatCount 1 plays the spin twice, so it lasts 300 ms in total.
            repeatCount = 1
        }
        val imageHideAnimator = ObjectAnimator.ofFloat(binding.ivRotate, "alpha", 1f, 0f).apply {
            duration = 10
        }

        // The three keyframes make a pulse: up to 1.5x over 250 ms, then back over 250 ms.
        val amountBgScaleXAnimator = ObjectAnimator.ofFloat(binding.ivAmountBg, "scaleX", 1f, 1.5f, 1f)
        val amountBgScaleYAnimator = ObjectAnimator.ofFloat(binding.ivAmountBg, "scaleY", 1f, 1.5f, 1f)
        val amountBgScaleAnimator = AnimatorSet().apply {
            playTogether(amountBgScaleXAnimator, amountBgScaleYAnimator)
            duration = 500
        }

        val imageSetAnimator = AnimatorSet().apply {
            playSequentially(rotateAnimator, imageHideAnimator, amountBgScaleAnimator)
            // An interpolator set on an AnimatorSet is applied to all its children, so the amount
            // pulse is also linear.
            interpolator = LinearInterpolator()
        }

        val amountAlphaAnimator = ObjectAnimator.ofFloat(binding.layoutAmount, "alpha", 0f, 1f).apply {
            duration = 10
        }

        val tipsAlphaAnimator = ObjectAnimator.ofFloat(binding.btnConfirm, "alpha", 0f, 1f).apply {
            duration = 800
            interpolator = LinearInterpolator()
        }

        val entrySetAnimator = AnimatorSet().apply {
            playSequentially(backgroundSetAnimator, logoAlphaAnimator, imageSetAnimator, amountAlphaAnimator, tipsAlphaAnimator)
        }

        animatorSet = entrySetAnimator

        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Cancelling also dispatches onAnimationEnd, so the delayed callback can still be
            // posted after onDestroyView.
            override fun onAnimationEnd(animation: Animator) {
                ThreadHelper.postDelayed({
                    callback?.invoke()
                }, 1000L)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet?.start()
    }

    /**
     * Closes the dialog directly. This is the only exit path the button offers.
     */
    fun confirm(transfer: Boolean) {
        dismissDialog()
    }

    /**
     * These getters return the constructor values, which stay at their defaults on a recreated
     * instance.
     */
    fun getTitle() = title

    fun getDetail() = detail

    fun isInsufficientBalance() = insufficient

    fun getAmount() = amount

}
