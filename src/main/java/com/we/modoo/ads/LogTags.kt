package com.we.modoo.ads

import android.webkit.WebViewClient

/**
 * WebView 日志标签，同时作为页面内 WebViewClient 的基类。
 */
open class LogTags : WebViewClient() {
    companion object {
        @JvmField
        val tag = "WebView"

        const val TAG = "WebView"

        /** Null becomes "" and surrounding blanks are dropped. */
        @JvmStatic
        fun normalizeUrl(url: String?): String = url?.trim() ?: ""
    }
}
