/*
 * Both methods show a short toast through ToastUtils and behave the same way.
 */
package com.we.modoo.ads

import com.blankj.utilcode.util.ToastUtils

/**
 * 短时 Toast 提示。
 */
object ToastHelper {
    @JvmStatic
    fun show(msg: String?) {
        ToastUtils.showShort(msg)
    }

    @JvmStatic
    fun showToast(msg: String?) {
        ToastUtils.showShort(msg)
    }
}
