/*
 * Asks the server once per install whether the user came from a campaign, running the request as a
 * unique WorkManager job and exposing its result. requestOrganicCheck enqueues OrganicWorker only
 * while no media source is stored. The worker posts the package name and OpenUDID, stores the
 * returned media source and campaign, and may put a drama id into its output. getDeepLinkDrama
 * observes that job's succeeded output, and the deeplink_shown preference records whether the deep
 * link has been consumed.
 */
package com.eltedor.video.api

import android.content.Context
import android.util.Log
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import com.eltedor.video.App
import com.satori.sdk.io.event.openudid.OpenUDIDClient
import com.we.modoo.cloudapi.ServerConfig
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.analytics.EventTracker
import kotlinx.coroutines.delay

object OrganicCheck {

    /**
     * Emits null until a succeeded OrganicCheck run exists, then the first run's drama_id. That
     * value is itself null when the campaign had no dash or its prefix was N or E.
     */
    fun getDeepLinkDrama(context: Context): LiveData<String?> {
        val workQuery = WorkQuery.Builder
            .fromUniqueWorkNames(listOf("OrganicCheck"))
            .addStates(listOf(WorkInfo.State.SUCCEEDED))
            .build()
        val workInfos = WorkManager.getInstance(context).getWorkInfosLiveData(workQuery)
        val output = Transformations.map(workInfos) {
            if (it.isNotEmpty()) {
                val w = it[0]
                Log.d("OrganicCheck", "getDeepLinkDrama ${w.outputData}")
                w.outputData.getString("drama_id")
            } else {
                null
            }
        }
        return output
    }

    fun isDeepLinkShown(): Boolean {
        return SharedPrefsHelper.getInstance().getBoolean("deeplink_shown", false)
    }

    fun markDeepLinkShown() {
        SharedPrefsHelper.getInstance().putBoolean("deeplink_shown", true)
    }


    fun onFirstInstall() {
        Log.d("OrganicCheck", "firstinstall")
        requestOrganicCheck()
    }

    fun requestOrganicCheck() {
        val mediaSource = SharedPrefsHelper.getInstance().getString("_media_source")
        Log.d("OrganicCheck", "startRequest:$mediaSource")
        // A stored media source means an earlier run succeeded, so no new request is made. REPLACE
        // cancels a run that is still pending or running and starts a fresh one.
        if (mediaSource.isNullOrEmpty()) {
            // 首装或未完成自然量检查
            val workManager = WorkManager.getInstance(App.get())
            workManager.beginUniqueWork(
                "OrganicCheck",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(OrganicWorker::class.java).build()
            ).enqueue()
        }
    }

    class OrganicWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {
        override suspend fun doWork(): Result {
            EventTracker.getInstance().trackEvent("organic_req")
            Log.d(
                "OrganicCheck",
                "packageName:${App.get().packageName} OpenUDID:${
                    OpenUDIDClient.getOpenUDID(
                        App.get()
                    )
                }"
            )
            // Allows up to five requests; the counter is decremented before each call, so the log
            // shows 4 down to 0.
            var attemptsLeft = 5
            while (attemptsLeft > 0) {
                attemptsLeft--
                val body = arrayMapOf(
                    "app_id" to App.get().packageName,
                    "openudid" to OpenUDIDClient.getOpenUDID(App.get())
                )
                Log.d("OrganicCheck", "doWork $attemptsLeft")
                // Any exception from the post becomes null and is handled like an empty response.
                val result = kotlin.runCatching {
                    App.getInstance().engine.postOrganic(ServerConfig.getBaseUrl(), body)
                }.getOrNull()
                if (result != null) {
                    Log.d(
                        "OrganicCheck",
                        "response m = ${result.m} c = ${result.c}"
                    )
                }
                // A missing or empty m counts as a failed attempt, and the three-second wait also
                // happens after the last attempt.
                if (result?.m.isNullOrEmpty()) {
                    // 失败
                    delay(3000)
                    continue
                }
                val campaign = result?.c

                // 成功
                SharedPrefsHelper.getInstance().putString("_media_source", result?.m)
                SharedPrefsHelper.getInstance().putString("_campaign", campaign)
                val dataBuilder = Data.Builder()
                // The part before the first dash decides the user type. Campaign N-abc stores N,
                // while 123-abc puts drama_id 123 into the output and stores type 2. A campaign
                // without a dash still succeeds, with empty output data.
                if (campaign?.contains("-") == true) {
                    val output = campaign.split("-")[0]
                    Log.d("OrganicCheck", "output: " + output)
                    EventTracker.getInstance()
                        .trackEventWithParams("organic_req_ok", hashMapOf("from" to output))
                    if (arrayOf("N", "E").contains(output)) {
                        SharedPrefsHelper.getInstance()
                            .putString("_campaign_user_type", output)
                    } else {
                        dataBuilder.putString("drama_id", output)
                        SharedPrefsHelper.getInstance().putString("_campaign_user_type", "2")
                        EventTracker.getInstance().trackEvent("organic_req_game_id_ok")
                    }
                }
                return Result.success(dataBuilder.build())
            }
            EventTracker.getInstance().trackEvent("organic_req_fail")
            // After five failed attempts nothing is stored, so a later requestOrganicCheck call
            // will enqueue the job again.
            return Result.failure()
        }
    }
}
