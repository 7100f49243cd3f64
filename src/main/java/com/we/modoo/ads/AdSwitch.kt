/*
 * Reads a JVM system property; any value other than "true", in any letter case, means off.
 */
package com.we.modoo.ads

/**
 * 广告与云控初始化总开关：读系统属性 "jtt.adSwitch"，未设置时为开。
 */
object AdSwitch {
    fun isEnabled(): Boolean = System.getProperty("jtt.adSwitch", "true").toBoolean()
}
