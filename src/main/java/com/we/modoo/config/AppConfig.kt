package com.we.modoo.config

import com.we.modoo.cloudapi.ChannelConfig
import com.we.modoo.cloudapi.ServerConfig

/**
 * 应用配置：RichOX 应用 id、渠道、策略 id 与接口地址。
 */
object AppConfig {
    const val appId = "jtt"

    val channel: String
        get() = ChannelConfig.channel()

    const val isDebug = false

    const val strategyId = 1

    /** When set, endpoint getters use the decoded address as a full URL instead of a path. */
    @JvmField
    var useFullUrls = false

    @JvmStatic
    fun getInstance(): AppConfig = this

    fun getBaseUrl(): String = ServerConfig.getBaseUrl()
}
