/*
 * Wraps a callback-based RichOX SDK into suspend functions and caches its results in LiveData for
 * the UI. Each public suspend call hands the SDK a small callback class that holds the caller's
 * Continuation. That callback resumes it exactly once per SDK callback and often also posts to the
 * cached LiveData or writes to the local database. Calls are expected in this order: initRichOx
 * first, since the mission calls check RichOX.hasInitiated, and then initAssets, which loads the
 * strategy config before the asset balances. A successful mission saves a delta record and reloads
 * the strategy, and that reload in turn re-queries the assets.
 */
package com.eltedor.video.api

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.eltedor.video.App
import com.eltedor.video.db.entity.AccountInfo
import com.richox.base.CommonBuilder
import com.richox.base.CommonCallback
import com.richox.base.InitCallback
import com.richox.base.ROXUser
import com.richox.base.RichOX
import com.richox.base.bean.user.ROXUserInfo
import com.richox.strategy.normal.bean.NormalAssetStock
import com.richox.strategy.normal.bean.NormalAssetsInfo
import com.richox.strategy.normal.bean.NormalMissionResult
import com.richox.strategy.normal.bean.NormalStrategyConfig
import com.richox.toolbox.RichOXToolbox
import com.richox.toolbox.bean.PiggyBank
import com.richox.toolbox.bean.PrivacyInfo
import com.we.modoo.analytics.EventTracker
import com.we.modoo.config.AppConfig
import com.we.modoo.model.ApiResult
import com.we.modoo.model.MissionResult
import com.we.modoo.model.WithdrawResult
import com.we.modoo.entity.DeltaAmountRecord
import com.we.modoo.strategy.StrategyManager
import com.blankj.utilcode.util.Utils
import com.we.modoo.prefs.SharedPrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object RichOXManager {
    /**
     * Exposes the singleton as a static Java field, so Java callers can write
     * RichOXManager.instance.
     */
    @JvmField val instance = this
    /**
     * Cached strategy config. A non-null value lets ensureStrategyLoaded skip the network fetch,
     * and convertAmountByRate reads its exchange rates.
     */
    private val strategyConfigLiveData = MutableLiveData<NormalStrategyConfig?>()
    /**
     * Starts as a default-constructed NormalAssetsInfo rather than null. clearLiveData and a null
     * SDK result can later set it to null, and findAssetStock accepts both states.
     */
    private val assetsInfoLiveData = MutableLiveData<NormalAssetsInfo?>(NormalAssetsInfo())
    @JvmField val userInfoLiveData = MutableLiveData<ROXUserInfo?>()
    private val piggyBankLiveData = MutableLiveData<PiggyBank>()

    /**
     * Serialises initRichOx, so two concurrent callers cannot both start SDK init. The second
     * caller waits for the lock and then sees hasInitiated() as true.
     */
    val mutex = Mutex()
    /**
     * Returns the SDK's own initiated flag, not the ApiResult from initRichOxSdk, so a failed init
     * callback shows up here as false.
     */
    suspend fun initRichOx(context: Context): Boolean {
        EventTracker.getInstance().trackEvent("RICHOX_INIT_1")
        mutex.withLock {
            if (!RichOX.hasInitiated()) {
                EventTracker.getInstance().trackEvent("RICHOX_INIT_2")
                initRichOxSdk(context)
            } else {
                EventTracker.getInstance().trackEvent("already hasInitiated")
                // Returning from inside withLock still releases the mutex, because withLock
                // unlocks in a finally block.
                return true
            }
            EventTracker.getInstance().trackEvent("RICHOX_INIT_5")
        }
        return RichOX.hasInitiated()
    }

    /**
     * Suspends until InitResultCallback resumes the continuation on either onSuccess or onFailed.
     */
    private suspend fun initRichOxSdk(context: Context): ApiResult<Boolean> =
        suspendCoroutine { continuation ->
            EventTracker.getInstance().trackEvent("RICHOX_INIT_3")
            val appID = AppConfig.appId
            var deviceID = RichOX.genDefaultDeviceId(context)
            // A null device ID is replaced so the builder always receives a non-null string.
            if (deviceID == null) {
                deviceID = ""
            }

            val builder = CommonBuilder.Builder()
            builder.setAppId(appID)
            builder.setDeviceId(deviceID)
            builder.setChannel(AppConfig.channel)
            val commonBuilder = builder.build()

            val debug = AppConfig.isDebug

            log("init $appID debug:$debug deviceId $deviceID")
            // Test mode is turned off whatever the value of AppConfig.isDebug; the debug flag is
            // only logged.
            RichOX.setTestMode(false)
            // The SDK is initialised with the application context from Utils.getApp(); the passed
            // context is used only to generate the device ID.
            RichOX.init(Utils.getApp(), commonBuilder, InitResultCallback(continuation))
        }


    class InitResultCallback(val continuation: Continuation<ApiResult<Boolean>>) : InitCallback {

        /**
         * Resuming a continuation a second time throws IllegalStateException. The try/catch keeps
         * a repeated SDK callback from crashing the callback thread.
         */
        private fun resumeWithResult(bean: ApiResult<Boolean>) {
            try {
                EventTracker.getInstance().trackEvent("RICHOX_INIT_RESUME")
                continuation.resume(bean)
            } catch (e: Exception) {
                e.localizedMessage
            }
        }

        override fun onFailed(code: Int, msg: String?) {
            log("Init onFailed $code $msg")
            resumeWithResult(ApiResult.failed(code, msg))
        }

        override fun onSuccess() {
            EventTracker.getInstance().trackEvent("RICHOX_INIT_OK")
            log("Init success:${AppConfig.strategyId}")
            resumeWithResult(ApiResult.success(true))
        }
    }

    /**
     * Fast path: when a config is already cached, this returns success at once without calling the
     * SDK.
     */
    suspend fun ensureStrategyLoaded(): ApiResult<Boolean> =
        suspendCoroutine { continuation ->
            if (strategyConfigLiveData.value != null) {
                continuation.resume(ApiResult.success(true))
            } else {
                getStrategyInstance().getStrategyConfig(StrategyConfigCallback(continuation))
            }
        }

    /**
     * postValue applies the value asynchronously on the main thread. The continuation can
     * therefore resume before strategyConfigLiveData.value is set, and an immediate second
     * ensureStrategyLoaded may fetch again.
     */
    class StrategyConfigCallback(val continuation: Continuation<ApiResult<Boolean>>) :
        CommonCallback<NormalStrategyConfig> {
        override fun onSuccess(p0: NormalStrategyConfig?) {
            log("getStrategyConfig onSuccess")
            strategyConfigLiveData.postValue(p0)
            continuation.resume(ApiResult.success(true))
        }

        override fun onFailed(code: Int, msg: String?) {
            log("getStrategyConfig onFailed $code $msg")
            continuation.resume(ApiResult.failed(code, msg))
        }
    }

    /**
     * Reports only success or failure; the fetched data reaches callers through
     * assetsInfoLiveData.
     */
    suspend fun queryAssetsInfo() = suspendCoroutine<ApiResult<Boolean>> { continuation ->
        log("queryAssetsInfo start")
        getStrategyInstance().queryAssetsInfo(AssetsInfoCallback(continuation))
    }

    internal class AssetsInfoCallback(private val continuation: Continuation<ApiResult<Boolean>>) :
        CommonCallback<NormalAssetsInfo?> {
        override fun onSuccess(p0: NormalAssetsInfo?) {
            log("queryAssetsInfo onSuccess")
            // A null result is posted as-is, which replaces the default object, so findAssetStock
            // then returns null for every asset.
            assetsInfoLiveData.postValue(p0)

            continuation.resume(ApiResult.success(true))
        }


        override fun onFailed(code: Int, msg: String?) {
            log("queryAssetsInfo onFailed $code $msg")
            continuation.resume(ApiResult.failed(code, msg))
        }
    }

    /**
     * Returns the config itself, or null on failure; a failure is only logged and does not post
     * anything.
     */
    suspend fun loadStrategy(): NormalStrategyConfig? = suspendCoroutine {
        getStrategyInstance().getStrategyConfig(LoadStrategyCallback(it))
    }

    class LoadStrategyCallback(val continuation: Continuation<NormalStrategyConfig?>) :
        CommonCallback<NormalStrategyConfig?> {
        override fun onSuccess(p0: NormalStrategyConfig?) {
            log("loadStrategy onSuccess")
            // Starts an asset refresh in its own coroutine before posting the config. This is how
            // a mission's follow-up refresh reaches the asset balances.
            launchRefreshAssetsInfo()
            strategyConfigLiveData.postValue(p0)
            continuation.resume(p0)
        }

        override fun onFailed(code: Int, msg: String?) {
            continuation.resume(null)
            log("loadStrategy onFailed $code $msg")
        }
    }

    /**
     * Passes null as the first registerVisitor argument.
     */
    suspend fun loginVisitor(): ApiResult<ROXUserInfo?> {
        log("loginVisitor")
        return suspendCoroutine {
            ROXUser.registerVisitor(null, VisitorLoginCallback(it))
        }
    }

    internal class VisitorLoginCallback(val continuation: Continuation<ApiResult<ROXUserInfo?>>) :
        CommonCallback<ROXUserInfo?> {
        override fun onSuccess(p0: ROXUserInfo?) {
            log("registerVisitor onSuccess")
            // The user ID is saved to prefs and posted only when the user object is non-null. A
            // null user still resumes as success with a null payload.
            p0?.let {
                val userId = it.id
                SharedPrefsHelper.getInstance().put("sp_richox_user_id", userId)
                userInfoLiveData.postValue(it)
            }
            continuation.resume(ApiResult.success(p0))
        }

        override fun onFailed(code: Int, msg: String?) {
            log("registerVisitor onFailed $code $msg")
            continuation.resume(ApiResult.failed(code, msg))
        }
    }

    /**
     * A null openId fails at once with code -1 and never reaches the SDK. Note that the SDK call
     * takes wechatIdentity before openId.
     */
    suspend fun loginWithWechat(
        openId: String?,
        wechatIdentity: String?
    ): ApiResult<ROXUserInfo?> {
        log("loginWechat $openId $wechatIdentity")
        if (openId == null) {
            return ApiResult.failed(-1, "")
        }
        return suspendCoroutine { continuation ->
            ROXUser.registerWithWechat(
                wechatIdentity,
                openId,
                WechatLoginCallback(continuation)
            )
        }
    }

    internal class WechatLoginCallback(private val continuation: Continuation<ApiResult<ROXUserInfo?>>) :
        CommonCallback<ROXUserInfo?> {
        override fun onSuccess(p0: ROXUserInfo?) {
            log("loginWechat onSuccess")
            // Unlike the visitor login, this success path posts the user but does not store the
            // user ID in prefs.
            p0?.let {
                userInfoLiveData.postValue(it)
            }
            continuation.resume(ApiResult.success(p0))
        }


        override fun onFailed(code: Int, msg: String?) {
            log("bindWechat onFailed $code $msg")
            continuation.resume(ApiResult.failed(code, msg))
        }
    }

    suspend fun logout(): ApiResult<Boolean> {
        return suspendCoroutine { continuation ->
            ROXUser.logout(LogoutCallback(continuation))
        }
    }

    /**
     * A success callback carrying false or null is turned into a failed result with code -1.
     */
    internal class LogoutCallback(private val continuation: Continuation<ApiResult<Boolean>>) :
        CommonCallback<Boolean?> {
        override fun onSuccess(p0: Boolean?) {
            log("logout onSuccess")

            if (p0 == true) {
                continuation.resume(ApiResult.success(true))
            } else {
                continuation.resume(ApiResult.failed(-1, ""))
            }

        }

        override fun onFailed(code: Int, msg: String) {
            log("logout onFailed $code $msg")
            continuation.resume(ApiResult.failed(code, msg))
        }
    }

    /**
     * uploadTime is a Double here and is passed straight to the SDK's doMission. When the SDK is
     * not initialised, this returns fail(-1) without suspending.
     */
    suspend fun doMission(taskName: String?, uploadTime: Double): MissionResult {
        if (!RichOX.hasInitiated()) {
            return MissionResult.fail(-1, "error")
        }
        return suspendCoroutine { continuation ->
            log("doMission $taskName $uploadTime")

            getStrategyInstance().doMission(taskName, uploadTime, MissionCallback(continuation))
        }
    }

    /**
     * The caller is resumed before the delta record is written and before the refresh starts. Code
     * that runs right after doMission returns may not yet see the new DB row or the updated
     * LiveData.
     */
    class MissionCallback(private val continuation: Continuation<MissionResult>) :
        CommonCallback<NormalMissionResult?> {
        override fun onSuccess(p0: NormalMissionResult?) {
            log("doMission onSuccess")
            continuation.resume(MissionResult.success(p0))

            saveDeltaAmountRecord(p0)

            //mission后更新资产和策略
            launchRefreshAssetsAndStrategy()
        }

        override fun onFailed(code: Int, msg: String?) {
            log("doMission onFailed $code $msg")
            continuation.resume(MissionResult.fail(code, msg))
        }
    }

    /**
     * Only loadStrategy is called. The assets are refreshed indirectly by
     * LoadStrategyCallback.onSuccess, so a failed strategy load leaves the assets unrefreshed.
     */
    fun launchRefreshAssetsAndStrategy() {
        // Each call creates a fresh scope that is not tied to any lifecycle. The SupervisorJob
        // keeps one failed refresh from affecting any other launched work.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            loadStrategy()
        }
    }

    fun launchRefreshAssetsInfo() {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            queryAssetsInfo()
        }
    }


    /**
     * Here uploadTime is a Boolean. true routes to the custom-rules mission with no tid or extra;
     * false routes to doSimpleMission.
     */
    suspend fun doMissionSimple(taskName: String?, uploadTime: Boolean): MissionResult {
        return doCustomRulesMission(taskName, null, uploadTime, null)
    }

    /**
     * Chooses among the SDK mission calls using uploadTime, tid, the anti-cheat pref and extra.
     * For example, uploadTime=true, tid="t1", anti-cheat on and extra=null calls
     * doCustomRulesMissionWithParam(taskName, "t1"). With tid=null, anti-cheat on and extra="x",
     * it calls doCustomRulesMissionWithParam(taskName, "x"). When anti-cheat is off, extra is
     * ignored.
     */
    suspend fun doCustomRulesMission(
        taskName: String?,
        tid: String?,
        uploadTime: Boolean,
        extra: String?
    ): MissionResult {

        if (!RichOX.hasInitiated()) {
            return MissionResult.fail(-1, "error")
        }

        return suspendCoroutine { continuation ->
            log("doCustomRulesMission $taskName")
            val missionCallback = CustomMissionCallback(continuation)
            if (uploadTime) {
                // Read from prefs on every call and defaults to false, so the value that applies
                // is the one at call time.
                val antiCheatOpen =
                    SharedPrefsHelper.getInstance().getBoolean("anti_cheat_open", false)
                log("doMission antiCheatOpen = $antiCheatOpen tid= $tid extra= $extra")
                if (tid != null) {
                    if (antiCheatOpen) {
                        if (extra != null) {
                            // Only branch that sends both tid and extra.
                            getStrategyInstance().doCustomRulesMissionWithParams(
                                taskName, tid, extra, missionCallback
                            )
                        } else {
                            getStrategyInstance().doCustomRulesMissionWithParam(
                                taskName,
                                tid,
                                missionCallback
                            )
                        }
                    } else {
                        log("doMission doCustomRulesMission")
                        getStrategyInstance().doCustomRulesMissionWithParam(
                            taskName,
                            tid,
                            missionCallback
                        )
                    }
                } else {

                    if (antiCheatOpen) {
                        if (extra != null) {
                            // extra takes the parameter slot that tid fills in the branch above.
                            getStrategyInstance().doCustomRulesMissionWithParam(
                                taskName, extra, missionCallback
                            )
                        } else {
                            getStrategyInstance().doCustomRulesMission(
                                taskName,
                                missionCallback
                            )

                        }
                    } else {
                        log("doMission doCustomRulesMission")
                        getStrategyInstance().doCustomRulesMission(taskName, missionCallback)
                    }
                }
            } else {
                // When uploadTime is false, the tid, extra and anti-cheat settings are not
                // consulted.
                getStrategyInstance().doSimpleMission(taskName, missionCallback)
            }
        }
    }

    internal class CustomMissionCallback(
        private val continuation: Continuation<MissionResult>
    ) : CommonCallback<NormalMissionResult?> {
        override fun onSuccess(p0: NormalMissionResult?) {
            log("doCustomRulesMission onSuccess")
            continuation.resume(MissionResult.success(p0))

            saveDeltaAmountRecord(p0)

            //mission后更新资产和策略
            launchRefreshAssetsAndStrategy()
        }

        override fun onFailed(code: Int, msg: String?) {
            log("doCustomRulesMission onFailed $code $msg")
            continuation.resume(MissionResult.fail(code, msg))
        }
    }


    /**
     * Requests the remote values for every AccountInfo.Key, using each key's value string.
     * SyncKVDataCallback then mirrors the results into the local account table.
     */
    suspend fun queryPrivacyData(): Boolean {
        return suspendCoroutine { continuation ->
            val values = AccountInfo.Key.values()
            val arrayList = ArrayList<String>(values.size)
            for (field in values) {
                arrayList.add(field.value)
            }
            RichOXToolbox.queryPrivacyDataList(arrayList.toList(), SyncKVDataCallback(continuation))
        }
    }

    /**
     * Saves the key/value pair remotely first. Only after remote success is the same pair inserted
     * locally, and then the SDK's Boolean is returned.
     */
    suspend fun storeUserKVData(key: String?, value: String?): Boolean {
        return suspendCoroutine { continuation ->
            RichOXToolbox.savePrivacyData(key, value, StoreUserKVDataCallback(key, value, continuation))
        }
    }

    private class StoreUserKVDataCallback(
        val key: String?,
        val value: String?,
        val continuation: Continuation<Boolean>
    ) : CommonCallback<Boolean> {
        override fun onSuccess(p0: Boolean) {
            storeUserKVDataResult(p0)
        }

        override fun onFailed(code: Int, msg: String?) {
            log("storeUserKV2Data: code : $code msg : $msg")
            reportFissionError("storeUserKV2Data", code, msg)
            // On failure nothing is written locally, the error is reported as a FissionError
            // event, and false is returned.
            continuation.resume(false)
        }


        /**
         * The caller is resumed only after the local insert, so the row exists once
         * storeUserKVData returns. The returned value is the SDK's flag even if that flag is
         * false.
         */
        private fun storeUserKVDataResult(p0: Boolean) {
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                val dao = App.getDatabase().accountInfoDao()

                dao.insert(AccountInfo(key, value))

                continuation.resume(p0)
            }
        }
    }

    private class SyncKVDataCallback(
        val continuation: Continuation<Boolean>
    ) : CommonCallback<List<PrivacyInfo>?> {

        override fun onSuccess(p0: List<PrivacyInfo>?) {
            // Returns true for a null or empty list without touching the database.
            if (p0.isNullOrEmpty()) {
                continuation.resume(true)
            } else {
                CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                    val dao = App.getDatabase().accountInfoDao()
                    val arrayList = ArrayList<AccountInfo>(p0.size)
                    for (privacyInfo in p0) {
                        log("profit: privacyKey : ${privacyInfo.privacyKey} privacyValue : ${privacyInfo.privacyValue}")
                        val cur = AccountInfo(
                            privacyInfo.privacyKey,
                            privacyInfo.privacyValue
                        )
                        arrayList.add(cur)
                    }
                    // All fetched pairs are written in one insertAll call, and the caller is
                    // resumed only after that call returns.
                    dao.insertAll(arrayList)

                    continuation.resume(true)
                }
            }


        }

        override fun onFailed(code: Int, msg: String?) {
            log("getUserKVData2: code : $code msg : $msg")
            reportFissionError("getUserKVData2", code, msg)
            continuation.resume(false)
        }
    }

    /**
     * A null mission result writes nothing. Otherwise the asset name and delta are stored with
     * today's day string on Dispatchers.IO.
     */
    private fun saveDeltaAmountRecord(result: NormalMissionResult?) {
        result?.let {
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch(Dispatchers.IO) {
                val dao = App.getDatabase().deltaAmountRecordDao()

                val cur = DeltaAmountRecord(
                    assetName = result.assetName,
                    deltaAmount = result.deltaAmount,
                    day = DeltaAmountRecord.todayString
                )
                dao.insert(cur)
            }
        }
    }


    /**
     * The extras map carries a fixed withdraw_way code and the requested amount. The SDK's result
     * is reduced to a WithdrawResult.
     */
    suspend fun requestWithdraw(withdrawId: String?, amount: Double): WithdrawResult {
        return suspendCoroutine { continuation ->
            val extras = HashMap<String, Any>()
            extras["withdraw_way"] = "11101"
            extras["withdraw_amount"] = amount
            log("requestWXWithdrawAll: amount : $amount")
            getStrategyInstance().requestWithdraw(withdrawId, extras, WithdrawCallback(continuation))
        }
    }


    private class WithdrawCallback(private val continuation: Continuation<WithdrawResult>) :
        CommonCallback<List<NormalAssetStock?>?> {
        /**
         * The returned asset stock list is not used; balances are refreshed afterwards by
         * re-querying the assets.
         */
        override fun onSuccess(p0: List<NormalAssetStock?>?) {
            log("requestWXWithdrawAll: success")
            continuation.resume(WithdrawResult.success())

            //提现成功后刷新资产
            launchRefreshAssetsInfo()
        }

        override fun onFailed(code: Int, msg: String?) {
            log("requestWXWithdrawAll: code : $code msg : $msg")
            reportFissionError("requestWXWithdrawAll", code, msg)
            continuation.resume(WithdrawResult.fail(code, msg))
        }
    }


    /**
     * Looked up on every call from AppConfig.strategyId, so every strategy call goes through the
     * instance registered for that ID.
     */
    fun getStrategyInstance(): StrategyManager {
        return StrategyManager.getInstance(AppConfig.strategyId)
    }


    /**
     * Sends one FissionError event. The code is sent as a string, and a null or empty msg becomes
     * "".
     */
    fun reportFissionError(feature: String?, code: Int, msg: String?) {
        val params = hashMapOf<String, String?>(
            "feature" to feature,
            "code" to code.toString(),
            "msg" to if (msg.isNullOrEmpty()) "" else msg
        )
        EventTracker.getInstance().trackEventWithParams("FissionError", params)
    }

    /**
     * Uses setValue, so this must run on the main thread. The strategy config is left in place, so
     * ensureStrategyLoaded still skips its fetch afterwards.
     */
    fun clearLiveData() {
        userInfoLiveData.value = null
        assetsInfoLiveData.value = null
    }

    fun getStrategyConfigLiveData() = strategyConfigLiveData

    fun getAssetsInfoLiveData() = assetsInfoLiveData

    fun getUserInfoLiveData() = userInfoLiveData

    /**
     * The mapped LiveData recomputes on every asset update and emits null while the named asset is
     * absent.
     */
    fun getNormalAssets(assetName: String): LiveData<NormalAssetStock?> {
        return assetsInfoLiveData.map { findAssetStock(it, assetName) }
    }


    fun getAssetStock(assetName: String): NormalAssetStock? {
        return findAssetStock(assetsInfoLiveData.value, assetName)
    }

    /**
     * A missing asset, asset list or info object yields 0.0.
     */
    fun getAssetAmount(assetName: String): Double {
        return getAssetStock(assetName)?.assetAmount ?: 0.0
    }

    /**
     * Returns the first stock whose name matches exactly, and null when the info or its list is
     * null or has no match.
     */
    fun findAssetStock(info: NormalAssetsInfo?, assetName: String): NormalAssetStock? {
        info?.apply {
            this.assetStockList?.let {
                for (stock in it) {
                    if (stock.assetName == assetName) {
                        return stock
                    }
                }
            }
        }

        return null
    }

    /**
     * Loads the strategy before the assets and stops at the first failure. If the strategy fails,
     * the assets are not queried and the result is false.
     */
    suspend fun initAssets(): Boolean {
        //获取策略
        val strategyResult = ensureStrategyLoaded()
        if (!strategyResult.isSuccess) {
            return false
        }

        //获取资产信息
        val assetsResult = queryAssetsInfo()

        if (!assetsResult.isSuccess) {
            return false
        }

        return true
    }

    /**
     * Divides by the exchange rate of the first strategy asset with a matching name. For example,
     * amount 500 with rate 100 gives 5.0. A null amount, a missing config or no matching asset
     * gives 0.0. Under Double division, a rate of 0 gives Infinity, or NaN when the amount is also
     * 0.
     */
    fun convertAmountByRate(curAssetName: String, amount: Double?): Double {
        if (amount == null) {
            return 0.0
        }

        strategyConfigLiveData.value?.missionTaskInfo?.strategyAssetList?.let { list ->
            for (asset in list) {
                if (asset.assetName == curAssetName) {
                    return amount / asset.exchangeRate
                }
            }
        }

        return 0.0
    }

    /**
     * Every message in this object goes to Logcat at debug level under one tag.
     */
    private fun log(s: String) {
        Log.d("RichOXManage", s)
    }


}
