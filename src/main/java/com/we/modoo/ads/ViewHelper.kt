/*
 * Starts and stops view animations: a rotating wiggle, a scaling pulse and a fade-in, plus a hide.
 * Each stop or hide clears whatever animation the view currently holds, so stopAnimation and
 * stopBlink can be used in place of each other.
 */
package com.we.modoo.ads

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

/**
 * 视图动画工具：抖动提示、呼吸缩放与淡入淡出。
 */
object ViewHelper {
    /** Repeating left-right wiggle around the view's centre, used on the slot and box icons. */
    @JvmStatic
    fun startAnimation(view: View) {
        // Pivots at the view's centre, 0.5 of its own size. Each 150 ms swing then reverses, so
        // one full back-and-forth takes 300 ms.
        val shake = RotateAnimation(
            -10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        shake.duration = 150
        shake.repeatMode = Animation.REVERSE
        shake.repeatCount = Animation.INFINITE
        view.startAnimation(shake)
    }

    @JvmStatic
    fun stopAnimation(view: View) {
        view.clearAnimation()
    }

    /** Repeating grow-and-shrink pulse, used on "go" buttons. */
    @JvmStatic
    fun startBlink(view: View) {
        // Scales from 100% to 110% about the centre and back again, taking 500 ms each way.
        val pulse = ScaleAnimation(
            1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        pulse.duration = 500
        pulse.repeatMode = Animation.REVERSE
        pulse.repeatCount = Animation.INFINITE
        view.startAnimation(pulse)
    }

    @JvmStatic
    fun stopBlink(view: View) {
        view.clearAnimation()
    }

    @JvmStatic
    fun show(view: View) {
        // Visibility is set first so that the 200 ms fade from transparent to opaque can be seen.
        view.visibility = View.VISIBLE
        view.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 200 })
    }

    @JvmStatic
    fun hide(view: View) {
        view.clearAnimation()
        view.visibility = View.GONE
    }
}
