package com.we.modoo.api

import com.blankj.utilcode.util.Utils
import com.eltedor.video.db.AppDataBase
import com.we.modoo.cloudapi.CloudApi
import com.we.modoo.cloudapi.ServerConfig
import com.we.modoo.model.OrganicBean
import com.we.modoo.prefs.SharedPrefsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 应用的数据入口：数据库、云控配置、归因请求与登录 openId。
 */
class UserApi {
    /** Opened on first use. */
    val appDataBase: AppDataBase by lazy { AppDataBase.create(Utils.getApp()) }

    private val organicService: OrganicService by lazy {
        Retrofit.Builder()
            .baseUrl(ServerConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OrganicService::class.java)
    }

    /** A cloud-config value of the "default" group, or null when none is stored. */
    suspend fun fetchConfig(key: String): String? = CloudApi.fetchDataValue(key)

    /** Posts the body as JSON to url; the answer's m is the media source, c the campaign. */
    suspend fun postOrganic(url: String, body: Map<String, String?>): OrganicBean? =
        withContext(Dispatchers.IO) { organicService.post(url, body) }

    fun saveOpenId(openId: String?) {
        SharedPrefsHelper.getInstance().putString(KEY_OPEN_ID, openId)
    }

    private interface OrganicService {
        @POST
        suspend fun post(@Url url: String, @Body body: @JvmSuppressWildcards Map<String, String?>): OrganicBean?
    }

    companion object {
        const val KEY_OPEN_ID = "wechat_open_id"
    }
}
