/*
 * Supplies the fixed channel name and cloud alias strings.
 */
package com.we.modoo.cloudapi

/**
 * 渠道配置：渠道名与云控别名。
 */
object ChannelConfig {
    @JvmStatic
    fun channel(): String = "official"

    @JvmStatic
    fun cloudAlias(): String = "jtt"
}
