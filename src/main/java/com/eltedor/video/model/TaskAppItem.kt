package com.eltedor.video.model

/** 福利任务：type 1 为解锁剧集、2 为看剧，做满 num 次可领 reward 类型的奖励，最多 coin。 */
data class TaskAppItem(val id: String, val type: Int, val num: Int, val coin: String, val reward: String)
