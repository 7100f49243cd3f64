/*
 * A Room entity for one playback record per dramaId and source_from; createFrom builds it from a
 * DramaEntity.
 */
package com.we.modoo.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.we.modoo.model.DramaEntity

/**
 * 播放记录（drama_progress）：看到的集数 current、已解锁集数 unlock 与最远进度 progress。
 */
@Entity(tableName = "drama_progress", primaryKeys = ["dramaId", "source_from"])
data class DramaProgress(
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
    val progress: Float = 0f,
    val hasGet: Int = 0,
    @ColumnInfo(name = "update_time") val updateTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "source_from") val sourceFrom: String = "tt",
    val ks_innerDataStr: String = ""
) {
    companion object {
        /**
         * Copies the DramaEntity's fields, but unlock comes from the caller instead. updateTime is
         * not passed, so each record made here is stamped with the current time, and a later
         * insert of it replaces the stored row and moves it to the top of queryRecently.
         */
        fun createFrom(drama: DramaEntity, unlock: Int) = DramaProgress(
            drama.dramaId, drama.title, drama.coverImage, drama.status, drama.total, drama.current,
            drama.type, drama.desc, drama.scriptName, drama.scriptAuthor, unlock,
            drama.progress, drama.hasGet, sourceFrom = drama.sourceFrom, ks_innerDataStr = drama.ks_innerDataStr
        )
    }
}
