/*
 * Reads remote config values by key through the app engine's fetchConfig, and falls back to
 * built-in JSON defaults or to null when a value is empty or the fetch throws. Some getters hand
 * the raw string back to callers. getHongbaoNum and getRewardItem parse JSON tables with Gson into
 * this object's cached lists, then walk those lists to pick the next reward amount or reward tier.
 * Group choices are kept in SharedPrefsHelper: a stored coin-group flag selects one of two
 * video-reward tables, and the product-list bucket is rolled once and then stored.
 * launchWhenLoaded holds back a suspend block until the cloud-config row count first emits.
 */
package com.eltedor.video.utils

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltedor.video.App
import com.eltedor.video.model.HongbaoItem
import com.eltedor.video.model.LookVideoRewardItem
import com.eltedor.video.model.NoticeBean
import com.eltedor.video.model.RewardItem
import com.we.modoo.analytics.EventTracker
import com.we.modoo.model.ProductListRemoteConfig
import com.we.modoo.util.JsonUtil
import com.we.modoo.prefs.SharedPrefsHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.json.JSONObject

object RemoteConfig {

    /**
     * Each of these lists holds the result of the latest parse and is replaced on every call to
     * getHongbaoNum or getRewardItem, so no value carries over between calls.
     */
    private var hongbaoItems: List<HongbaoItem>? = null
    private var rewardItems : List<RewardItem>? = null
    private var lookVideoRewardItems: List<LookVideoRewardItem>? = null

    suspend fun getABConfig(): String?{
        return try {
            val abConfig = App.getInstance().engine.fetchConfig("ab_config")
            // An empty value yields a default with two variants of equal ratio (5 and 5), but a
            // thrown fetch yields null, so callers see different results for missing and failing
            // config.
            return if (TextUtils.isEmpty(abConfig))
                "[{\"abdes\":\"coin_group\",\"variant\":[{\"variant_name\":\"group_a\",\"ratio\":5},{\"variant_name\":\"group_b\",\"ratio\":5}]}]"
            else abConfig
        }catch (e: Exception){
            null
        }
    }

    suspend fun getAntiCheatOpen(): Boolean {
        return try {
            val antiCheatConfig = App.getInstance().engine.fetchConfig("anti_cheat_open")
            // The inner catch turns an empty or non-JSON value into false, and a missing "enable"
            // field also gives false, so the flag is on only when the config explicitly says true.
            try {
                JSONObject(antiCheatConfig).optBoolean("enable", false)
            } catch (e: Exception) {
                false
            }
        }catch (e: Exception){
            false
        }
    }

    suspend fun getDramaList(): String? {
        return try {
            val dramaList = App.getInstance().engine.fetchConfig("drama_list")
            // An empty string is mapped to null, so callers cannot tell a missing value from a
            // failed fetch.
            if (!TextUtils.isEmpty(dramaList)) dramaList else null
        }catch (e: Exception){
            null
        }
    }

    suspend fun getSlotConfig(): String?{
        return try {
            val slotConfig = App.getInstance().engine.fetchConfig("slot_config")
            // Like getABConfig, this substitutes the embedded default only for an empty value and
            // returns null when the fetch throws.
            return if (TextUtils.isEmpty(slotConfig)) "{\"countLimit\":2,\"prizes\":[{\"cashNumberForShow\":0.1,\"cashNumberMax\":0.29,\"cashNumberMin\":0.1,\"type\":1},{\"cashNumberForShow\":0.0,\"cashNumberMax\":0.0,\"cashNumberMin\":0.0,\"type\":0},{\"cashNumberForShow\":0.3,\"cashNumberMax\":0.49,\"cashNumberMin\":0.3,\"type\":1},{\"cashNumberForShow\":0.5,\"cashNumberMax\":0.99,\"cashNumberMin\":0.5,\"type\":1},{\"cashNumberForShow\":1.0,\"cashNumberMax\":1.99,\"cashNumberMin\":1.0,\"type\":1},{\"cashNumberForShow\":2.0,\"cashNumberMax\":4.99,\"cashNumberMin\":2.0,\"type\":1},{\"cashNumberForShow\":5.0,\"cashNumberMax\":1.7976931348623157E308,\"cashNumberMin\":5.0,\"type\":1},{\"cashNumberForShow\":20.0,\"cashNumberMax\":0.0,\"cashNumberMin\":0.0,\"type\":1}],\"winCashPercentDown\":82,\"winCashPercentUp\":92}"
            else slotConfig
        }catch (e: Exception){
            null
        }
    }

    /**
     * Anonymous TypeToken subclasses keep the generic list type at runtime so Gson can build typed
     * lists.
     */
    private class LookVideoRewardListB : TypeToken<List<LookVideoRewardItem?>?>()
    private class LookVideoRewardListA : TypeToken<List<LookVideoRewardItem?>?>()
    private class HongbaoItemList : TypeToken<List<HongbaoItem?>?>()
    private class RewardItemListNew : TypeToken<List<RewardItem?>?>()
    private class RewardItemListOther : TypeToken<List<RewardItem?>?>()

    suspend fun getHongbaoNum(hongbao: Double, hasLookVideo: Int): Double {
        try {
            val hongbaoListConfig = App.getInstance().engine.fetchConfig("hongbao_value_list")
            val hongbaoListC =
                if (TextUtils.isEmpty(hongbaoListConfig)) "[{\"hongbao\":10000,\"reward_min\":100,\"reward_max\":200}]" else hongbaoListConfig

            // Only the exact value "a" selects the look_video_reward table; anything else,
            // including an unset preference, uses look_video_reward_2.
            val isABConfigA = SharedPrefsHelper.getInstance().getString("is_ab_coin_a", "")
            if (isABConfigA.isNotEmpty() && isABConfigA == "a") {
                val lookVideoRewardConfig = App.getInstance().engine.fetchConfig("look_video_reward")
                val lookVideoRewardListC = if (TextUtils.isEmpty(lookVideoRewardConfig))
                    "[{\"look_video\":6,\"reward_max\":9000},{\"look_video\":15,\"reward_max\":9700},{\"look_video\":30,\"reward_max\":9850},{\"look_video\":50,\"reward_max\":9900},{\"look_video\":100,\"reward_max\":9950},{\"look_video\":200,\"reward_max\":10000}]"
                else lookVideoRewardConfig
                lookVideoRewardItems = Gson().fromJson(
                    lookVideoRewardListC,
                    LookVideoRewardListB().type
                )
            } else {
                val lookVideoRewardConfig = App.getInstance().engine.fetchConfig("look_video_reward_2")
                val lookVideoRewardListC = if (TextUtils.isEmpty(lookVideoRewardConfig))
                    "[{\"look_video\":7,\"reward_max\":9000},{\"look_video\":18,\"reward_max\":9600},{\"look_video\":40,\"reward_max\":9850},{\"look_video\":70,\"reward_max\":9900},{\"look_video\":120,\"reward_max\":9950},{\"look_video\":250,\"reward_max\":10000}]"
                else lookVideoRewardConfig
                lookVideoRewardItems = Gson().fromJson(
                    lookVideoRewardListC,
                    LookVideoRewardListA().type
                )
            }
            hongbaoItems = Gson().fromJson(hongbaoListC, HongbaoItemList().type)

            // i is the 1-based position of the current threshold, used to detect the last entry;
            // hasLookVideoCount can be bumped by one so the next threshold is compared against the
            // following video.
            var i = 0
            var hasLookVideoCount = hasLookVideo
            Log.d(
                "RichOXManage",
                "getHongbaoNum hongbao = $hongbao hasLookVideo = $hasLookVideo"
            )
            // Each return inside these forEach lambdas leaves getHongbaoNum itself. If no branch
            // returns, the walk falls through to the 180.0 default.
            lookVideoRewardItems?.let {
                if (lookVideoRewardItems!!.isNotEmpty())
                    lookVideoRewardItems!!.forEach {
                        i++
                        if (hasLookVideoCount > it.look_video) {
                            // Past the last threshold: pick a reward from the hongbao table
                            if (i == lookVideoRewardItems!!.size) {
                                hongbaoItems?.apply {
                                    if (hongbaoItems!!.isNotEmpty())
                                        // Entries are checked in list order and the first one
                                        // whose hongbao is at most the current balance wins. If
                                        // none match, nothing is returned here and the method ends
                                        // with 180.0.
                                        hongbaoItems!!.forEach { item ->
                                            if (hongbao >= item.hongbao) {
                                                Log.d(
                                                    "RichOXManage",
                                                    "getHongbaoNum max"
                                                )
                                                return (item.reward_min..item.reward_max).random()
                                                    .toDouble()
                                            }
                                        }
                                }
                            }
                        } else if (hasLookVideoCount == it.look_video) {
                            Log.d(
                                "RichOXManage",
                                "getHongbaoNum =="
                            )
                            // Example: at threshold 7 with reward_max 9000 and a balance of 8500,
                            // this returns 500.0. If the balance already equals 9000, the count
                            // becomes 8 and the next threshold is used instead.
                            if (it.reward_max != hongbao.toInt()) {
                                val num = it.reward_max - hongbao
                                return num
                            }
                            hasLookVideoCount++
                        } else {
                            // Spread the remaining amount over the videos left to the next threshold
                            val interval =
                                it.look_video - hasLookVideoCount + 1
                            // The gap is scaled by 1000 before integer division to keep three
                            // decimals. Example with defaults: 5 videos watched, balance 8000,
                            // threshold 7 gives interval 3, num 1000000/3 = 333333 and startNum
                            // 299999, so about 300.0 to 333.3 is returned.
                            val num = ((it.reward_max - hongbao) * 1000).toInt() / interval
                            val startNum = (num * 0.9).toInt()

                            Log.d(
                                "RichOXManage",
                                "interval = $interval num = $num startNum = $startNum"
                            )
                            return ((startNum..num).random()) / 1000.0
                        }
                    }
            }
        } catch (e: Exception) {
        }
        /**
         * Reached when the table walk returns nothing or any fetch or parse throws, because the
         * empty catch swallows the error.
         */
        return 180.0
    }

    suspend fun getNoticeList(): List<NoticeBean>? {
        return null
    }

    suspend fun getTaskList(): String? {
        return try {
            val taskList = App.getInstance().engine.fetchConfig("task_welfare_list")
            if (!TextUtils.isEmpty(taskList)) taskList else null
        }catch (e: Exception){
            null
        }
    }

    suspend fun getNewPackPageNum(): String {
        return try {
            App.getInstance().engine.fetchConfig("new_pack_page_num") ?: "60.00"
        }catch (e: Throwable){
            "60.00"
        }
    }

    suspend fun getRewardItem(
        todayRewardNum: Int,
        todayHasReward: Int,
        isFirstDay: Boolean
    ): RewardItem? {
        try {
            Log.d(
                "RichOXManage",
                "todayRewardNum =$todayRewardNum todayHasReward =$todayHasReward isFirstDay= $isFirstDay"
            )
            val rewardConfig = App.getInstance().engine.fetchConfig("reward_num_config_new")
            val rewardConfigOther = App.getInstance().engine.fetchConfig("reward_num_config_new_other")

            if (isFirstDay) {
                val rewardList =
                    if (TextUtils.isEmpty(rewardConfig)) "[{\"count\":1,\"reward_max_num\":0},{\"count\":2,\"reward_max_num\":2},{\"count\":3,\"reward_max_num\":5},{\"count\":4,\"reward_max_num\":10},{\"count\":5,\"reward_max_num\":15},{\"count\":6,\"reward_max_num\":20},{\"count\":7,\"reward_max_num\":25},{\"count\":8,\"reward_max_num\":30},{\"count\":9,\"reward_max_num\":40},{\"count\":10,\"reward_max_num\":50},{\"count\":11,\"reward_max_num\":60},{\"count\":12,\"reward_max_num\":70}]" else rewardConfig
                // The first-day table starts one step lower than the other-day table, with
                // reward_max_num 0 for count 1.
                rewardItems = Gson().fromJson(rewardList, RewardItemListNew().type)
            } else {
                val rewardList =
                    if (TextUtils.isEmpty(rewardConfigOther)) "[{\"count\":1,\"reward_max_num\":2},{\"count\":2,\"reward_max_num\":5},{\"count\":3,\"reward_max_num\":10},{\"count\":4,\"reward_max_num\":15},{\"count\":5,\"reward_max_num\":20},{\"count\":6,\"reward_max_num\":25},{\"count\":7,\"reward_max_num\":30},{\"count\":8,\"reward_max_num\":40},{\"count\":9,\"reward_max_num\":50},{\"count\":10,\"reward_max_num\":60},{\"count\":11,\"reward_max_num\":70},{\"count\":12,\"reward_max_num\":80}]" else rewardConfigOther
                rewardItems = Gson().fromJson(rewardList, RewardItemListOther().type)
            }
            rewardItems?.apply {
                if (rewardItems!!.isNotEmpty()) {
                    // The tier count is stored only after a successful, non-empty parse; a failure
                    // returns null before this point.
                    SharedPrefsHelper.getInstance()
                        .putInt("total_slot_num_day", rewardItems!!.size)
                }
            }
        } catch (e: Exception) {
            return null
        }

        var lastItem: RewardItem? = null
        // The result is the first tier whose reward_max_num exceeds todayRewardNum. A tier that
        // equals it is returned only if todayHasReward differs from its count. Example with
        // other-day defaults and todayRewardNum 5: if todayHasReward is 1, the count-2 tier is
        // returned; if it is 2, the count-3 tier is returned. At 80 or more, the last tier is
        // returned, and an empty list gives null.
        rewardItems?.apply {
            if (rewardItems!!.isNotEmpty())
                rewardItems!!.forEach {
                    if (todayRewardNum >= it.reward_max_num) {
                        if (todayRewardNum == it.reward_max_num) {
                            if (todayHasReward != it.count) {
                                return it
                            }
                        }
                        lastItem = it
                    } else {
                        return it
                    }
                }
        }
        return lastItem
    }

    // Runs the block once, after the cloud-config row count has been loaded
    fun launchWhenLoaded(block: suspend () -> Unit) {
        // LiveData.observeForever must be called on the main thread, so this method has the same
        // requirement.
        val countLiveData = App.getDatabase().cloudConfigDao().getCount()
        countLiveData.observeForever(object : Observer<Int>{
            override fun onChanged(t: Int?) {
                // The observer removes itself on the first emission, even a null one, so the block
                // runs at most once per call. Each call starts its own MainScope with a
                // SupervisorJob.
                countLiveData.removeObserver(this)
                val mainScope = MainScope() + SupervisorJob()
                mainScope.launch {
                    block.invoke()
                }
            }
        })
    }

    suspend fun remoteProductList(): List<String> {
        try {
            val productListConfig = App.getInstance().engine.fetchConfig("prodect_list_config")
            val productListConfigPending =
                if (TextUtils.isEmpty(productListConfig)) "{\"percents\":[50,100],\"keys\":[\"b\",\"b\"],\"valuesMap\":{\"a\":[\"1002\",\"1003\",\"1004\",\"1005\"],\"b\":[\"1002\",\"1003\",\"1004\",\"1005\"]}}" else productListConfig
            val productListConfigObj = JsonUtil.fromJson(productListConfigPending, ProductListRemoteConfig::class.java)
            // Once a bucket key is stored it is reused on every later call, even if the percents
            // in the config change.
            var pendingProductId = SharedPrefsHelper.getInstance().getString("prodect_list_ab_info", "")
            if (TextUtils.isEmpty(pendingProductId)) {
                // percents are read as cumulative limits. Example with defaults [50,100]: a roll
                // of 73 skips 50 and matches 100, giving index 1 and key "b". If no limit covers
                // the roll, the index stays 0.
                val random = (1..100).random()
                var percentIndex = 0
                // First bucket whose cumulative percent covers the roll
                run loop@{
                    productListConfigObj.percents.forEachIndexed { index, i ->
                        if (random <= i) {
                            percentIndex = index
                            return@loop
                        }
                    }
                }
                pendingProductId = productListConfigObj.keys[percentIndex]
                SharedPrefsHelper.getInstance().putString("prodect_list_ab_info", pendingProductId)
            }
            // A key with no entry in valuesMap makes the !! below throw, which leads to the
            // catch's fixed list and a "b" segment event.
            val productIdList = productListConfigObj.valuesMap[pendingProductId]
            // The segment event is sent on every call, not only when the bucket is first rolled.
            EventTracker.getInstance().track("w_user_segment", mapOf("type" to pendingProductId, "description" to "user_vip_item"))
            return productIdList!!
        }catch (e: Exception){
            // Any failure in fetching, parsing or lookup reports segment "b" and returns the same
            // four IDs as the built-in default.
            EventTracker.getInstance().track("w_user_segment", mapOf("type" to "b", "description" to "user_vip_item"))
            val productIdList = mutableListOf<String>()
            productIdList.add("1002")
            productIdList.add("1003")
            productIdList.add("1004")
            productIdList.add("1005")
            return productIdList
        }
    }
}
