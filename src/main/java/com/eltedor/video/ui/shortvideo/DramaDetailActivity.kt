package com.eltedor.video.ui.shortvideo

import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.eltedor.video.App
import com.eltedor.video.utils.TodayInfoHelper
import com.we.modoo.ads.DramaChangeLogger
import com.we.modoo.ads.RewardListener
import com.we.modoo.constant.DramaSource
import com.we.modoo.entity.DramaInfo
import com.we.modoo.entity.DramaProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class DramaDetailActivity : AppCompatActivity() {
    open fun playProfitAnimate(hongbao: Double) {
        if (hongbao > 0) {
            playCoinProfitAnim()
        }
    }

    open fun requestUserInfo() {
    }

    companion object {
        fun isFavorite(act:DramaDetailActivity): Boolean {
            return false
        }

        fun getDrama(act:DramaDetailActivity): DPDrama? {
            return null
        }

        fun getCurrentEpisode(act:DramaDetailActivity): Int {
            return 0
        }
        fun getUnlockIndex(act:DramaDetailActivity): Int {
            return 0
        }

        fun getLogTag(act:DramaDetailActivity): String {
            return ""
        }
        fun getLookVideoCount(act:DramaDetailActivity): Long {
            return 0
        }

        fun getUnlockLimit(act:DramaDetailActivity): Int {
            return 0
        }

        fun getFromSource(act:DramaDetailActivity):String {
            return ""
        }
        fun setFromSource(act:DramaDetailActivity, value:String){

        }

        fun setLookVideoCount(act:DramaDetailActivity, value:Long){

        }

        fun setUnlockIndex(act:DramaDetailActivity, value:Int){

        }
    }

    open fun playCoinProfitAnim() {
    }

    class CoinAnimListener(private val coinProfitView: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            Log.d("profit", "COIN ANIM animation start")
            coinProfitView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            Log.d("profit", "COIN ANIM animation end")
            coinProfitView.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    class LoadDramaInfo(private val activity: DramaDetailActivity) {
        suspend fun run() {
            withContext(Dispatchers.IO) {
                if (isFavorite(activity)) {
                    val dramaInfo = getDrama(activity)?.let {
                        DramaInfo(
                            id = it.id,
                            title = it.title,
                            coverImage = it.coverImage,
                            status = it.status,
                            total = it.total,
                            index = getCurrentEpisode(activity),
                            type = it.type,
                            desc = it.desc,
                            scriptName = it.scriptName,
                            scriptAuthor = it.scriptAuthor,
                            unlockIndex = getUnlockIndex(activity)
                        )
                    }
                    dramaInfo?.let { App.database.dramaInfoDao.insert(it) }
                }
                getDrama(activity)?.run {
                    val currentProgress = getCurrentEpisode(activity).toFloat()
                    val dramaInfo = App.database.progressDao.findProgress(id, DramaSource.TT.sourceKey)
                    Log.d(
                        getLogTag(activity),
                        "current = ${getCurrentEpisode(activity)} progress = $currentProgress dramaInfo = $dramaInfo"
                    )
                    val progress = if (dramaInfo != null) {
                        if (currentProgress > dramaInfo.progress) {
                            activity.requestUserInfo()
                            currentProgress
                        } else {
                            dramaInfo.progress
                        }
                    } else {
                        currentProgress
                    }
                    val newDramaInfo = DramaProgress(
                        id = id,
                        title = title,
                        coverImage = coverImage,
                        status = status,
                        total = total,
                        index = getCurrentEpisode(activity),
                        type = type,
                        desc = desc,
                        scriptName = scriptName,
                        scriptAuthor = scriptAuthor,
                        unlockIndex = getUnlockIndex(activity),
                        progress = progress
                    )
                    if (getCurrentEpisode(activity) == newDramaInfo.total) {
                        newDramaInfo.hasGet
                    }
                    App.database.progressDao.saveProgress(newDramaInfo)
                }

            }
        }
    }

    // 关联播放详情和广告事件
    class RewardCallback(
        private val activity: DramaDetailActivity,
        private val callback: IDPDramaListener.Callback?,
        private val widget: IDPWidget,
    ) : RewardListener {
        override fun onReward(isFull: Boolean, hasReward: Double, hongbao: Double) {
            if (!isFull) {
                Log.d("RichOXManage", "hasReward = $hasReward hongbao = $hongbao")
                activity.lifecycleScope.launchWhenResumed {

                    if (hasReward > 0 && hongbao > 0) {
                        activity.playProfitAnimate(hongbao)
                    }
                }
                setLookVideoCount(activity, getLookVideoCount(activity) + 1)
                setUnlockIndex(activity, getUnlockIndex(activity) + getUnlockLimit(activity))
                callback?.onDramaRewardArrived()
            } else {
                setFromSource(activity, "")
                if (!widget.setCurrentPage(getUnlockIndex(activity) - 1)) {
                    activity.finish()
                }
                Log.d(
                    getLogTag(activity),
                    "showAdIfNeeded widget.currentDramaIndex = ${widget.currentDramaIndex}" +
                            "unlockIndex = ${getUnlockIndex(activity)}"
                )
            }
        }
    }


    class InsertDramaCoroutine(private val activity: DramaDetailActivity) {
        fun run() {
            val dramaInfo = getDrama(activity)?.let {
                DramaInfo(
                    id = it.id,
                    title = it.title,
                    coverImage = it.coverImage,
                    status = it.status,
                    total = it.total,
                    index = it.index,
                    type = it.type,
                    desc = it.desc,
                    scriptName = it.scriptName,
                    scriptAuthor = it.scriptAuthor
                )
            }
            if (dramaInfo != null) {
                App.database.dramaInfoDao.insert(dramaInfo)
                Log.d("RichOXManage", "insertDramaInfo dramaInfo = $dramaInfo")
            }
            DramaChangeLogger.log("")
        }
    }

    class DeleteDramaCoroutine(private val activity: DramaDetailActivity) {
        suspend fun run() {
            val drama = getDrama(activity) ?: return
            val id = drama.id
            App.database.dramaInfoDao.deleteByDramaId(id)
            Log.d("RichOXManage", "deleteDramaInfo id = $id")
            DramaChangeLogger.log("")
        }
    }

    class LookDramaCountCoroutine {
        fun run() {
            Log.d("RichOXManage", "LOOK_DRAMA_NUM Add")
            TodayInfoHelper.instance.updateToadyInfo(4)
        }
    }


}
