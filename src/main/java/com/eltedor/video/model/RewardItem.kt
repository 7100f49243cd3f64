package com.eltedor.video.model

/** 每日抽奖档位：第 count 次，对应奖励次数上限 reward_max_num。 */
data class RewardItem(val count: Int, val reward_max_num: Int)
