/*
 * Runs app start-up as a background job in fixed stages. It retries RichOX setup until that
 * succeeds, then retries a visitor login until that succeeds. Only then does it load assets, query
 * privacy data, initialise ModooHelper and refresh level, today and user info. Later stages wait
 * for the earlier loops to finish, and the job reports success once every stage returns.
 */
package com.eltedor.video.api

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.eltedor.video.utils.AppUserInfoHelper
import com.eltedor.video.utils.TodayInfoHelper
import com.we.modoo.ModooHelper
import com.we.modoo.ads.LoginHelper
import com.we.modoo.ads.UserLevelHelper
import kotlinx.coroutines.delay

class InitWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        var success = false
        var step = "init RichOX"
        // There is no attempt limit: if initRichOx never returns true the worker stays here,
        // waiting two seconds between tries and once more after the successful one.
        while (!success) {
            Log.d("InitWorker", "$step start")
            success = RichOXManager.initRichOx(context)
            delay(2000)
        }
        Log.d("InitWorker", "$step end")
        success = false
        step = "loginVisitor"
        // The same unbounded retry, driven by the login result's isSuccess flag.
        while (!success) {
            Log.d("InitWorker", "$step start")
            success = LoginHelper.loginVisitor().isSuccess
            delay(2000)
        }
        Log.d("InitWorker", "$step end")

        step = "initData"
        Log.d("InitWorker", "$step start")
        Log.d("InitWorker", "initAssets start")
        RichOXManager.initAssets()
        Log.d("InitWorker", "syncKVData2DB start")

        RichOXManager.queryPrivacyData()
        ModooHelper.init(context)
        delay(2000)
        Log.d("InitWorker", "$step end")

        step = "updateData"
        Log.d("InitWorker", "$step start")
        UserLevelHelper.updateLevelInfoWhenEnterApp()
        TodayInfoHelper.updateToadyInfo(7)
        AppUserInfoHelper.updateAppUserInfo(6)
        delay(2000)
        Log.d("InitWorker", "$step end")
        Log.d("InitWorker", "success!")
        return Result.success()
    }


}
