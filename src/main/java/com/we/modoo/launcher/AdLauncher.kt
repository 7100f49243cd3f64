/*
 * Passes the launching Activity to the ad SDK manager's init.
 */
package com.we.modoo.launcher

import android.app.Activity
import com.we.modoo.ads.AdSdkManager

/**
 * 开屏前确保广告 SDK 已启动。
 */
object AdLauncher {
    @JvmStatic
    fun launch(activity: Activity) {
        AdSdkManager.getInstance().init(activity)
    }
}
