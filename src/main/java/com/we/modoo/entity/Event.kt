package com.we.modoo.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 本地事件记录：事件键与发生时间（毫秒）。
 */
@Entity(tableName = "event")
data class Event(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val key: String?,
    val date: Long
)
