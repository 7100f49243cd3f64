/*
 * Wraps IAPUnion for login, product lists, purchases and user refresh, and stores and resends a
 * purchase statistics report. A purchase runs pay, then loginIfNeeded when no user is cached, then
 * order id generation, then a plain or subscription pay request, then order status polling, and
 * finally a user refresh. Each stage passes the caller's PayResult to the next through a small
 * callback class. userLiveData holds the latest SaturnUserInfo and decides whether a login is
 * needed, while nextRefreshTime and refreshTask schedule a later user refresh at the VIP expiry
 * time. StatsOps keeps the last unsent report in shared preferences, so init can resend it.
 */
package com.we.modoo.ads

import android.app.Activity
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.headspring.goevent.GoEventLib
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.utils.LoadingView
import com.satori.sdk.io.event.core.openapi.EventIoHolder
import com.saturn.sdk.framework.IAPUnion
import com.saturn.sdk.framework.bean.CommonResponse
import com.saturn.sdk.framework.bean.GenerateOrderResult
import com.saturn.sdk.framework.bean.OrderInfo
import com.saturn.sdk.framework.bean.PayInfo
import com.saturn.sdk.framework.bean.ProductInfo
import com.saturn.sdk.framework.bean.SaturnUserInfo
import com.saturn.sdk.framework.listener.PayResult
import com.we.modoo.prefs.SharedPrefsHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object SaturnManager {
    /**
     * Only UserInfoCallback writes this, with the fetched user or the local cache. loginIfNeeded
     * treats a null value as not logged in.
     */
    private val userLiveData: MutableLiveData<SaturnUserInfo> by lazy { MutableLiveData() }

    const val purchaseEventName = "w_purchase"

    private val vipLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun getUserInfoLiveData(): LiveData<SaturnUserInfo> = userLiveData

    fun showLoading(
        context: FragmentActivity,
        msg: String? = null
    ): LoadingView? {
        // dismissLoading looks up the same tag, so only one dialog shown here is attached at a
        // time. A second call returns null while the first is still showing.
        val tag = "loading_view"
        if (context.supportFragmentManager.findFragmentByTag(tag) != null) return null
        return try {
            Log.d("RichOXManage", "AdManager loadRewardLoadingSuspend showLoading")

            LoadingView().apply {
                // A null msg falls back to the default text. The user can cancel the dialog.
                setMessage(msg ?: "进行中...")
                setLoadingCancelable(true)
                show(context.supportFragmentManager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun dismissLoading(context: FragmentActivity) {
        val tag = "loading_view"
        val loadFragment = context.supportFragmentManager.findFragmentByTag(tag)
        if (loadFragment is LoadingView) {
            try {
                Log.d("RichOXManage", "AdManager loadRewardLoadingSuspend dismissLoading")

                // Allowing state loss lets this run after the activity has saved its state, which
                // a plain dismiss would reject.
                loadFragment.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * If IAPUnion already reports a login, a user refresh starts and callBack and vipLiveData get
     * false at once. Otherwise they get true from a coroutine on the main scope. In both cases the
     * pending statistics report is resent and the server listener is installed.
     */
    fun init(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        IAPUnion.init(activity)
        if (IAPUnion.isLogin()) {
            refreshUserInfo()
            vipLiveData.postValue(false)
            callBack?.invoke(false)
        } else {
            MainScope().launch {
                vipLiveData.postValue(true)
                callBack?.invoke(true)
            }
        }
        StatsOps.reportPending()
    }

    /**
     * Builds a one-unit PayInfo from the product, with product_amount converted to Float.
     * QueryingPayResult holds back the success until order polling confirms it.
     */
    private fun requestPay(
        info: ProductInfo,
        orderId: String,
        payType: Int,
        activity: FragmentActivity,
        result: PayResult
    ) {
        val payInfo = PayInfo()
        payInfo.propsId = info.product_id
        payInfo.orderId = orderId
        payInfo.productName = info.product_name
        payInfo.orderPrice = info.product_amount.toFloat()
        payInfo.productDescription = info.product_details
        payInfo.productNumber = 1
        payInfo.payType = payType
        IAPUnion.requestPay(
            payInfo,
            QueryingPayResult(orderId, result)
        )
    }

    fun pay(
        context: FragmentActivity,
        selected: ProductInfo,
        payType: Int,
        payResult: PayResult
    ) {
        // If a login is started below, LoginCallback2 dismisses this dialog and calls pay again,
        // which shows it again.
        ThreadHelper.runOnMainThread {
            showLoading(context)
        }
        // With no cached user, this call ends here. LoginCallback2 re-runs pay after the login
        // succeeds, or reports the failure.
        if (loginIfNeeded(
                LoginCallback2(
                    context,
                    selected,
                    payType,
                    payResult
                )
            )
        ) {
            return
        }

        // payType 1 selects the second channel string. Every other value, including 0, keeps the
        // first.
        var payChannel = "ali_alipay"
        if (payType == 1) {
            payChannel = "wxpay_wechat"
        }

        IAPUnion.generateOrderId(
            selected.product_id,
            payChannel,
            OrderIdCallback(context, selected, payType, payResult)
        )
    }

    /**
     * Sends the same PayInfo as requestPay, but as a subscription request. Its success also goes
     * through order polling.
     */
    private fun requestSubscribePay(
        info: ProductInfo,
        orderId: String,
        payType: Int,
        activity: FragmentActivity,
        result: PayResult
    ) {
        val payInfo = PayInfo()
        payInfo.propsId = info.product_id
        payInfo.orderId = orderId
        payInfo.productName = info.product_name
        payInfo.orderPrice = info.product_amount.toFloat()
        payInfo.productDescription = info.product_details
        payInfo.productNumber = 1
        payInfo.payType = payType
        IAPUnion.requestSubscribePay(
            payInfo,
            SubscribeResultWrapper(orderId, result)
        )
    }

    /**
     * The default retryCount of 5 allows one query plus up to five retries. OrderStatusCallback
     * sets the delays between them.
     */
    private fun queryOrder(orderId: String, result: PayResult, retryCount: Int = 5) {
        IAPUnion.queryOrderInfo(
            orderId, OrderStatusCallback(result, retryCount, orderId)
        )
    }

    /**
     * @param retryCount 重试次数，默认 3
     */
    fun login(
        retryCount: Int = 3,
        id: String?,
        nickName: String?,
        installAt: Long?,
        avatar: String?,
        countryCode: String?,
        response: CommonResponse<SaturnUserInfo>?
    ) {
        // A missing id fails at once with code -1 and no SDK call. This also happens when
        // loginIfNeeded finds no RichOXManager user.
        if (id.isNullOrEmpty()) {
            response?.onFailed(-1, "params error")
            return
        }
        // Missing optional fields get fixed defaults so the SDK receives non-null values.
        // ThirdPartLoginCallback keeps the same values for retries.
        val nick = nickName ?: "unknown"
        val installTime = installAt ?: 0L
        val cAvatar = avatar ?: ""
        val cCountryCode = countryCode ?: ""

        IAPUnion.loginWithThirdPart(
            id,
            nick,
            installTime,
            cAvatar,
            cCountryCode,
            ThirdPartLoginCallback(
                retryCount, id, nick, installTime, cAvatar, cCountryCode, response
            )
        )
    }

    /**
     * Returns true when it has started a login, so the caller must stop and let the callback
     * resume its work. False means a user is already cached.
     */
    fun loginIfNeeded(response: CommonResponse<SaturnUserInfo>?): Boolean {
        return if (userLiveData.value == null) {
            val roxUserInfo = RichOXManager.userInfoLiveData.value
            login(
                id = roxUserInfo?.id,
                nickName = roxUserInfo?.wechatInfo?.nickName,
                installAt = roxUserInfo?.installAt,
                avatar = roxUserInfo?.wechatInfo?.avatar,
                countryCode = roxUserInfo?.countryCode,
                response =
                    ForwardCallback(response)
            )
            true
        } else {
            false
        }
    }

    /**
     * When a login is started, ProductListCallback fetches the list after the login succeeds, or
     * forwards the login failure to callback.
     */
    fun fetchProductList(callback: CommonResponse<List<ProductInfo>>) {
        if (loginIfNeeded(ProductListCallback(callback))) {
            return
        }
        IAPUnion.getProductList(callback)
    }


    fun refreshUser() {
        refreshUserInfo(null)
    }

    /**
     * Time in milliseconds of the pending refresh, or -1 when none is tracked.
     */
    private var nextRefreshTime = -1L

    /**
     * Keeping a single Runnable instance lets scheduleRefresh cancel the earlier posting with
     * removeCallbacks before posting again.
     */
    private val refreshTask = Runnable {
        refreshUser()
    }
    private fun scheduleRefresh(refreshAt: Long) {
        // The schedule is replaced only if none is tracked, the tracked time has passed, or
        // refreshAt is earlier. Example: with a refresh due at now+60 min, a refreshAt of now+10
        // min reschedules it, while now+90 min is ignored.
        if (nextRefreshTime == -1L || nextRefreshTime < System.currentTimeMillis() || nextRefreshTime > refreshAt) {
            nextRefreshTime = refreshAt
            val d = refreshAt - System.currentTimeMillis()
            // A refreshAt that is already past is recorded, but nothing is posted.
            if (d > 0L) {
                ThreadHelper.removeCallbacks(refreshTask)
                ThreadHelper.postDelayed(refreshTask, d)
            }
        }
    }

    /**
     * UserInfoCallback updates userLiveData and schedules the next refresh at vipExpireDate. A
     * future expiry date therefore keeps the refresh chain going.
     */
    fun refreshUserInfo(response: CommonResponse<SaturnUserInfo>? = null) {
        IAPUnion.refreshUserInfo(
            UserInfoCallback(response)
        )
    }

    class StatsOps {
        companion object {

            fun saveStatJson(json: String?) {
                SharedPrefsHelper.getInstance().putString(SAVED_STAT_JSON, json)
            }

            fun getStatJson(): String? {
                return SharedPrefsHelper.getInstance().getString(SAVED_STAT_JSON, null)
            }

            /**
             * NewUserPayResult saves the order and product ids. reportStat sends them with every
             * report, including a replay after a restart.
             */
            fun saveOrderId(orderId: String?) {
                SharedPrefsHelper.getInstance().putString(SAVED_STAT_ORDER_ID, orderId)
            }

            fun getOrderId(): String? {
                return SharedPrefsHelper.getInstance().getString(SAVED_STAT_ORDER_ID, null)
            }

            fun saveProductId(productId: String?) {
                SharedPrefsHelper.getInstance().putString(SAVED_STAT_PRODUCT_ID, productId)
            }

            fun getProductId(): String? {
                return SharedPrefsHelper.getInstance().getString(SAVED_STAT_PRODUCT_ID, null)
            }

            fun reportPending() {
                // 如果未上报，上报前一次上报的数据
                reportStat(getStatJson())

                // Registers ServerCallListener with GoEventLib after the stored report has been
                // resent.
                setServerListener()
            }

            fun setServerListener() {
                //自定义数据上报服务器
                GoEventLib.getInstance()
                    .setCallServerListener(ServerCallListener())
            }

            private fun clearStats() {
                // reportStat's TextUtils.isEmpty check skips an empty string, so reportPending
                // does not resend a cleared report.
                SharedPrefsHelper.getInstance().putString(SAVED_STAT_JSON, "")
            }


            /**
             * Tracks purchaseEventName with an empty property map. ServerCallListener.customSend
             * returns true for this name.
             */
            fun trackPurchaseEvent() {
                val properties = java.util.HashMap<String, Any>()
                EventIoHolder.getHolder().trackEvent(
                    SaturnManager.purchaseEventName, properties
                )
            }

            /**
             * Rebuilds the request from JSON in the shape buildReportJson writes, and passes it to
             * IAPUnion.subscribeReport with the stored product and order ids. Null or empty json
             * returns at once, and any exception in the block ends the attempt without saving
             * json.
             */
            private fun reportStat(json: String?, retryCount: Int = 5) {
                if (TextUtils.isEmpty(json)) return
                try {
                    val jsonObject = JSONObject(json)
                    val url = jsonObject.optString("url")
                    // The headers object is passed on as its JSON string form.
                    val heards = jsonObject.optJSONObject("heards").toString()
                    val postBody = jsonObject.optString("postBody")
                    IAPUnion.subscribeReport(
                        getProductId(),
                        getOrderId(),
                        postBody,
                        heards,
                        url,
                        ReportCallback(retryCount, json)
                    )
                } catch (e: Exception) {
                }
            }

            /**
             * A success clears the stored report. A failure retries with retryCount - 1 and, once
             * the count reaches zero, stores json for the next reportPending.
             */
            private class ReportCallback(
                private val retryCount: Int,
                private val json: String?
            ) : CommonResponse<Any?> {
                override fun onSuccess(data: Any?) {
                    clearStats()
                }

                override fun onFailed(code: Int, message: String?) {
                    if (retryCount > 0)
                    // 剩余次数大于 3 时间隔 2s，否则 1s
                        ThreadHelper.postDelayed(
                            { retryReport(json, retryCount) },
                            (if (retryCount > 3) 2000 else 1000).toLong()
                        )
                    else
                        SaturnManager.StatsOps.saveStatJson(json)
                }

                private fun retryReport(json: String?, retryCount: Int) {
                    reportStat(json, retryCount - 1)
                }
            }

            /**
             * Writes the shape that reportStat reads back: url, the header map as a nested object
             * under "heards", and postBody.
             */
            private fun buildReportJson(url: String, heards: Map<String, String>, postBody: String): String {
                val json = JSONObject()
                json.put("url", url)
                val heardsJson = JSONObject()
                for ((key, value) in heards) {
                    heardsJson.put(key, value)
                }
                json.put("heards", heardsJson)
                json.put("postBody", postBody)
                return json.toString()
            }

            class ServerCallListener : GoEventLib.CallServerListener {
                override fun callServer(
                    url: String,
                    heards: Map<String, String>,
                    postBody: ByteArray
                ) {
                    // Encoding without line breaks lets the binary body sit in a JSON string field
                    // and be stored in preferences if the report fails.
                    val encodePostBody =
                        Base64.encodeToString(postBody, Base64.NO_WRAP)
                    val json =
                        buildReportJson(
                            url,
                            heards,
                            encodePostBody
                        )
                    // Sent with reportStat's default of five retries.
                    reportStat(json)
                }

                /**
                 * Returns true only for purchaseEventName.
                 */
                override fun customSend(eventName: String): Boolean {
                    return SaturnManager.purchaseEventName == eventName
                }
            }
        }
    }

    private const val SAVED_STAT_ORDER_ID = "key_saturn_manage_stat_orderid"
    private const val SAVED_STAT_PRODUCT_ID = "key_saturn_manage_stat_productid"
    private const val SAVED_STAT_JSON = "key_saturn_manage_stat"

    /**
     * Cancel and failure pass through unchanged. An SDK success instead triggers an order status
     * query, so result.onSuccess comes only from OrderStatusCallback.
     */
    private class SubscribeResultWrapper(
        private val orderId: String,
        private val result: PayResult
    ) : PayResult {
        override fun onCancel() {
            result.onCancel()
        }

        override fun onFailed(code: Int, message: String) {
            result.onFailed(code, message)
        }

        override fun onSuccess(data: Any?) {
            queryOrder(orderId, result)
        }
    }

    /**
     * The PayResult that OrderIdCallback hands to the order-polling wrappers. It reports success
     * only after a user refresh, and on cancel or failure it dismisses the loading dialog on the
     * main thread before notifying payResult.
     */
    private class NewUserPayResult(
        product: ProductInfo,
        orderId: String,
        activity: FragmentActivity,
        payResult: PayResult
    ) : PayResult {
        private val orderId: String
        private val product: ProductInfo
        private val activity: FragmentActivity
        private val payResult: PayResult

        init {
            this.orderId = orderId
            this.product = product
            this.activity = activity
            this.payResult = payResult
        }

        override fun onSuccess(data: Any?) {
            if (product.isNewUserSpecific()) {
                // Example: withhold_delay_seconds of 86400 gives 86,400,000 + 600,000 ms, so the
                // refresh is due 87,000,000 ms from now, unless an earlier refresh is already
                // pending.
                val expireAt =
                    product.withhold_delay_seconds * 1000 + 10 * 60 * 1000L + System.currentTimeMillis()
                // These ids are persisted so later statistics reports, including replays after a
                // restart, carry them.
                StatsOps.saveProductId(product.product_id)
                StatsOps.saveOrderId(orderId)
                scheduleRefresh(expireAt)
            }
            refreshUserInfo(
                RefreshUserCallback(activity, payResult, product)
            )
        }

        override fun onCancel() {
            ThreadHelper.runOnMainThread {
                dismissLoading(activity)
                payResult.onCancel()
            }
        }

        override fun onFailed(code: Int, message: String?) {
            ThreadHelper.runOnMainThread {
                dismissLoading(activity)
                payResult.onFailed(code, message)
            }
        }
    }

    /**
     * Does for one-time payments what SubscribeResultWrapper does for subscriptions: success is
     * only passed on after order polling.
     */
    private class QueryingPayResult(
        private val orderId: String,
        private val result: PayResult
    ) : PayResult {
        override fun onCancel() {
            result.onCancel()
        }

        override fun onFailed(code: Int, message: String) {
            result.onFailed(code, message)
        }

        override fun onSuccess(data: Any?) {
            queryOrder(orderId, result)
        }
    }

    private class OrderStatusCallback(
        private val result: PayResult,
        private val retryCount: Int,
        private val orderId: String
    ) : CommonResponse<OrderInfo> {
        override fun onSuccess(info: OrderInfo?) {
            // The delay is 1 s while retryCount is above 2, and 2 s at 2 or below. Example from 5:
            // waits of 1, 1, 1, 2 and 2 s, so the final failure comes after 7 s across six
            // queries.
            val interval = if (retryCount <= 2) 2000L else 1000L
            // A null or non-final order is polled again. A final order is mapped by status: 98 to
            // cancel, 99 to failure, and any other value to success with null data.
            if (info == null || !info.isOrderStatusFinally) {
                if (retryCount > 0) {
                    ThreadHelper.postDelayed({
                        queryOrder(orderId, result, retryCount - 1)
                    }, interval)
                } else {
                    result.onFailed(-1, "等待订单状态超时, 支付失败!")
                }
            } else if (98 == info.status) {
                result.onCancel()
            } else if (99 == info.status) {
                result.onFailed(-1, "支付失败")
            } else {
                result.onSuccess(null)
            }
        }

        /**
         * Query errors retry on the same schedule as non-final orders. Only the message differs
         * when the retries run out.
         */
        override fun onFailed(code: Int, message: String?) {
            val interval = if (retryCount <= 2) 2000L else 1000L
            if (retryCount > 0) {
                ThreadHelper.postDelayed({
                    queryOrder(orderId, result, retryCount - 1)
                }, interval)
            } else {
                result.onFailed(-1, "订单状态查询失败, 支付失败!")
            }
        }
    }

    private class LoginCallback2(
        private val activity: FragmentActivity,
        private val product: ProductInfo,
        private val payType: Int,
        private val payResult: PayResult
    ) : CommonResponse<SaturnUserInfo> {
        /**
         * On success, pay re-runs with the same arguments, and the dialog it dismisses is shown
         * again by that call.
         */
        override fun onSuccess(info: SaturnUserInfo?) {
            ThreadHelper.runOnMainThread {
                dismissLoading(activity)
            }
            pay(activity, product, payType, payResult)
        }

        override fun onFailed(code: Int, message: String?) {
            ThreadHelper.runOnMainThread {
                dismissLoading(activity)
                payResult.onFailed(code, message)
            }
        }
    }

    private class OrderIdCallback(
        private val activity: FragmentActivity,
        private val product: ProductInfo,
        private val payType: Int,
        private val payResult: PayResult
    ) : CommonResponse<GenerateOrderResult> {
        override fun onSuccess(result: GenerateOrderResult?) {
            val orderId = result?.order_id
            // A null result or an empty order_id fails with -1. The non-null assertion below
            // depends on this check.
            if (TextUtils.isEmpty(orderId)) {
                dismissLoading(activity)
                ThreadHelper.runOnMainThread {
                    payResult.onFailed(-1, "generate order id error")
                }
                return
            }
            val newUserPayResult = NewUserPayResult(
                product,
                orderId!!,
                activity,
                payResult
            )
            // Subscription products use requestSubscribePay and others use requestPay. Both poll
            // the order status before reaching newUserPayResult.
            if (product.isSubscribeType) {
                requestSubscribePay(
                    product, orderId, payType, activity, newUserPayResult
                )
            } else {
                requestPay(
                    product, orderId, payType, activity, newUserPayResult
                )
            }
        }

        override fun onFailed(code: Int, message: String?) {
            ThreadHelper.runOnMainThread {
                dismissLoading(activity)
                payResult.onFailed(code, message)
            }
        }
    }

    private class UserInfoCallback(
        private val response: CommonResponse<SaturnUserInfo>?
    ) : CommonResponse<SaturnUserInfo> {
        /**
         * A null info falls back to the locally cached user for both the LiveData and the refresh
         * scheduling. response still receives the original, possibly null, info.
         */
        override fun onSuccess(info: SaturnUserInfo?) {
            val userInfo = info?.also {
                userLiveData.postValue(it)
            } ?: IAPUnion.getLocalUserCached().also {
                userLiveData.postValue(it)
            }

            if (!userInfo.isVip) {
                // 非 vip 时重置下次刷新时间，以便重新安排刷新
                nextRefreshTime = -1L
            }
            // After that reset, a future vipExpireDate always replaces the schedule. For a VIP
            // user it does so only when it is earlier than a pending future refresh.
            scheduleRefresh(userInfo.vipExpireDate)

            response?.onSuccess(info)
        }

        override fun onFailed(code: Int, message: String?) {
            // A failure still publishes the local cache, so observers get a user.
            userLiveData.postValue(IAPUnion.getLocalUserCached())
            response?.onFailed(code, message)
        }
    }


    /**
     * Passes results through unchanged and tolerates a null response.
     */
    private class ForwardCallback(
        private val response: CommonResponse<SaturnUserInfo>?
    ) : CommonResponse<SaturnUserInfo> {
        override fun onSuccess(data: SaturnUserInfo?) {
            response?.onSuccess(data)
        }

        override fun onFailed(code: Int, message: String?) {
            response?.onFailed(code, message)
        }
    }

    private class ProductListCallback(
        private val callback: CommonResponse<List<ProductInfo>>
    ) : CommonResponse<SaturnUserInfo> {
        /**
         * Runs after the login that fetchProductList started, then fetches the list it deferred.
         */
        override fun onSuccess(info: SaturnUserInfo?) {
            IAPUnion.getProductList(callback)
        }

        override fun onFailed(code: Int, message: String?) {
            callback.onFailed(code, message)
        }
    }

    private class RefreshUserCallback(
        private val activity: FragmentActivity,
        private val payResult: PayResult,
        private val product: ProductInfo
    ) : CommonResponse<SaturnUserInfo> {
        /**
         * This is the last step of a successful payment. payResult receives the refreshed user,
         * and the purchase event is tracked after that, only for new-user-specific products.
         */
        override fun onSuccess(user: SaturnUserInfo?) {
            ThreadHelper.runOnMainThread {
                dismissLoading(activity)
                payResult.onSuccess(user)
                if (product.isNewUserSpecific)
                    StatsOps.trackPurchaseEvent()
            }
        }

        override fun onFailed(code: Int, message: String?) {
            ThreadHelper.runOnMainThread {
                dismissLoading(activity)
                payResult.onFailed(code, message)
            }
        }
    }

    /**
     * Keeps the login arguments so it can call login again with retryCount - 1. With the default
     * of 3 used by loginIfNeeded, up to four attempts run before the failure is reported.
     */
    private class ThirdPartLoginCallback(
        private val retryCount: Int,
        private val id: String,
        private val nick: String,
        private val installTime: Long,
        private val cAvatar: String,
        private val cCountryCode: String,
        private val response: CommonResponse<SaturnUserInfo>?
    ) : CommonResponse<SaturnUserInfo> {
        override fun onSuccess(info: SaturnUserInfo?) {
            // A non-null user refreshes user info, and the response is posted to the main thread
            // after the refresh has posted the user to userLiveData, so it finds the user there.
            // The return ends the method even if that step throws.
            if (info != null) {
                try {
                    SaturnManager.refreshUserInfo(object : CommonResponse<SaturnUserInfo> {
                        override fun onSuccess(data: SaturnUserInfo?) = ThreadHelper.postDelayed({ response?.onSuccess(info) }, 0)
                        // A failed refresh calls this object's onSuccess, so response still gets
                        // the user returned by the login.
                        override fun onFailed(code: Int, message: String?) = onSuccess(null)
                    })
                } catch (e: Exception) {
                };return
            }
            // A null user counts as a failed attempt and is retried while retryCount is above
            // zero.
            if (retryCount > 0) login(
                retryCount - 1,
                id,
                nick,
                installTime,
                cAvatar,
                cCountryCode,
                response
            )
            else response?.onFailed(-1, "response==null")
        }

        override fun onFailed(code: Int, message: String?) {
            // Only the last failure reaches response, on the main thread, with the SDK's code and
            // message.
            if (retryCount > 0)
                login(
                    retryCount - 1, id, nick, installTime, cAvatar, cCountryCode, response
                )
            else
                ThreadHelper.runOnMainThread {
                    response?.onFailed(code, message)
                }
        }
    }
}
