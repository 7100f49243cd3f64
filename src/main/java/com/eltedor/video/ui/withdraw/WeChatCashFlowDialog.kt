/*
 * Shows a full-screen, non-cancelable dialog with a label and a two-decimal amount, then plays one
 * chained animation: the content scales in, and each of three steps fades in, spins its loading
 * icon, hides it and pulses its done icon, before the confirm button fades in. The confirm button
 * can open the withdraw guide through the stored fragment manager, then dismisses. The animatorSet
 * field is shared by playAnimation and onDestroyView, which cancels it.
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
import com.eltedor.video.databinding.WechatCashFlowDialogBinding
import com.eltedor.video.ui.dialog.DramaWithdrawTipDialog
import com.eltedor.video.utils.base.BaseDialogFragment
import com.we.modoo.ads.AmountUtils
import com.we.modoo.ads.ThreadHelper
import com.we.modoo.prefs.SharedPrefsHelper

/**
 * The constructor values are only kept as fields, not in fragment arguments, so they are lost when
 * the system re-creates the fragment.
 */
class WeChatCashFlowDialog
    (
    private val fragmentManager: FragmentManager? = null,
    val label: String? = null,
    val amount: Double = 0.0
    ) : BaseDialogFragment() {
    private lateinit var binding: WechatCashFlowDialogBinding
    private var animatorSet: AnimatorSet? = null
    // -1 is the value of MATCH_PARENT, so the dialog fills the window in both directions.
    override fun getWidth() = -1
    override fun getHeight() = -1
    override fun getGravity() = Gravity.CENTER

    // The system re-creates fragments through this no-arg constructor, which has no label, amount
    // or manager, so the instance waits until it is resumed and then closes itself.
    constructor() : this(amount = 0.0) {
        // 系统无参重建时，恢复后直接关闭
        lifecycleScope.launchWhenResumed {
            dismissSafely()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WechatCashFlowDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Cancelling before the view goes away stops the animators from writing to views of a
    // destroyed binding; a started set still reaches onAnimationEnd on cancel, so the delayed
    // callback is still posted.
    override fun onDestroyView() {
        animatorSet?.cancel()
        super.onDestroyView()
    }

    // The guide shows while the preference is missing or true; nothing here writes it. With a null
    // fragmentManager the guide is skipped, but the dialog is still dismissed.
    fun showGuideAndDismiss(cancelPlay: Boolean) {
        // 如果需要显示新手指导
        if (SharedPrefsHelper.getInstance().getBoolean("is_drama_withdraw_guide", true)) {
            // 显示新手指导
            fragmentManager?.let { DramaWithdrawTipDialog.show(manager = it) }
        }
        // 关闭弹窗
        dismissSafely()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps are blocked, so the confirm button is the only way to
        // close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        binding.tvLabel.text = label ?: "未知"
        // The normalized amount is printed with the default locale and two decimals, so 3.456
        // shows as 3.46.
        binding.tvAmount.text = String.format("%.2f", AmountUtils.normalizeAmount(amount))
        binding.btnConfirm.setOnClickListener {
            Tracker.onClick(it)
            showGuideAndDismiss(true)
        }

        // The callback is empty, so the end of the animation has no visible effect here.
        playAnimation { }
    }

    // Timeline: scale-in takes 400 ms. Each step takes 810 ms (300 ms of spin, a 10 ms fade and a
    // 500 ms pulse). The three 10 ms fade-ins add 30 ms, and the button takes 800 ms. That is 3660
    // ms in total, and the callback runs 1000 ms later.
    fun playAnimation(callback: () -> Unit) {
        val set1 = AnimatorSet()
        val scaleX1 = ObjectAnimator.ofFloat(binding.layoutContent, "scaleX", 0f, 1f)
        val scaleY1 = ObjectAnimator.ofFloat(binding.layoutContent, "scaleY", 0f, 1f)
        set1.playTogether(scaleX1, scaleY1)
        set1.duration = 400
        set1.interpolator = DecelerateInterpolator()

        val step1FadeIn = ObjectAnimator.ofFloat(binding.layoutStep1, "alpha", 0f, 1f)
        step1FadeIn.duration = 10

        val set2 = AnimatorSet()
        val rotation2 = ObjectAnimator.ofFloat(binding.ivStep1Loading, "rotation", 0f, 360f)
        rotation2.duration = 150
        rotation2.interpolator = LinearInterpolator()
        rotation2.repeatMode = ValueAnimator.RESTART
        // One repeat gives two full turns, so each spin lasts 2 × 150 = 300 ms.
        rotation2.repeatCount = 1
        val step1LoadingFadeOut = ObjectAnimator.ofFloat(binding.ivStep1Loading, "alpha", 1f, 0f)
        step1LoadingFadeOut.duration = 10
        val set2_2 = AnimatorSet()
        // The keyframes grow the icon to 1.5× at the midpoint (250 ms) and return it to normal
        // size at 500 ms.
        val scaleX2 = ObjectAnimator.ofFloat(binding.ivStep1Done, "scaleX", 1f, 1.5f, 1f)
        val scaleY2 = ObjectAnimator.ofFloat(binding.ivStep1Done, "scaleY", 1f, 1.5f, 1f)
        set2_2.playTogether(scaleX2, scaleY2)
        set2_2.duration = 500
        set2.playSequentially(rotation2, step1LoadingFadeOut, set2_2)
        // An interpolator set on an AnimatorSet is passed to every child, so the pulse also runs
        // linearly rather than with the default easing.
        set2.interpolator = LinearInterpolator()

        val step2FadeIn = ObjectAnimator.ofFloat(binding.layoutStep2, "alpha", 0f, 1f)
        step2FadeIn.duration = 10

        val set3 = AnimatorSet()
        val rotation3 = ObjectAnimator.ofFloat(binding.ivStep2Loading, "rotation", 0f, 360f)
        rotation3.duration = 150
        rotation3.interpolator = LinearInterpolator()
        rotation3.repeatMode = ValueAnimator.RESTART
        rotation3.repeatCount = 1
        val step2LoadingFadeOut = ObjectAnimator.ofFloat(binding.ivStep2Loading, "alpha", 1f, 0f)
        step2LoadingFadeOut.duration = 10
        val set3_2 = AnimatorSet()
        val scaleX3 = ObjectAnimator.ofFloat(binding.ivStep2Done, "scaleX", 1f, 1.5f, 1f)
        val scaleY3 = ObjectAnimator.ofFloat(binding.ivStep2Done, "scaleY", 1f, 1.5f, 1f)
        set3_2.playTogether(scaleX3, scaleY3)
        set3_2.duration = 500
        set3.playSequentially(rotation3, step2LoadingFadeOut, set3_2)
        set3.interpolator = LinearInterpolator()

        val step3FadeIn = ObjectAnimator.ofFloat(binding.layoutStep3, "alpha", 0f, 1f)
        step3FadeIn.duration = 10

        val set4 = AnimatorSet()
        val rotation4 = ObjectAnimator.ofFloat(binding.ivStep3Loading, "rotation", 0f, 360f)
        rotation4.duration = 150
        rotation4.interpolator = LinearInterpolator()
        rotation4.repeatMode = ValueAnimator.RESTART
        rotation4.repeatCount = 1
        val step3LoadingFadeOut = ObjectAnimator.ofFloat(binding.ivStep3Loading, "alpha", 1f, 0f)
        step3LoadingFadeOut.duration = 10
        val set4_2 = AnimatorSet()
        val scaleX4 = ObjectAnimator.ofFloat(binding.ivStep3Done, "scaleX", 1f, 1.5f, 1f)
        val scaleY4 = ObjectAnimator.ofFloat(binding.ivStep3Done, "scaleY", 1f, 1.5f, 1f)
        set4_2.playTogether(scaleX4, scaleY4)
        set4_2.duration = 500
        set4.playSequentially(rotation4, step3LoadingFadeOut, set4_2)
        set4.interpolator = LinearInterpolator()

        val confirmFadeIn = ObjectAnimator.ofFloat(binding.btnConfirm, "alpha", 0f, 1f)
        confirmFadeIn.duration = 800
        confirmFadeIn.interpolator = LinearInterpolator()


        // Kept in a field rather than a local so that onDestroyView can cancel the running
        // sequence.
        animatorSet = AnimatorSet()
        animatorSet?.playSequentially(set1, step1FadeIn, set2, step2FadeIn, set3, step3FadeIn, set4, confirmFadeIn)

        animatorSet?.addListener(AnimationEndListener(callback))

        animatorSet?.start()
    }

    // Only the end event is acted on; start, cancel and repeat are ignored.
    internal class AnimationEndListener(private val callback: () -> Unit) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // The callback runs one second after the animation ends, through ThreadHelper rather
            // than the animator's thread.
            ThreadHelper.postDelayed({
                runCallback(callback)
            }, 1000L)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        private fun runCallback(action: (() -> Unit)?) {
            if (action != null) {
                action()
            }
        }
    }

    companion object {
        /**
         * Returns false instead of throwing when show fails, for example with the
         * IllegalStateException raised after the host has saved its state. The tag defaults to the
         * class's canonical name.
         */
        fun show(
            fragmentManager: FragmentManager,
            tag: String = WeChatCashFlowDialog::class.java.canonicalName ?: "WeChatCashFlowDialog",
            nickName: String?,
            rewardNumber: Double
        ): Boolean {
            return try {
                WeChatCashFlowDialog(fragmentManager, nickName, rewardNumber).show(fragmentManager,
                    tag
                )
                true
            }catch (ex: Exception) {
                false
            }
        }
    }
}
