package com.eltedor.video.model

/** 看视频奖励门槛：看满 look_video 次时累计奖励达到 reward_max。 */
data class LookVideoRewardItem(val look_video: Int, val reward_max: Int)
