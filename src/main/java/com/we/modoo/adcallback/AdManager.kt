/*
 * Wraps the YF ads SDK for the app: init sets the SDK up in the main process and posts true to a
 * shared LiveData. Each load function fetches a unit's config with toGetData before loading or
 * showing a banner, interstitial, rewarded, splash or native ad. Each ad's SDK listener reaches
 * the ad through a one-element list filled right after the ad is built, so callbacks can pass the
 * ad object on to app-level listeners. Rewarded ads can also be preloaded into a map keyed by unit
 * and shown later, with ReadyRewardListener routing shown and closed events to the one
 * RewardedAdListener stored by showRewardedAd.
 */
package com.we.modoo.adcallback

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltedor.video.api.RichOXManager
import com.qq.e.R
import com.pribefen.android.YFAdsConfig
import com.pribefen.android.YFAdsManager
import com.pribefen.android.callback.OnResultListener
import com.pribefen.android.core.banner.YFAdBanner
import com.pribefen.android.core.banner.YFBannerListener
import com.pribefen.android.core.inter.YFAdInterstitialAds
import com.pribefen.android.core.inter.YFInterstitialListener
import com.pribefen.android.core.nat.YFAdNativeExpressAds
import com.pribefen.android.core.nat.YFNativeExpressListener
import com.pribefen.android.core.reward.YFAdRewardAds
import com.pribefen.android.core.reward.YFRewardServerCallBackInf
import com.pribefen.android.core.reward.YFRewardVideoListener
import com.pribefen.android.core.splash.YFAdSplashAds
import com.pribefen.android.core.splash.YFSplashListener
import com.pribefen.android.model.YFAdError
import com.pribefen.android.utils.ScreenUtil
import com.blankj.utilcode.util.BarUtils
import com.snebula.ads.core.api.model.ILineItem
import com.we.modoo.ads.SaturnManager
import com.we.modoo.reward.RewardedAdListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds no instance state; all members live in the companion, so callers use them without creating
 * an AdManager.
 */
class AdManager {
    companion object {
        /**
         * Has no backing field; the getter defers to liveDataHolder each time it is read, so its
         * position above the holder does not matter.
         */
        val liveData: MutableLiveData<Boolean>
            get() = liveDataHolder.value


        /**
         * Read-only view for observers; in this code only initSdk posts to it, and only the value
         * true.
         */
        fun getLoginLiveData(): LiveData<Boolean> = liveData
        /**
         * A single MutableLiveData is created on first access, and liveData and getLoginLiveData
         * always return that instance.
         */
        private val liveDataHolder = lazy {
            MutableLiveData<Boolean>()
        }


        /**
         * Null-tolerant teardown for the banner returned by loadBanner.
         */
        fun destroyBanner(ad: YFAdBanner?) {
            ad?.destroy()
        }

        /**
         * Builds the SDK config from the SDK version, app name and package, then turns each data
         * permission the app holds into a flag before calling init.
         */
        private fun initSdk(application: Application) {
            val config = YFAdsConfig.YFAdsConfigBuilder(
                AdConfig.getSdkVersion(),
                "1.0.0",
                application.getString(R.string.app_name),
                "com.example.app" //包名
            ).setDebug(false) //true-打印SDK内部日志（请在上线前关闭）
                .builder()
            //用户权限设置
            config.setCanUsePhoneState(hasPermission(application, Manifest.permission.READ_PHONE_STATE))
            // From Android 6.0 (M) the app-list flag follows REQUEST_INSTALL_PACKAGES; below that
            // it is always granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //大于6.0需要应用手动授权
                config.setCanUseAppList(hasPermission(application, Manifest.permission.REQUEST_INSTALL_PACKAGES))
            } else {
                config.setCanUseAppList(true)
            }
            config.setCanUseLocation(hasPermission(application, Manifest.permission.ACCESS_FINE_LOCATION))
            config.setCanUseWifiState(hasPermission(application, Manifest.permission.ACCESS_WIFI_STATE))
            config.setCanUseAndroidId(hasPermission(application, Manifest.permission.READ_PHONE_STATE))
            config.setCanUseOaid(true)
            YFAdsManager.getInstance().init(application, config)

            // postValue lets this run off the main thread; observers and isReady() then see true.
            liveData.postValue(true)
        }

        /**
         * Returns the name of the running process whose pid matches this one, or null when the
         * context is null or no entry matches.
         */
        private fun getCurrentProcessName(context: Context?): String? {
            if (context == null) return null
            val manager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = manager.getRunningAppProcesses()
            for (processInfo in runningAppProcesses) {
                if (processInfo.pid == Process.myPid()) {
                    return processInfo.processName
                }
            }
            return null
        }

        /**
         * Returns -1 instead of throwing if the display metrics cannot be read.
         */
        fun getScreenHeightPixels(context: Context): Int {
            var height = -1
            try {
                height = context.resources.displayMetrics.heightPixels
            } catch (ignored: Throwable) {
            }
            return height
        }

        /**
         * Each load function keeps its single ad in a list like this; null means the ad has not
         * been added to the list yet.
         */
        private fun <T> lastItem(list: ArrayList<T>): T? {
            return if (list.isNotEmpty()) {
                list.last()
            } else {
                null
            }
        }

        private fun hasPermission(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Only the main process, whose name equals the package name, initialises the SDK; other
         * processes of the app, such as one named "com.app:remote", skip it.
         */
        fun init(application: Application) {
            if (TextUtils.equals(application.getPackageName(), getCurrentProcessName(application))) {
                initSdk(application)
            }
        }

        /**
         * Returns the banner at once so the caller can later pass it to destroyBanner; the ad
         * shows only after its config arrives.
         */
        fun loadBanner(adUnit: String, activity: Activity, bannerView: ViewGroup, adSupport: AdSupport?): YFAdBanner {
            // Banner events are not forwarded to the callback.
            val bannerAd = YFAdBanner(activity, bannerView, object : YFBannerListener {
                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdExposure() {
                }

                override fun onAdFailed(error: YFAdError?) {
                }

                override fun onAdSuccess() {
                }
            })
            bannerAd.toGetData(adUnit, object : OnResultListener {
                override fun onFailed(code: Int, message: String) {
                }

                override fun onSuccess(jsonString: String) {
                    val context = activity.applicationContext
                    val dp = ScreenUtil.px2dip(context, ScreenUtil.getScreenWidth(context))
                    // Width is the full screen width converted to dp; the height is passed as 0.
                    bannerAd.setViewAcceptedSize(dp, 0)
                    bannerAd.loadAndShow(jsonString)
                }
            })
            return bannerAd
        }

        /**
         * Loads without showing; the caller's listener gets onLoaded with the ad, which it can
         * then show.
         */
        fun loadInterstitial(adUnit: String, activity: Activity, listener: InterstitialListener?) {
            val adHolder = ArrayList<YFAdInterstitialAds>()
            val interstitialAd = YFAdInterstitialAds(activity, object : YFInterstitialListener {
                override fun onAdClicked() {
                    listener?.onClicked(lastItem(adHolder))
                }

                // The ad is destroyed before onClosed, so the listener receives an already
                // destroyed instance.
                override fun onAdClosed() {
                    lastItem(adHolder)?.destroy()
                    listener?.onClosed(lastItem(adHolder))
                }
                override fun onAdExposure() {
                    listener?.onShown(lastItem(adHolder))
                }

                override fun onAdFailed(error: YFAdError?) {
                    listener?.onError(error, lastItem(adHolder))
                }

                override fun onAdSuccess() {
                    listener?.onLoaded(lastItem(adHolder))
                }
            })
            // Added right after construction so callbacks that fire later find the ad through
            // lastItem.
            adHolder.add(interstitialAd)
            interstitialAd.toGetData(adUnit, object : OnResultListener {
                override fun onFailed(code: Int, message: String) {
                    // Config failures arrive through onError with code "-1" and the SDK's code and
                    // message in the text.
                    listener?.onError(YFAdError("-1", "获取Interstitial配置失败 $code+$message"), lastItem(adHolder))
                }

                override fun onSuccess(jsonString: String) {
                    interstitialAd.loadOnly(jsonString)
                }
            })
        }

        fun loadReward(adUnit: String, activity: Activity, listener: RewardListener?) {
            val adHolder = ArrayList<YFAdRewardAds>()

            // The ad is bound to the RichOX user id when user info is loaded, else to "unknown".
            val rxUserInfo = RichOXManager.userInfoLiveData.value
            val userId = rxUserInfo?.id ?: "unknown"

            val rewardAd = YFAdRewardAds(activity, object : YFRewardVideoListener {

                override fun onAdClicked() {
                    listener?.onClicked(lastItem(adHolder))
                }

                override fun onAdClosed() {
                    lastItem(adHolder)?.destroy()
                    listener?.onClosed(lastItem(adHolder))
                }

                override fun onAdExposure() {
                    listener?.onShown(lastItem(adHolder))
                }

                override fun onAdFailed(error: YFAdError?) {
                    listener?.onError(error, lastItem(adHolder))
                }

                override fun onAdSuccess() {
                    listener?.onLoaded(lastItem(adHolder))
                }

                override fun onRewardServerInf(serverCallBackInf: YFRewardServerCallBackInf?) {
                    // Server reward information is passed on unchanged; ReadyRewardListener treats
                    // this call as the reward being earned.
                    listener?.onRewardVerify(serverCallBackInf, lastItem(adHolder))
                }

                // RewardListener has no cached or skipped callback, so these two are not forwarded.
                override fun onVideoCached() {
                }

                override fun onVideoComplete() {
                    listener?.onVideoComplete(lastItem(adHolder))
                }

                override fun onVideoSkip() {
                }
            }, userId)
            adHolder.add(rewardAd)
            rewardAd.toGetData(adUnit, object : OnResultListener {
                override fun onFailed(code: Int, message: String) {
                    listener?.onError(YFAdError("-1", "获取Reward配置失败 $code+$message"), lastItem(adHolder))
                }

                override fun onSuccess(jsonString: String) {
                    rewardAd.loadOnly(jsonString)
                }
            })
        }


        /**
         * The chain listener receives the wrapper rather than the raw splash ad, and closing
         * destroys the ad through the wrapper.
         */
        fun loadAd(adUnit: String, adContainer: ViewGroup, activity: Activity, appYFSplashListener: SplashListenerChain) {
            val adHolder = ArrayList<SplashAdWrapper>()
            val splashAd = YFAdSplashAds(activity, adContainer, object : YFSplashListener {
                override fun onAdClicked() {
                    appYFSplashListener.onClicked(lastItem(adHolder))
                }

                override fun onAdClosed() {
                    lastItem(adHolder)?.destroyAds()
                    appYFSplashListener.onClosed(lastItem(adHolder))
                }

                override fun onAdExposure() {
                    appYFSplashListener.onShown(lastItem(adHolder))
                }

                override fun onAdFailed(error: YFAdError?) {
                    appYFSplashListener.onError(error, lastItem(adHolder))
                }

                override fun onAdSuccess() {
                    appYFSplashListener.onLoaded(lastItem(adHolder))
                }
            })

            val wrapper = SplashAdWrapper(splashAd, appYFSplashListener)
            adHolder.add(wrapper)
            // Height in dp is screen height plus status bar height: at density 3.0, 2340 px and 72
            // px give 780 + 24 = 804.
            splashAd.setHeight(
                pxToDp(activity, getScreenHeightPixels(activity).toFloat()) +
                        pxToDp(activity, activity.getStatusBarHeight().toFloat())
            )
            splashAd.toGetData(adUnit, object : OnResultListener {
                override fun onFailed(code: Int, message: String) {
                    appYFSplashListener.onError(YFAdError("-1", "获取Reward配置失败 $code+$message"), lastItem(adHolder))
                }

                override fun onSuccess(jsonString: String) {
                    splashAd.loadOnly(jsonString)
                }
            })
        }

        /**
         * Loaded rewarded ads keyed by unit; ReadyRewardListener.onLoaded adds an entry, show
         * removes it, and a new load for the same unit replaces the older entry.
         */
        private val readyAds = HashMap<String, YFAdRewardAds>()
        /**
         * The listener for the rewarded ad being shown; showRewardedAd sets it and
         * ReadyRewardListener clears it when the ad closes.
         */
        private var rewardedListener: RewardedAdListener? = null
        /**
         * One shared ILineItem with no overrides, passed in every rewardedListener call.
         */
        private val lineItem = object : ILineItem {}

        /** Preloads a rewarded ad of the unit; isReady(unit) and show(activity, unit) use it. */
        fun load(activity: Activity, adUnit: String, autoShow: Boolean) = loadReward(adUnit, activity, ReadyRewardListener(adUnit) {})

        /**
         * True only between a successful load and the show for that unit.
         */
        fun isReady(adUnit: String) = readyAds.containsKey(adUnit)

        /**
         * Removing before showing means a second show for the unit does nothing until another load
         * completes.
         */
        fun show(activity: Activity, adUnit: String) {
            readyAds.remove(adUnit)?.showAds()
        }

        /**
         * Unlike isReady(adUnit), this reports whether init has posted true, not whether an ad is
         * loaded.
         */
        fun isReady() = liveData.value == true

        /**
         * Reports whether the configured reward unit has a preloaded ad; it does not show one.
         */
        fun tryShow(context: Context) = isReady(AdConfig.getRewardUnitId())

        /**
         * Shows the loading UI, loads the reward unit and suspends until the load succeeds or
         * fails, returning that result after hiding the loading UI.
         */
        suspend fun awaitRewardedReady(activity: FragmentActivity): Boolean {
            SaturnManager.showLoading(activity)
            val loaded = suspendCancellableCoroutine<Boolean> { cont ->
                loadReward(AdConfig.getRewardUnitId(), activity, ReadyRewardListener(AdConfig.getRewardUnitId()) {
                    // isActive prevents a second resume, which would throw, and skips resuming
                    // once the coroutine is cancelled.
                    if (cont.isActive) cont.resume(it)
                })
            }
            SaturnManager.dismissLoading(activity)
            return loaded
        }

        fun showRewardedAd(activity: Activity, extra: Any?, listener: RewardedAdListener, scene: String, muted: Boolean) {
            // Stored before show so that the ReadyRewardListener of the shown ad can report
            // onAdShown and onAdClosed to it.
            rewardedListener = listener
            show(activity, AdConfig.getRewardUnitId())
        }

        fun showLoading(activity: FragmentActivity, msg: String) = SaturnManager.showLoading(activity, msg)

        fun hideLoading(activity: FragmentActivity) = SaturnManager.dismissLoading(activity)

        /** Fills the container with the first view of a native ad of the unit. */
        fun showMixView(activity: Activity, adUnit: String, type: Int, container: ViewGroup) {
            // On render success, whatever the container held is replaced by the first rendered
            // view; all other events are ignored.
            val ads = YFAdNativeExpressAds(activity, object : YFNativeExpressListener {
                override fun onAdRenderSuccess(views: List<View>) {
                    container.removeAllViews()
                    container.addView(views[0])
                }

                override fun onAdRenderFailed() {}
                override fun onAdClicked() {}
                override fun onAdClosed() {}
                override fun onAdExposure() {}
                override fun onAdFailed(error: YFAdError?) {}
                override fun onAdSuccess() {}
            })
            ads.toGetData(adUnit, object : OnResultListener {
                override fun onFailed(code: Int, message: String) {}

                override fun onSuccess(jsonString: String) = ads.loadAndShow(jsonString)
            })
        }

        /**
         * Rounds half up: 1001 px at density 3.0 gives 333.67 + 0.5, truncated to 334; returns -1
         * when the context is null or reading the density throws.
         */
        fun pxToDp(context: Context?, px: Float): Int {
            var dp = -1
            try {
                dp = (px / context!!.resources.displayMetrics.density + 0.5f).toInt()
            } catch (ignored: Throwable) {
            }
            return dp
        }
    }

    /** Keeps the loaded ad for its unit and tells the slot's listener. */
    private class ReadyRewardListener(val adUnit: String, val loaded: (Boolean) -> Unit) : RewardListener() {
        /**
         * Set when the server reward call arrives, and reported for this ad to rewardedListener on
         * close.
         */
        var rewarded = false

        /**
         * Stores the ad only when it is non-null and reports the outcome to the callback, so a
         * null ad counts as a failed load.
         */
        override fun onLoaded(ads: YFAdRewardAds?) {
            if (ads != null) readyAds[adUnit] = ads
            loaded(ads != null)
        }

        override fun onError(error: YFAdError?, ads: YFAdRewardAds?) = loaded(false)

        override fun onShown(ads: YFAdRewardAds?) {
            rewardedListener?.onAdShown(lineItem)
        }

        override fun onRewardVerify(serverCallBackInf: YFRewardServerCallBackInf?, ads: YFAdRewardAds?) {
            rewarded = true
        }

        /**
         * Clearing the listener ends this show, so a later ad's events do not reach this caller.
         */
        override fun onClosed(ads: YFAdRewardAds?) {
            rewardedListener?.onAdClosed(lineItem, rewarded)
            rewardedListener = null
        }
    }
}

/**
 * Delegates to BarUtils without using the receiver activity.
 */
fun Activity.getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()
