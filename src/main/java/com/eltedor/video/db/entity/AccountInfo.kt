package com.eltedor.video.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 账号数据的键值行（account_info）。值多为下面几种记录的 JSON，键见 [Key]。
 */
@Entity(tableName = "account_info")
data class AccountInfo(
    @PrimaryKey val key: String?,
    val value: String?
) {
    /** The keys stored in account_info and synced with the server. */
    enum class Key(val value: String) {
        TODAY_INFO("today_info"),
        USER_LEVEL("user_level"),
        APP_USER_INFO("app_user_info")
    }

    /** Today's counters; reset once a day. has_get_task joins the claimed task ids with commas. */
    data class ToadyInfo(
        var task_num: Int,
        var look_total_video: Int,
        var unlock_num: Int,
        var look_drama_num: Int,
        var bonus_num: Int,
        var has_get_task: String,
        var timestamp: Long
    )

    /** Lifetime counters of the user; has_get_check joins the claimed check ids with commas. */
    data class AppUserInfo(
        var look_video: Long,
        var bonus_num: Int,
        var continuous_day: Int,
        var has_new_redpack: Boolean,
        var has_get_check: String?,
        var login_day: Int,
        var timestamp: Long
    )

    /** User level: progress counts days, one step per calendar day. */
    data class Level(
        var level: Int,
        var cur_progress: Int,
        var level_length: Int,
        var total_progress: Int,
        var timestamp: Long,
        var is_max: Boolean
    )
}
