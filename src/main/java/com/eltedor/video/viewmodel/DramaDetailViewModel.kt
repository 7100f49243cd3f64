package com.eltedor.video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.eltedor.video.api.RichOXManager
import com.we.modoo.asset.AssetIds

/**
 * Cash balance of the player screen, as DramaMainViewModel keeps it for the home feed.
 */
class DramaDetailViewModel(application: Application) : AndroidViewModel(application) {
    val assetStockLiveData = RichOXManager.getNormalAssets(AssetIds.redPack())

    /** The balance in yuan. */
    fun formatAmount(amount: Double): Double = RichOXManager.convertAmountByRate(AssetIds.redPack(), amount)
}
