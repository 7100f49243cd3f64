package com.we.modoo.ads

import android.os.Handler
import android.os.Looper

/**
 * 主线程调度工具：所有任务都投递到主线程的 Handler 上。
 */
object ThreadHelper {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs at once when already on the main thread, otherwise posts. */
    @JvmStatic
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable) {
        mainHandler.removeCallbacks(task)
    }
}
