package com.eltedor.video.utils.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity 基类：每次回到前台时告知之前在前台的是哪个 Activity。
 */
open class BaseActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        val previous = lastResumed
        lastResumed = javaClass
        onActivityChanged(previous)
    }

    /**
     * Called on every resume with the class of the activity resumed before this one (this class
     * itself after a trip to the background, null for the first activity of the process).
     */
    open fun onActivityChanged(previous: Class<out Any>?) {
    }

    companion object {
        private var lastResumed: Class<out Any>? = null
    }
}
