/*
 * A Gson-mapped prize of one draw slot, with each field defaulting to 0.
 */
package com.we.modoo.prize

import com.google.gson.annotations.SerializedName

/** 抽奖格子的奖品（slot_config.prizes）：type 1 为微信打款，其余为红包；命中区间 minValue..maxValue。 */
class PrizeItem(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("cashNumberMin") val minValue: Double = 0.0,
    @SerializedName("cashNumberMax") val maxValue: Double = 0.0,
    @SerializedName("cashNumberForShow") val cashNumberForShow: Double = 0.0
) {
    /**
     * Returns the display amount, not a value drawn from minValue..maxValue.
     */
    fun amount(): Double = cashNumberForShow
}
