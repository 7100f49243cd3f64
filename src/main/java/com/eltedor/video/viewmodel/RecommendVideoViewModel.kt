package com.eltedor.video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.eltedor.video.api.RichOXManager
import com.we.modoo.asset.AssetIds

/**
 * Cash balance shown over the recommend video feed.
 */
class RecommendVideoViewModel(application: Application) : AndroidViewModel(application) {
    val assetStock = RichOXManager.getNormalAssets(AssetIds.redPack())

    /** The balance in yuan. */
    fun formatAmount(amount: Double): Double = RichOXManager.convertAmountByRate(AssetIds.redPack(), amount)
}
