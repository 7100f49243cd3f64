package com.we.modoo.cloudapi

import com.blankj.utilcode.util.DeviceUtils

/**
 * 设备信息：设备 id 取 Android ID。
 */
class DeviceInfo {
    fun deviceId(): String? = DeviceUtils.getAndroidID()

    companion object {
        @JvmStatic
        val instance = DeviceInfo()

        /** The first 8 characters of the device id, or "" without one. */
        @JvmStatic
        fun getPrefix(): String = instance.deviceId().orEmpty().take(8)
    }
}
