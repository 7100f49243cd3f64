/*
 * Robolectric tests that call AdManager the way the app does for splash, interstitial, rewarded,
 * native and banner ads, recording each callback in events so that order and count can be
 * asserted. setUp initialises AdManager with the application and builds a FragmentActivity whose
 * content is a FrameLayout container for the ad views. idle advances the main looper in whole
 * seconds of virtual time. Tests set properties such as bd.nofill to make a supplier return no ad,
 * and tearDown clears the properties for bd, csj, ks and ylh so no test inherits them.
 */
package com.we.modoo.adcallback

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.eltedor.video.ui.SplashAdListener
import com.eltedor.video.viewmodel.SplashViewModel
import com.pribefen.android.core.inter.YFAdInterstitialAds
import com.pribefen.android.core.reward.YFAdRewardAds
import com.pribefen.android.core.reward.YFRewardServerCallBackInf
import com.pribefen.android.model.YFAdError
import com.we.modoo.ad.InterstitialAdCallback
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Each ad job through AdManager as the app calls it, down to a channel adapter and back to the app's listener. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    /**
     * JUnit creates a new test instance per test, so each test starts with an empty list.
     */
    private val events = ArrayList<String>()
    private lateinit var activity: FragmentActivity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        AdManager.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
        // Runs work already due on the main looper before the test starts.
        idle(0)
    }

    @After
    fun tearDown() {
        listOf("bd", "csj", "ks", "ylh").forEach { System.clearProperty("$it.nofill") }
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** MainActivity's form: the ad is kept when it loads, flagged showing from exposure to close. */
    private fun loadInterstitial(): YFAdInterstitialAds? {
        // Assigned only in onLoaded, so it stays null when loading fails.
        var kept: YFAdInterstitialAds? = null
        AdManager.loadInterstitial(AdConfig.getInterstitialUnitId(), activity, object : InterstitialListener() {
            override fun onLoaded(ads: YFAdInterstitialAds?) { kept = ads }
            override fun onShown(ads: YFAdInterstitialAds?) { events.add("showing") }
            override fun onClicked(ads: YFAdInterstitialAds?) { events.add("clicked") }
            override fun onClosed(ads: YFAdInterstitialAds?) { events.add("closed") }
            override fun onError(error: YFAdError?, ads: YFAdInterstitialAds?) { events.add("failed " + error?.code) }
        })
        // The load and its callbacks must finish within work already due, with no time advanced.
        idle(0)
        return kept
    }

    @Test
    fun sdkReadyAndSplashShowsThenCloses() {
        // Right after init, the login live data must already be true.
        assertEquals(true, AdManager.getLoginLiveData().value)
        val viewModel = SplashViewModel(RuntimeEnvironment.getApplication())
        var loaded: Boolean? = null
        // loadSplashAd suspends, so it runs in the view model's scope, and idle(0) lets it finish.
        viewModel.viewModelScope.launch { loaded = viewModel.loadSplashAd(container, false) }
        idle(0)
        assertEquals(true, loaded)
        viewModel.splashAd!!.setListener(object : SplashAdListener() {
            override fun onAdShown(ad: SplashAdWrapper?) { events.add("shown") }
            override fun onAdClosed(ad: SplashAdWrapper?) { events.add("closed") }
        })
        viewModel.splashAd!!.showAds()
        idle(0)
        // Right after showAds only shown has fired, and the splash view must be inside the
        // container.
        assertEquals(listOf("shown"), events)
        assertTrue(container.childCount > 0)
        // Four seconds later the splash is expected to close by itself.
        idle(4)
        assertEquals(listOf("shown", "closed"), events)
    }

    @Test
    fun interstitialIsKeptOnLoadAndShownLater() {
        // Loading alone fires no callback; showing and closed come only after showAds.
        val ad = loadInterstitial()!!
        assertEquals(emptyList<String>(), events)
        ad.showAds()
        idle(0)
        assertEquals(listOf("showing", "closed"), events)
    }

    @Test
    fun firstSupplierWithoutFillHandsOverToTheNext() {
        // With bd set to no fill, the load still succeeds through another supplier; with ks also
        // set, nothing loads and exactly one failed event is recorded.
        System.setProperty("bd.nofill", "true")
        assertTrue(loadInterstitial() != null)
        System.setProperty("ks.nofill", "true")
        assertEquals(null, loadInterstitial())
        assertEquals(1, events.size)
        assertTrue(events[0].startsWith("failed"))
    }

    @Test
    fun rewardedVideoIsShownAndRewarded() {
        AdManager.loadReward(AdConfig.getRewardUnitId(), activity, object : RewardListener() {
            // Shown as soon as it loads; the expected order is shown, complete, reward, closed,
            // and onRewardEarned never fires.
            override fun onLoaded(ads: YFAdRewardAds?) { ads!!.showAds() }
            override fun onShown(ads: YFAdRewardAds?) { events.add("shown") }
            override fun onRewardVerify(inf: YFRewardServerCallBackInf?, ads: YFAdRewardAds?) { events.add("reward") }
            override fun onVideoComplete(ads: YFAdRewardAds?) { events.add("complete") }
            override fun onRewardEarned(ads: YFAdRewardAds?) { events.add("earned") }
            override fun onClosed(ads: YFAdRewardAds?) { events.add("closed") }
        })
        idle(1)
        assertEquals(listOf("shown", "complete", "reward", "closed"), events)
    }

    @Test
    fun nativeAdFillsTheRowContainer() {
        AdManager.showMixView(activity, AdConfig.getNativeUnitId(), 2, container)
        idle(0)
        // The container must get exactly one child.
        assertEquals(1, container.childCount)
    }

    @Test
    fun bannerIsDrawnIntoItsLayout() {
        val banner = AdManager.loadBanner(AdConfig.accessor.bannerId, activity, container, null)
        idle(0)
        assertTrue(container.childCount > 0)
        // destroyBanner takes the handle that loadBanner returned.
        AdManager.destroyBanner(banner)
    }

    @Test
    fun unitWithoutStrategyFails() {
        // An unknown unit id must fail exactly once with code 9901 through the plain
        // InterstitialAdCallback.
        AdManager.loadInterstitial("no-such-unit", activity, object : InterstitialAdCallback() {
            override fun onAdFailed(error: YFAdError?, ad: YFAdInterstitialAds?) { events.add("failed " + error?.code) }
        })
        idle(0)
        assertEquals(listOf("failed 9901"), events)
    }
}
