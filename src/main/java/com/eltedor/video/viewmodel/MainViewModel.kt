/*
 * Loads remote configuration for the main screen on coroutines in the view model's scope.
 * loadABConfigData stores the anti-cheat switch and, for a coin_group experiment, draws a
 * persisted A/B variant and reports it to analytics. loadTaskData takes the task list from remote
 * config or, failing that, from a bundled raw resource read by readRawResource, and publishes the
 * parsed items through taskItems.
 */
package com.eltedor.video.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.eltedor.video.App
import com.eltedor.video.model.ABConfigItem
import com.eltedor.video.model.TaskAppItem
import com.eltedor.video.utils.RemoteConfig
import com.we.modoo.ads.LogSink
import com.we.modoo.analytics.EventTracker
import com.we.modoo.util.JsonUtil
import com.we.modoo.prefs.SharedPrefsHelper
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Random

class MainViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Holds no value until loadTaskData has posted a parsed list.
     */
    val taskItems = MutableLiveData<List<TaskAppItem>>()

    /**
     * Returns the whole resource as UTF-8 text with a newline after every line, so lines "x" and
     * "y" yield "x\ny\n"; an exception while reading is logged and null is returned.
     */
    fun readRawResource(context: Context, resId: Int): String? {
        val inputStream = context.resources.openRawResource(resId)
        try {
            val rd = BufferedReader(
                InputStreamReader(
                    inputStream, "utf-8"
                )
            )
            val sb = StringBuilder()
            var line: String?
            while ((rd.readLine().also { line = it }) != null) {
                sb.append(line + "\n")
            }
            return sb.toString()
        } catch (e: Exception) {
            LogSink.error("获取本地商城配置失败 e=" + Log.getStackTraceString(e))
        } finally {
            LogSink.debug("openRawResource.closed")
            inputStream.close()
        }
        return null
    }

    fun loadABConfigData() {
        Log.d("RichOXManage", "MainViewModel loadABConfigData")
        viewModelScope.launch {

            // 判断开关
            val isOpenAntiCheat = RemoteConfig.getAntiCheatOpen()
            // Stored before any A/B parsing, so the switch is saved even when no A/B config comes
            // back.
            SharedPrefsHelper.getInstance().putBoolean("anti_cheat_open", isOpenAntiCheat)

            val abConfigStr = RemoteConfig.getABConfig()
            if (abConfigStr != null) {
                val abConfigList = (JsonUtil.fromJson(abConfigStr, object : TypeToken<List<ABConfigItem?>?>() {}.type) as List<ABConfigItem>?)!!
                if (abConfigList.isNotEmpty()) {
                    for (item in abConfigList) {

                        when (item.abdes) {
                            "coin_group" -> {
                                val isAbCoinA =
                                    SharedPrefsHelper.getInstance().getString("is_ab_coin_a", "")
                                // A saved assignment makes the group sticky: once a or b is
                                // stored, later calls skip the draw and send no segment event.
                                if (isAbCoinA.isNotEmpty()) {
                                    Log.d(
                                        "RichOXManage",
                                        "MainViewModel loadABConfigData IS_AB_COIN_A get success"
                                    )
                                    continue
                                }

                                // The split applies only when exactly two variants are configured;
                                // any other count leaves the user unassigned.
                                if (item.variant != null && item.variant.size == 2) {
                                    // Draws uniformly from 1 to 10, so the first variant's ratio
                                    // acts as a count out of ten: a ratio of 3 sends draws 1 to 3
                                    // to a, about three users in ten, and the rest to b.
                                    val num = Random().nextInt(10) + 1

                                    val curNum = item.variant[0].ratio
                                    Log.d(
                                        "RichOXManage",
                                        "MainViewModel loadABConfigData num = $num curNum = $curNum"
                                    )

                                    var map = HashMap<String, String>()
                                    map.put("description", item.abdes)
                                    if (num <= curNum) {
                                        map.put("type", item.variant[0].variant_name)
                                        Log.d("RichOXManage", "MainViewModel loadABConfigData IS_AB_COIN_A  = a")
                                        SharedPrefsHelper.getInstance().putString("is_ab_coin_a", "a")
                                    } else {
                                        map.put("type", item.variant[1].variant_name)
                                        Log.d("RichOXManage", "MainViewModel loadABConfigData IS_AB_COIN_A  = b")
                                        SharedPrefsHelper.getInstance().putString("is_ab_coin_a", "b")
                                    }

                                    // The event carries the experiment description and the chosen
                                    // variant's name, not the stored letter a or b.
                                    EventTracker.getInstance().track("w_user_segment", map)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    fun loadTaskData() {

        viewModelScope.launch {
            var jsonString = RemoteConfig.getTaskList()

            // isEmpty covers both a null and an empty remote value; in either case the bundled
            // task list is read instead.
            if (TextUtils.isEmpty(jsonString)) {
                jsonString = readRawResource(
                    App.requireInstance(),
                    com.lf.mediation.jtt.R.raw.task_welfare
                )
            }

            jsonString?.let {
                val list: List<TaskAppItem> =
                    (JsonUtil.fromJson(it, object : TypeToken<List<TaskAppItem?>?>() {}.type) as List<TaskAppItem>?)!!
                // If neither source yields text, nothing is posted and observers keep their
                // previous list.
                taskItems.postValue(list)
            }

        }

    }

}
