/*
 * Base for the app's dialogs: subclasses pick the size and gravity by overriding three hooks, and
 * onStart applies them to the window with a transparent background. Every dismiss helper goes
 * through safeDismiss.
 */
package com.eltedor.video.utils.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * 弹窗基类：窗口大小与位置取自 getWidth/getHeight/getGravity，背景透明；关闭方法不会抛出异常。
 */
open class BaseDialogFragment : DialogFragment() {

    open fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int = Gravity.CENTER

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the window exists by then; a fragment without a dialog keeps
        // its defaults.
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(getWidth(), getHeight())
        window.setGravity(getGravity())
    }

    open fun dismissDialog() {
        safeDismiss()
    }

    open fun dismissSafely() {
        safeDismiss()
    }

    /** Allows state loss, so it also works after onSaveInstanceState; any failure is dropped. */
    fun safeDismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }
}
