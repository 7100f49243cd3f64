package com.we.modoo.ads

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils

/**
 * 系统栏适配：窗口透明状态栏，内容视图按状态栏、导航栏高度留出内边距。
 */
object SystemBars {
    /** Pads the view's top by the status bar height. */
    @JvmStatic
    fun fitStatusBar(view: View) {
        view.setPadding(
            view.paddingLeft, view.paddingTop + BarUtils.getStatusBarHeight(),
            view.paddingRight, view.paddingBottom
        )
    }

    /** Pads the view's bottom by the navigation bar height (0 when the device has none). */
    @JvmStatic
    fun fitNavigationBar(view: View) {
        view.setPadding(
            view.paddingLeft, view.paddingTop,
            view.paddingRight, view.paddingBottom + BarUtils.getNavBarHeight()
        )
    }

    @JvmStatic
    fun applyLayout(root: View, fitsSystemWindows: Boolean) {
        root.fitsSystemWindows = fitsSystemWindows
    }

    /** Draws the window under a transparent status bar, with dark icons when lightMode is set. */
    @JvmStatic
    fun applyWindow(activity: Activity, lightMode: Boolean) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, lightMode)
    }

    @JvmStatic
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
