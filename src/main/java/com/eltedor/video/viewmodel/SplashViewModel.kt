/*
 * Runs the splash screen: it enqueues a one-time init worker, drives a time-based fake progress
 * value and, for returning users, loads a splash ad capped at three seconds. A final coroutine
 * waits for the ad (or a fixed 3 s on first open) and then for DpHolder initialization. It then
 * stops the progress job and posts 100 to progress and true to loaded. A successfully loaded
 * wrapper is kept in splashAd for the screen to use.
 */
package com.eltedor.video.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.eltedor.video.api.InitWorker
import com.we.modoo.ads.DpHolder
import com.we.modoo.adcallback.AdConfig
import com.we.modoo.adcallback.AdManager
import com.we.modoo.adcallback.SplashAdWrapper
import com.we.modoo.adcallback.SplashListenerChain
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.analytics.EventTracker
import com.pribefen.android.model.YFAdError
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

class SplashViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Set to true only at the end of the splash flow, after progress has been posted as 100.
     */
    val loaded = MutableLiveData<Boolean>()
    /**
     * Percent from 0 to 100; it starts at 0 so the non-null read in the progress loop is valid.
     */
    val progress = MutableLiveData(0)
    var splashAd: SplashAdWrapper? = null // 保存本地唯一的广告实例

    /**
     * 根据当前Context获取Activity
     */
    private fun findActivity(context: Context): Activity? {
        // Follows baseContext links through ContextWrapper layers until an Activity is found; it
        // returns null when the chain ends without one, as with an application context.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }
    suspend fun loadSplashAd(adContainer: ViewGroup,is_VideoPlay :Boolean): Boolean {
        // Without an Activity no ad is requested and the result is false.
        val activity = findActivity(adContainer.context) ?: return false
        Log.d("RichOXManage", " loadSplashAd")
        // Suspends until a listener callback resumes it: true when the ad loads, false on error.
        return suspendCancellableCoroutine { cont ->
            val unitId = if (is_VideoPlay) AdConfig.accessor.videoUnitId else AdConfig.accessor.nativeUnitId
            AdManager.loadAd(
                unitId,
                adContainer,
                activity,
                object : SplashListenerChain() {
                    override fun onLoaded(wrapper: SplashAdWrapper) {
                        super.onLoaded(wrapper)
                        try {
                            Log.d("RichOXManage", " onAdLoaded")
                            splashAd = wrapper // 加载成功立即持有实例
                            // Any exception from resuming, such as one thrown when the
                            // continuation was already resumed, is swallowed here.
                            cont.resume(true)
                        } catch (_: Exception) {
                        }
                    }

                    override fun onError(err: YFAdError, wrapper: SplashAdWrapper) {
                        try {
                            Log.d("RichOXManage", " onAdFailedToLoad $err")
                            cont.resume(false)
                        } catch (_: Exception) {
                        }
                    }
                })
        }
    }

    private fun enqueueInitWorker() {
        val workManager = WorkManager.getInstance(getApplication())
        EventTracker.getInstance().track("startSplashFlow_start_1")
        val workRequest = OneTimeWorkRequestBuilder<InitWorker>()
        // Retries back off linearly from a 10000-second base delay.
        workRequest.setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.SECONDS)
        // REPLACE cancels any queued or running "init-worker" and puts this request in its place,
        // so only the latest one stays.
        workManager.enqueueUniqueWork(
            "init-worker",
            ExistingWorkPolicy.REPLACE,
            workRequest.build()
        )
    }
    fun startSplashFlow(adContainer: ViewGroup,is_VideoPlay :Boolean) {
        enqueueInitWorker()
        // ① 开个协程算假进度
        val progressJob = viewModelScope.launch {
            // With max 3000 and minStep 200 the loop runs for 3200 ms; at t = 1600 the value is
            // 100*1600/3200 = 50, and integer division keeps it at 99 or below, so 100 comes only
            // from the final post.
            val max = 3000L
            val start = SystemClock.elapsedRealtime()
            val minStep = 200L
            val totalStep = max + minStep
            var t = 0L
            while (t < totalStep) {
                val pmill = (100 * t / totalStep).toInt()
                // The value is only raised, so the bar never moves backwards.
                if (pmill >= progress.value!!) {
                    progress.value = pmill
                }
                delay(100)
                // Elapsed time is read from the clock instead of being summed from the delays, so
                // late ticks do not slow the bar.
                t = SystemClock.elapsedRealtime() - start
            }
        }

        // A missing key counts as first open, and on first open no ad is loaded.
        val firstOpen = SharedPrefsHelper.getInstance().getBoolean("first_open",true)
        var loadAdJob: Job? = null
        if(!firstOpen) {
            loadAdJob = viewModelScope.launch {
                // After 3000 ms the timeout cancels the load and this job ends, so the join below
                // returns within about 3 s; the Boolean result is not used.
                withTimeout(3000L) {
                    loadSplashAd(adContainer, is_VideoPlay)
                }
            }
        }
        viewModelScope.launch {
            if(firstOpen) {
                Log.d("RichOXManage", "no loadAd FIRST_OPEN")
                delay(3000L)
            }else{
                Log.d("RichOXManage", " loadAd Job joins")
                loadAdJob?.join() // 等广告加载完毕
                Log.d("RichOXManage", " loadAd Job end")
            }
            // Polls every 100 ms; the i > 100 check exits at i = 101 before another delay, so it
            // waits at most about 100 × 100 ms = 10 s and then continues whether or not
            // initialization has finished.
            for(i in 1..101) {
                if (DpHolder.getInstance()!!.isInitialized()) {
                    break
                }
                Log.d("RichOXManage",""+ i)
                if (i > 100) {
                    break
                }
                delay(100)
            }
            // ② 两件事都完成了，停假进度协程
            progressJob.cancelAndJoin()
            Log.d("RichOXManage", "progress cancel")
            progress.postValue(100)          // 跳 100
            EventTracker.getInstance().track("startSplashFlow_start_4")
            loaded.postValue(true)
            Log.d("RichOXManage", "startSplashFlow success")
        }
    }
}
