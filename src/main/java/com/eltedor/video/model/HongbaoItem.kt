package com.eltedor.video.model

/** 红包档位：累计金额达到 hongbao 后，单次奖励在 reward_min..reward_max 之间。 */
data class HongbaoItem(val hongbao: Int, val reward_min: Int, val reward_max: Int)
