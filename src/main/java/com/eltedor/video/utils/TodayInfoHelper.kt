/*
 * Keeps a per-day counter record stored as JSON under the TODAY_INFO account key, exposing it as
 * LiveData or a one-shot suspend read. updateToadyInfo decodes the stored record, changes one
 * field chosen by a type code, re-encodes it and sends it through RichOXManager.storeUserKVData.
 * Updates run in new fire-and-forget coroutines, and a shared mutex keeps each read-modify-write
 * whole. Type 7 clears the record once per calendar day.
 */
package com.eltedor.video.utils

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.db.entity.AccountInfo
import com.blankj.utilcode.util.TimeUtils
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.util.AppLog2
import com.we.modoo.util.JsonUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TodayInfoHelper {
    val instance get() = this
    /**
     * JvmName keeps this getter's JVM signature from clashing with getCurrentTodayInfo().
     */
    @get:JvmName("currentTodayInfoLiveData") val currentTodayInfo get() = getCurrentTodayInfo()
    /**
     * Shared by every update so concurrent launches cannot read the same JSON and overwrite each
     * other's increments.
     */
    private val mutex = Mutex()
    /**
     * Zero counters, empty task list and timestamp 0, which type 7 treats as never reset.
     */
    private fun defaultInfo() = AccountInfo.ToadyInfo(0, 0, 0, 0, 0, "", 0L)
    fun getCurrentTodayInfo(): LiveData<AccountInfo.ToadyInfo?> {
        val liveData = App.getDatabase().accountInfoDao().observeValue(AccountInfo.Key.TODAY_INFO.value)
        // Runs on each emission from the DAO; a null or empty string maps to null.
        return liveData.map {
            if (TextUtils.isEmpty(it)) {
                null
            } else {
                Log.d("profit","TodayInfoHelper getCurrentTodayInfo = $it")
                JsonUtil.fromJson(it, AccountInfo.ToadyInfo::class.java)
            }
        }
    }
    suspend fun getCurrentTodayInfoSync(): AccountInfo.ToadyInfo? {
        val value = App.getDatabase().accountInfoDao().getValue(AccountInfo.Key.TODAY_INFO.value)
        return if (!TextUtils.isEmpty(value)) JsonUtil.fromJson(value,
            AccountInfo.ToadyInfo::class.java) else null
    }
    fun updateToadyInfo(type: Int,task_id:String="") {
        (MainScope() + SupervisorJob()).launch {
            mutex.withLock {
                val storedJson = App.getDatabase().accountInfoDao().getValue(AccountInfo.Key.TODAY_INFO.value)
                // A null decode result falls back to the default record.
                var todayInfo = JsonUtil.fromJson(storedJson, AccountInfo.ToadyInfo::class.java) ?: defaultInfo()
                Log.d("profit","TodayInfoHelper updateToadyInfo type = $type")
                // A type outside 1..7 changes nothing but still re-stores the record.
                when(type){
                    1->{
                        todayInfo.task_num++
                    }
                    2->{
                        todayInfo.look_total_video++
                    }
                    3->{
                        todayInfo.unlock_num++
                    }
                    4->{
                        todayInfo.look_drama_num++
                    }
                    5->{
                        todayInfo.bonus_num++
                        if (todayInfo.bonus_num > 10){
                            AppUserInfoHelper.updateAppUserInfo(3)
                        }
                    }
                    6->{
                        if (task_id.isNotEmpty()){
                            if (todayInfo.has_get_task.isNullOrEmpty()){
                                todayInfo.has_get_task = task_id
                            }else{
                                // Builds a comma-separated list without checking for repeats: "a"
                                // then "b" gives "a,b".
                                todayInfo.has_get_task = "${todayInfo.has_get_task},${task_id}"
                            }
                        }
                    }
                    7->{
                        //每日重置
                        Log.d("profit","TodayInfoHelper updateToadyInfo todayInfo.timestamp = ${todayInfo.timestamp}")
                        if (todayInfo.timestamp != 0L && TimeUtils.isToday(todayInfo.timestamp)){
                            Log.d("profit","TodayInfoHelper updateToadyInfo isToday")
                            // Leaves the launch without storing anything; withLock still releases
                            // the mutex.
                            return@launch
                        }
                        //幸运儿重置数量
                        SharedPrefsHelper.getInstance().put("toady_luck_num",0)
                        todayInfo = defaultInfo()
                        todayInfo.timestamp = System.currentTimeMillis()
                    }
                }
                val todayinfoJson = JsonUtil.toJson(todayInfo)
                Log.d("profit","TodayInfoHelper updateToadyInfo  todayinfoJson = $todayinfoJson")
                val refresh = RichOXManager.storeUserKVData(AccountInfo.Key.TODAY_INFO.value, todayinfoJson)
                // A failed store is only logged, with no retry.
                if (!refresh){
                    AppLog2.log("上传服务器今日信息失败")
                }
            }
        }
    }
}
