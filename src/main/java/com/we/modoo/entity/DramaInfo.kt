package com.we.modoo.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 追剧记录（binge_drama_info）。同一部剧按来源区分；current 为看到的集数，unlock 为已解锁集数。
 */
@Entity(tableName = "binge_drama_info", primaryKeys = ["dramaId", "source_from"])
data class DramaInfo(
    val dramaId: Long,
    val title: String?,
    val coverImage: String?,
    val status: Int,
    val total: Int,
    val current: Int,
    val type: String?,
    val desc: String?,
    val scriptName: String?,
    val scriptAuthor: String?,
    val unlock: Int,
    @ColumnInfo(name = "update_time") val updateTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "source_from") val sourceFrom: String = "tt",
    val ks_innerDataStr: String = ""
)
