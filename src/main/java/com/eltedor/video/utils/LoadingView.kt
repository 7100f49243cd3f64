/*
 * A loading dialog built in code: a spinner above a line of text.
 */
package com.eltedor.video.utils

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * 加载中弹窗：转圈加一行文字。
 */
class LoadingView : DialogFragment() {
    private var message: String? = null

    /**
     * Read only in onCreateView, so call it before the dialog is shown; later calls do not change
     * the visible text.
     */
    fun setMessage(msg: String) {
        message = msg
    }

    fun setLoadingCancelable(cancelable: Boolean) {
        // Sets DialogFragment's own flag, which decides whether back or an outside touch closes
        // the dialog.
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = message })
        }
    }
}
