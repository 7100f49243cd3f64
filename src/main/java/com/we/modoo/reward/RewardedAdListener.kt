/*
 * A callback pair for one rewarded video, carrying the ad line item.
 */
package com.we.modoo.reward

import com.snebula.ads.core.api.model.ILineItem

/** 激励视频的展示与关闭回调；rewarded 为 true 表示奖励已发放。 */
interface RewardedAdListener {
    fun onAdClosed(item: ILineItem, rewarded: Boolean)

    fun onAdShown(item: ILineItem)
}
