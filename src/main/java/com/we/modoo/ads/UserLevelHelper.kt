/*
 * Advances a day-based user level at most once per calendar day. It reads the level JSON from the
 * local account table, adds one progress step and levels up when progress reaches level_length. It
 * then uploads the JSON with RichOXManager.storeUserKVData.
 */
package com.we.modoo.ads

import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.db.entity.AccountInfo
import com.blankj.utilcode.util.TimeUtils
import com.we.modoo.util.AppLog2
import com.we.modoo.util.JsonUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.math.pow

object UserLevelHelper {
    private fun createDefaultLevel() =
        AccountInfo.Level(0, 0, 1, 0, 0, false)

    fun updateLevelInfoWhenEnterApp() {
        // Each call launches its work in a new scope on the main dispatcher.
        val scope = MainScope() + SupervisorJob()
        scope.launch {
            val info = App.getDatabase().accountInfoDao().getValue(AccountInfo.Key.USER_LEVEL.value)
            // A null parse result falls back to the default level.
            val level = JsonUtil.fromJson(info,AccountInfo.Level::class.java) ?: createDefaultLevel()
            val curTimestamp = System.currentTimeMillis()
            // Compares calendar days, so a second launch today returns early, while a launch just
            // after midnight counts.
            val today = TimeUtils.isToday(level.timestamp)
            if (today){
                AppLog2.debug("今日已统计过,不再统计")
                return@launch
            }
            level.cur_progress += 1
            level.timestamp = curTimestamp
            // Example: at level 4 with length 1, progress goes from 0 to 1, so the level becomes
            // 5, progress resets to 0 and the length becomes 5.
            if (level.cur_progress >= level.level_length) {
                level.level += 1
                level.cur_progress = 0
                level.level_length = when (level.level) {
                    in 1..4 -> 1
                    in 5..7 -> 5
                    in 8..10 -> 10
                    in 11..20 -> 30
                    else -> { // 超过20用等比数列
                        // Above level 20 the length is 10 plus 2^(level-20): level 21 needs 12
                        // steps and level 25 needs 42.
                        10 + 2.0.pow(level.level - 20).toInt()
                    }
                }
            }
            val curDataStr = JsonUtil.toJson(level)
            // The updated level is only sent to the server, and a failed upload is logged but not
            // retried.
            val result = RichOXManager.storeUserKVData(AccountInfo.Key.USER_LEVEL.value,curDataStr)
            if (!result){
                AppLog2.error("上传服务器等级信息失败")
            }
        }
    }
}
