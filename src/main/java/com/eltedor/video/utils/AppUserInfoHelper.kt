/*
 * Keeps one JSON user-progress record under a single account key and offers a one-shot suspend
 * read, a LiveData view and an update that changes one field picked by a numeric type code. Reads
 * come from the local account database. updateAppUserInfo serialises its result and passes it to
 * RichOXManager.storeUserKVData instead of writing the database here. A shared mutex runs updates
 * one at a time, so each one starts from the stored JSON. Types 3 and 6 share the timestamp, so
 * whichever runs first on a day makes later calls of either return early that day.
 */
package com.eltedor.video.utils

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.db.entity.AccountInfo
import com.we.modoo.ads.DateUtils2
import com.blankj.utilcode.util.TimeUtils
import com.we.modoo.util.AppLog2
import com.we.modoo.util.JsonUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AppUserInfoHelper {
    /**
     * Held for the whole read, modify and store in updateAppUserInfo, and it only orders calls
     * made through this object.
     */
    private val mutex = Mutex()
    /**
     * Fallback record with zero numbers, a false flag and an empty string, used when nothing is
     * stored or parsing gives null.
     */
    fun createDefaultAppUserInfo(): AccountInfo.AppUserInfo {
        return AccountInfo.AppUserInfo(0, 0, 0, false, "", 0, 0)
    }

    suspend fun getAppUserInfoSync(): AccountInfo.AppUserInfo {
        val appInfoSync = App.getDatabase().accountInfoDao().getValue(AccountInfo.Key.APP_USER_INFO.value)
        // An empty or missing stored value gives the default record and skips parsing.
        if (!TextUtils.isEmpty(appInfoSync)) {
            Log.d("RichOXManage","AppUserInfoHelper getAppUserInfoSync  appInfoSync= $appInfoSync")
            return JsonUtil.fromJson(appInfoSync, AccountInfo.AppUserInfo::class.java)
        }else{
            Log.d("RichOXManage","AppUserInfoHelper getAppUserInfoSync  createDefaultAppUserInfo")
            return createDefaultAppUserInfo()
        }
    }

    /**
     * Re-parses the stored JSON whenever the database value changes, and unlike getAppUserInfoSync
     * it emits null rather than a default when the value is empty.
     */
    fun getAppUserInfo(): LiveData<AccountInfo.AppUserInfo?> {
        return Transformations.map(
            App.getDatabase().accountInfoDao().observeValue(AccountInfo.Key.APP_USER_INFO.value)
        ) { input ->
            if (TextUtils.isEmpty(input)) {
                null
            } else {
                Log.d("profit","AppUserInfoHelper getAppUserInfo = $input")
                JsonUtil.fromJson(input, AccountInfo.AppUserInfo::class.java)
            }
        }
    }

    fun updateAppUserInfo(type: Int, check_id: String = "") {
        // A fresh scope per call makes the update fire-and-forget, so the caller returns at once
        // and cannot wait for the outcome.
        val coroutineScope = MainScope() + SupervisorJob()
        coroutineScope.launch {
            mutex.withLock {
                val jsonStringAppUser =
                    App.getDatabase().accountInfoDao().getValue(AccountInfo.Key.APP_USER_INFO.value)
                // The elvis default covers a null parse, so the branches below can mutate a record
                // even on first use.
                val appUserInfo =
                    JsonUtil.fromJson(jsonStringAppUser, AccountInfo.AppUserInfo::class.java)
                        ?: createDefaultAppUserInfo()
                Log.d("profit", "AppUserInfoHelper updateAppUserInfo type = $type")
                Log.d("profit", "AppUserInfoHelper updateAppUserInfo jsonString = $jsonStringAppUser")
                when (type) {
                    1 -> {//看视频
                        // Counters stop at 100000: at 99999 the increment gives 100000, and later
                        // calls leave it there.
                        if (appUserInfo.look_video < 100000) {
                            appUserInfo.look_video++
                        }
                    }

                    2 -> {//点击奖励
                        if (appUserInfo.bonus_num < 100000) {
                            appUserInfo.bonus_num++
                        }
                    }

                    3 -> {//连续天数
                        // A zero timestamp marks a record that has never been stamped, so the
                        // streak starts at 1.
                        if (appUserInfo.timestamp == 0L) {
                            //第一次注册
                            appUserInfo.continuous_day = 1
                            appUserInfo.timestamp = System.currentTimeMillis()
                        } else {
                            val isToday = TimeUtils.isToday(appUserInfo.timestamp)
                            // Returning here also skips the upload, so a second call on the same
                            // day changes nothing.
                            if (isToday) {
                                //已提交
                                return@launch
                            } else {
                                val daysBetween = DateUtils2.Companion.daysBetween(
                                    System.currentTimeMillis(), appUserInfo.timestamp
                                )
                                // A gap of exactly 1 extends the streak, so 3 becomes 4. Any other
                                // gap resets it to 0, not 1, and still restamps the time.
                                if (daysBetween == 1) {//连续两天
                                    appUserInfo.continuous_day++
                                    appUserInfo.timestamp = System.currentTimeMillis()
                                } else {//中断连续注册天数
                                    appUserInfo.continuous_day = 0//重置
                                    appUserInfo.timestamp = System.currentTimeMillis()
                                }
                            }
                        }
                    }

                    4 -> {//是否又领红包
                        appUserInfo.has_new_redpack = true
                    }

                    5 -> {//上传领取的任务ID
                        // Ids build up as a comma-joined string: empty plus "7" gives "7", then
                        // "9" gives "7,9". Duplicates are not filtered.
                        if (check_id.isNotEmpty()) {
                            val hasGetCheck = appUserInfo.has_get_check
                            if (hasGetCheck.isNullOrEmpty()) {
                                appUserInfo.has_get_check = (check_id)
                            } else {
                                appUserInfo.has_get_check = (hasGetCheck + "," + check_id)
                            }
                        }
                    }

                    6 -> {//登录
                        // Counts distinct login days, not consecutive ones: any later day adds 1
                        // without the gap check that type 3 uses.
                        if (appUserInfo.timestamp == 0L) {
                            appUserInfo.login_day = 1
                        } else {
                            val todayBoolean = TimeUtils.isToday(appUserInfo.timestamp)
                            if (todayBoolean) {
                                return@launch
                            } else {
                                appUserInfo.login_day++
                                Log.d("RichOXManage","AppUserInfoHelper updateAppUserInfo login_day= ${appUserInfo.login_day}")
                            }
                        }
                        // Stamped on both the first-login path and the new-day path, so the
                        // same-day check above holds for the rest of that day.
                        appUserInfo.timestamp =
                            System.currentTimeMillis()
                    }
                    else -> {}
                }
                // Unknown type codes reach here too and upload the record unchanged.
                val appUserInfoJson = JsonUtil.toJson(appUserInfo)
                Log.d("profit", "AppUserInfoHelper updateAppUserInfo appUserInfoJson = $appUserInfoJson")
                val result = RichOXManager.storeUserKVData(
                    AccountInfo.Key.APP_USER_INFO.value, appUserInfoJson
                )
                // A false result is only logged, and the record is neither retried nor saved
                // locally.
                if (!result) {
                    AppLog2.log("上传服务器今日信息失败")
                }
            }
        }
    }
}
