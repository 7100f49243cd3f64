package com.we.modoo.cloudapi

/**
 * 服务器地址配置。地址取自系统属性，未设置时指向本机。
 */
object ServerConfig {
    /** Address of the install-source (organic) server: property "jtt.serverUrl". */
    @JvmStatic
    fun getBaseUrl(): String = System.getProperty("jtt.serverUrl", "http://127.0.0.1:8080/")

    /** Base address of the cloud-config server: property "jtt.cloudUrl". */
    @JvmStatic
    fun getCloudUrl(): String = System.getProperty("jtt.cloudUrl", "http://127.0.0.1:8080/")
}
