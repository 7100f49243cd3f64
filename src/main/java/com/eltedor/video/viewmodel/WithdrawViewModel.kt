package com.eltedor.video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.ui.withdraw.WithdrawDialogItemAdapter
import com.eltedor.video.ui.withdraw.WithdrawGoldItemAdapter
import com.richox.strategy.normal.bean.NormalAssetStock
import com.we.modoo.asset.AssetIds
import com.we.modoo.entity.DeltaAmountRecord

/**
 * Balance, level and the withdraw tiers of the RichOX strategy for the withdraw page, the withdraw
 * dialog and MyFragment. A tier is a withdraw task with a fixed reward; its left count is its
 * frequency less the records of the task (today's only for a daily task).
 */
class WithdrawViewModel(application: Application) : AndroidViewModel(application) {

    val assetLiveData: LiveData<NormalAssetStock?> = RichOXManager.getNormalAssets(AssetIds.redPack())
    val earnAssetLiveData get() = assetLiveData
    val assetStock get() = assetLiveData

    val levelLiveData: LiveData<NormalAssetStock?> = RichOXManager.getNormalAssets(AssetIds.exp())
    val rewardLevelLiveData get() = levelLiveData

    val withdrawGoldTasks: LiveData<List<WithdrawGoldItemAdapter.WithdrawItem>?> =
        MediatorLiveData<List<WithdrawGoldItemAdapter.WithdrawItem>?>().apply {
            addSource(RichOXManager.getStrategyConfigLiveData()) { value = tiers() }
            addSource(RichOXManager.getAssetsInfoLiveData()) { value = tiers() }
        }

    val withdrawItemsLiveData: LiveData<List<WithdrawDialogItemAdapter.WithdrawItem>> =
        withdrawGoldTasks.map { list -> list.orEmpty().map { WithdrawDialogItemAdapter.WithdrawItem(it.task, it.leftCount) } }

    private fun tiers(): List<WithdrawGoldItemAdapter.WithdrawItem>? {
        val records = RichOXManager.getAssetsInfoLiveData().value?.withdrawRecords.orEmpty()
        return RichOXManager.getStrategyConfigLiveData().value?.withdrawTaskList?.filter { it.rewardAmount > 0 }?.map { task ->
            val used = records.count {
                it.taskId == task.id && (task.frequencyType != 1 || it.requestDay == DeltaAmountRecord.todayString)
            }
            WithdrawGoldItemAdapter.WithdrawItem(task, task.frequency - used)
        }
    }

    fun convertAmount(amount: Double?): Double = RichOXManager.convertAmountByRate(AssetIds.redPack(), amount)

    fun convertToRmb(amount: Double): Double = convertAmount(amount)
}
