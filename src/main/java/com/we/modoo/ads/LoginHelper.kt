/*
 * Manages sign-in state around the user LiveData held by RichOXManager. A held ROXUserInfo counts
 * as logged in, and a usable openId counts as WeChat-bound. loginWechat first makes sure a visitor
 * account exists through loginVisitor. It then gets a code from the ModooHelper WeChat flow
 * through requestWechatCode, which turns the one-shot LoginCallback into a suspend call, and
 * exchanges that code with RichOXManager. Each WeChat path that ends in success reports the user
 * to SaturnManager.login.
 */
package com.we.modoo.ads

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.richox.base.bean.user.ROXUserInfo
import com.we.modoo.ModooHelper
import com.we.modoo.analytics.EventTracker
import com.we.modoo.callback.LoginCallback
import com.we.modoo.cloudapi.DeviceInfo
import com.we.modoo.core.LoginType
import com.we.modoo.model.ApiResult
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.util.AppLog2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object LoginHelper {

    /**
     * Clears the stored has_login flag, then asks RichOXManager to drop its cached user data.
     */
    fun logout() {
        setHasLogin(false)
        RichOXManager.clearLiveData()
    }

    /**
     * Treats the literal string "null" like a missing openId, so an openId of null, "" or "null"
     * gives false.
     */
    fun isWechatLoggedIn(): Boolean {
        val openId = RichOXManager.userInfoLiveData.value?.wechatInfo?.openId
        return !(openId.isNullOrEmpty() || openId == "null")
    }

    fun isLoggedIn() = RichOXManager.userInfoLiveData.value != null

    fun checkLogin(activity: Activity) = isLoggedIn()

    /**
     * The result is not returned to the caller, and the coroutine is cancelled along with the
     * activity's lifecycle.
     */
    fun login(activity: FragmentActivity) {
        activity.lifecycleScope.launch { loginVisitor() }
    }

    /**
     * A cached user is returned without a network call and its id is recorded under
     * sp_richox_user_id; RichOXManager.loginVisitor is called only when no user is cached.
     */
    suspend fun loginVisitor(): ApiResult<ROXUserInfo?> {
        val userInfo = RichOXManager.userInfoLiveData.value
        if (userInfo != null) {
            SharedPrefsHelper.defaultPrefs()
                .putString("sp_richox_user_id", userInfo.id)
            return ApiResult.success(userInfo)
        }
        return RichOXManager.loginVisitor()
    }

    suspend fun loginWechat(): ApiResult<ROXUserInfo?> {
        // Fast path: the user is already bound to WeChat, so only SaturnManager is told about the
        // user.
        if (isWechatLoggedIn()) {
            val userInfo = RichOXManager.userInfoLiveData.value
            SaturnManager.login(
                0,
                userInfo?.id,
                userInfo?.wechatInfo?.nickName,
                userInfo?.installAt,
                userInfo?.wechatInfo?.avatar,
                userInfo?.countryCode,
                null
            )
            return ApiResult.success(RichOXManager.userInfoLiveData.value)
        }

        // A visitor account is ensured first, and a failed visitor login is returned unchanged.
        var localUserInfo = RichOXManager.userInfoLiveData.value
        if (localUserInfo == null) {
            val loginVisitor = loginVisitor()
            if (!loginVisitor.isSuccess) {
                return loginVisitor
            }
            // A successful visitor result is taken to carry a non-null bean here.
            localUserInfo = loginVisitor.bean!!
        }
        // Checked again because the user info held may differ after the visitor step; if it now
        // has an openId, no WeChat code is requested.
        if (isWechatLoggedIn()) {
            val userInfo = RichOXManager.userInfoLiveData.value
            SaturnManager.login(
                0,
                userInfo?.id,
                userInfo?.wechatInfo?.nickName,
                userInfo?.installAt,
                userInfo?.wechatInfo?.avatar,
                userInfo?.countryCode,
                null
            )
            return ApiResult.success(localUserInfo)
        }

        // A cancelled or failed WeChat authorization yields null, which becomes a failure with
        // code -1.
        val wechatCode = requestWechatCode() ?: return ApiResult.failed(-1, "wx code 获取失败")
        val imei = DeviceInfo.instance.deviceId()
        val responseBean = RichOXManager.loginWithWechat(wechatCode, imei)
        Log.d("RichOXManage", "responseBean=$responseBean")
        if (responseBean.isSuccess) {
            EventTracker.getInstance().track("login_success_wechat")
            // The openId is saved to the engine before SaturnManager is told about the user.
            App.getInstance().engine.saveOpenId(responseBean.bean!!.wechatInfo.openId)

            SaturnManager.login(
                0,
                responseBean.bean?.id,
                responseBean.bean?.wechatInfo?.nickName,
                responseBean.bean?.installAt,
                responseBean.bean?.wechatInfo?.avatar,
                responseBean.bean?.countryCode,
                null
            )
        }
        // Failures from loginWithWechat are passed back as they are.
        return responseBean
    }

    /**
     * 回调只会有一个
     */
    suspend fun requestWechatCode() = suspendCancellableCoroutine<String?> { continuation ->
        ModooHelper.setLoginCallback(LoginCallbackAdapter(continuation))
        // The callback is registered before the login starts so no result is missed; the coroutine
        // resumes with the code, or with null on cancel or failure.
        ModooHelper.login(LoginType.Wechat)
    }

    /**
     * Bridges LoginCallback to the suspended continuation, and each of the three callbacks ends in
     * complete.
     */
    class LoginCallbackAdapter(private val continuation: CancellableContinuation<String?>) : LoginCallback {
        fun complete(loginParams: String?) {
           try {
               continuation.resumeWith(Result.success(loginParams))
           }catch (e:Exception){
               // the continuation may already have been resumed
           }
        }

        /**
         * Cancel and failure both map to null, so callers can't tell them apart; only loginSuccess
         * passes its params on.
         */
        override fun loginCancel(loginParams: String?) {
            AppLog2.info(TAG, "loginCancel $loginParams")
            complete(null)
        }

        override fun loginFailed(loginParams: String?) {
            AppLog2.info(TAG, "loginFailed $loginParams")
            complete(null)
        }

        override fun loginSuccess(loginParams: String?) {
            AppLog2.info(TAG, "loginSuccess $loginParams")
            complete(loginParams)
        }
    }

    private const val KEY_HAS_LOGIN = "has_login"
    fun setHasLogin(hasLogin: Boolean) {
        SharedPrefsHelper.prefs("sheep_login_sp")
            .putBoolean(KEY_HAS_LOGIN, hasLogin)
    }

    private const val TAG = "LoginHelper"
}
