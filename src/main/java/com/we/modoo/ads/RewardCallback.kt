package com.we.modoo.ads

/** 看视频解锁弹窗的结果：关闭时 isFull 为 true，得到奖励时为 false 并带红包数。 */
interface RewardCallback {
    fun onResult(isFull: Boolean, hasReward: Double, hongbao: Double)
}
