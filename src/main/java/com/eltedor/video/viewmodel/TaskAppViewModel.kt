/*
 * Gives the welfare page live data for two RichOX assets, the red packet balance and exp. It also
 * converts a raw red packet amount by that asset's rate.
 */
package com.eltedor.video.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eltedor.video.api.RichOXManager
import com.richox.strategy.normal.bean.NormalAssetStock
import com.we.modoo.asset.AssetIds

/**
 * 福利页的余额（红包资产）与等级经验（exp 资产）。
 */
class TaskAppViewModel : ViewModel() {
    fun getCashStock(): LiveData<NormalAssetStock?> = RichOXManager.getNormalAssets(AssetIds.redPack())

    fun getExpStock(): LiveData<NormalAssetStock?> = RichOXManager.getNormalAssets(AssetIds.exp())

    fun convertAmount(amount: Double): Double = RichOXManager.convertAmountByRate(AssetIds.redPack(), amount)
}
