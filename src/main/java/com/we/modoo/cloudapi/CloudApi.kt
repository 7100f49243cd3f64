/*
 * Declares the Retrofit endpoint for the app's cloud configuration and a companion that fetches
 * it, stores it through a DAO and reads it back. initialize must run first: without it
 * refreshCache logs an error and returns, and queryFromDao throws on the null DAO. refreshCache
 * retries in a background coroutine until a successful response, then replaces the stored rows.
 * fetchDataValue and queryFromDao read those rows on the IO dispatcher. The service is built
 * lazily with an OkHttp client whose interceptor adds device, version, channel and package query
 * parameters to every request.
 */
package com.we.modoo.cloudapi

import android.os.Build
import com.we.modoo.ads.Logger
import com.we.modoo.database.CloudConfigDao
import com.we.modoo.entity.CloudConfig
import com.we.modoo.model.CloudListBean
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 远程配置API接口
 * 提供云控配置数据获取和缓存管理功能
 */
interface CloudApi {
    
    /**
     * 获取应用云控配置数据
     * 
     * @param alias 应用别名标识
     * @return 云控配置列表数据
     */
    @GET("/v1/app/{alias}")
    suspend fun fetchApp(@Path("alias") alias: String): CloudListBean
    
    /**
     * These three fields stay null until initialize is called.
     */
    companion object {
        private var dao: CloudConfigDao? = null
        private var packageName: String? = null
        private var alias: String? = null
        
        /**
         * 初始化远程配置API
         * 
         * @param dao 云控配置数据访问对象
         * @param packageName 应用包名
         * @param alias 应用别名
         */
        fun initialize(dao: CloudConfigDao, packageName: String, alias: String) {
            this.dao = dao
            this.packageName = packageName
            CloudApi.alias = alias
        }
        
        /**
         * 刷新云控配置缓存
         * 异步获取最新配置数据并更新本地缓存
         */
        fun refreshCache() {
            // Each of the three fields must be set; if any is missing, nothing is fetched.
            if (alias == null || packageName == null || dao == null) {
                Logger.defaultLogger.error("CloudApi", "\u5237\u65b0\u5931\u8d25")
                return
            }
            // Each call creates a new scope that is not tied to any lifecycle, so calling
            // refreshCache twice starts two independent loops.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                while (true) {
                    // runCatching turns network or parsing exceptions into null, so the loop
                    // retries instead of ending. The first access to service builds the Retrofit
                    // client here, on an IO thread.
                    val data = runCatching { service.fetchApp(alias!!) }.getOrNull()
                    if (data != null && data.success) {
                        Logger.defaultLogger.logDebug("CloudApi", "return:${data.msg}")
                        Logger.defaultLogger.logDebug("CloudApi", "return:${data.data.size}")
                        // The whole table is replaced, so rows missing from the new response are
                        // removed.
                        dao!!.deleteAll()
                        dao!!.insertAll(data.data)
                        break
                    }
                    // A null result or success == false waits 10 s (10,000 ms) and then retries,
                    // with no retry limit.
                    delay(TimeUnit.SECONDS.toMillis(10))
                }
            }
        }
        
        /**
         * 根据分组和键名查询云控配置
         * 
         * @param group 配置分组
         * @param key 配置键名
         * @return 云控配置对象
         */
        suspend fun queryFromDao(group: String, key: String): CloudConfig? {
            return withContext(Dispatchers.IO) {
                // The !! throws NullPointerException if initialize was never called.
                dao!!.getConfig(group, key)
            }
        }
        
        /**
         * 获取默认分组的配置值
         * 
         * @param key 配置键名
         * @return 配置值字符串
         */
        suspend fun fetchDataValue(key: String): String? {
            // Returns null when the "default" group has no row for the key, or when the row's v is
            // null.
            return queryFromDao("default", key)?.v
        }
        
        /**
         * 默认日志处理器
         * 
         * @param message 日志消息
         */
        private fun defaultLoggingLogger(message: String) {
            // 日志输出被丢弃
        }
        
        /**
         * 默认主机名验证器
         * 
         * @param hostname 主机名
         * @param session SSL会话
         * @return 是否验证通过
         */
        private fun defaultHostnameVerifier(hostname: String, session: SSLSession): Boolean {
            // Hands the check to the platform's default verifier, so host names are checked as
            // HttpsURLConnection would check them.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
        
        /**
         * 默认HTTP拦截器
         * 
         * @param chain 拦截器链
         * @return HTTP响应
         */
        private fun defaultInterceptor(chain: Interceptor.Chain): Response {
            // Example: a request to /v1/app/foo is sent as /v1/app/foo?sdk_int=<api
            // level>&b=<brand>&v=10000&c=<channel>&p=<package>. If packageName is still null, "p"
            // is added without a value.
            val url = chain.request().url
                .newBuilder()
                .apply {
                    addQueryParameter(
                        "sdk_int", Build.VERSION.SDK_INT.toString()
                    )
                    addQueryParameter(
                        "b", Build.BRAND
                    )
                    addQueryParameter(
                        "v", 10000.toString()
                    )
                    addQueryParameter(
                        "c", ChannelConfig.channel()
                    )
                    addQueryParameter("p", packageName)
                }
                .build()
            return chain.proceed(chain.request().newBuilder().url(url).build())
        }
        
        /**
         * 创建HTTP客户端
         * 
         * @return 配置好的OkHttpClient实例
         */
        fun createHttpClient(): OkHttpClient {
            // Read and write time out after 15 s and connect after 20 s. The pool keeps up to 5
            // idle connections, each for 30 s.
            return OkHttpClient.Builder().apply {
                readTimeout(15, TimeUnit.SECONDS)
                writeTimeout(15, TimeUnit.SECONDS)
                connectTimeout(20, TimeUnit.SECONDS)
                
                connectionPool(
                    okhttp3.ConnectionPool(
                        maxIdleConnections = 5,
                        keepAliveDuration = 30,
                        timeUnit = TimeUnit.SECONDS
                    )
                )
                
                hostnameVerifier(::defaultHostnameVerifier)
                addInterceptor(::defaultInterceptor)
                // Added as a network interceptor, so it sees each request after defaultInterceptor
                // has added its parameters, with bodies included at BODY level.
                val logger = HttpLoggingInterceptor(::defaultLoggingLogger)
                logger.level = HttpLoggingInterceptor.Level.BODY
                addNetworkInterceptor(logger)
            }.build()
        }
        
        /**
         * 远程配置API服务实例
         */
        private val service by lazy {
            Retrofit.Builder().apply {
                // The base URL is read once, on the first access to service. Later changes in
                // ServerConfig do not reach this instance.
                baseUrl(ServerConfig.getCloudUrl())
                client(createHttpClient())
                addConverterFactory(GsonConverterFactory.create())
            }.build().create(CloudApi::class.java)
        }
    }
}
