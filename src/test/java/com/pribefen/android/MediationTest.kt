/*
 * Robolectric tests of mediation pieces used without the app. They cover a native express channel
 * adapter's load and show callbacks, RequestTask's GET query encoding against a local HttpServer,
 * quartile progress from the ADX ExoPlayer video view, and closing an ADX web page that Navigation
 * opened. Each test gets a plain Activity from setUp, and idle advances the paused main looper by
 * virtual time only.
 */
package com.pribefen.android

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import com.pribefen.ads.chanel.ylh.YlhNativeExpressAdapter
import com.pribefen.android.adx.core.model.AdxNativeAd
import com.pribefen.android.adx.player.exoplayer.ExoPlayVideoViewImpl
import com.pribefen.android.adx.player.exoplayer.ExoPlayerController
import com.pribefen.android.adx.router.Navigation
import com.pribefen.android.adx.thirdpart.exoplayer.core.SimpleExoPlayer
import com.pribefen.android.adx.webview.AdxWebViewActivity
import com.pribefen.android.core.nat.YFNativeExpressSetting
import com.pribefen.android.libs.net.BaseResponse
import com.pribefen.android.libs.net.NetCallBack
import com.pribefen.android.libs.net.RequestTask
import com.pribefen.android.model.SdkSupplier
import com.pribefen.android.model.YFAdError
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.SoftReference
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The mediation layer's own pieces: a channel adapter, the HTTP task, the ADX video view and navigation. */
@RunWith(RobolectricTestRunner::class)
class MediationTest {
    /**
     * A new plain Activity for each test, used as the context for adapters, video views and
     * navigation.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Moves only virtual time on the main looper; idle(0) runs what is already due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun ylhNativeLoadWithANullFirstViewSucceedsAndShowsTheRest() {
        // Callback names in arrival order, so the test checks both sequence and count.
        val events = ArrayList<String>()
        val adapter = YlhNativeExpressAdapter(SoftReference(activity), object : YFNativeExpressSetting {
            override fun getAdsNumbers() = 1
            override fun isVideoMute() = true
            override fun adapterRenderSuccess(supplier: SdkSupplier?, views: MutableList<View>?) { events.add("rendered ${views?.size}") }
            override fun adapterRenderFailed(supplier: SdkSupplier?) { events.add("render failed") }
            override fun adapterDidClosed(supplier: SdkSupplier?) {}
            override fun adapterDidSucceed(supplier: SdkSupplier?) { events.add("loaded") }
            override fun adapterDidFailed(supplier: SdkSupplier?, error: YFAdError?) { events.add("failed") }
            override fun adapterDidExposure(supplier: SdkSupplier?) {}
            override fun adapterDidClicked(supplier: SdkSupplier?) {}
            override fun adapterDidCached(supplier: SdkSupplier?) {}
        })
        // Set before doLoadAD so the load has a network name, app id and pot id to work with.
        adapter.sdkSupplier = SdkSupplier().apply {
            network = SdkSupplier.Network().apply { name = "ylh"; appId = "1101001"; param = SdkSupplier.Param().apply { potId = "p1" } }
        }
        adapter.doLoadAD()
        idle(0)
        // The loaded list is fed back with a null ahead of a real view; the test expects no
        // failure and a render reporting one view.
        adapter.onADLoadedEV(listOf(null, adapter.nativeAds[0]))
        adapter.doShowAD()
        // Expected: loaded twice, no failure event, then one rendered view.
        assertEquals(listOf("loaded", "loaded", "rendered 1"), events)
    }

    @Test
    fun getParametersReachTheServerWhole() {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = (exchange.requestURI.rawQuery ?: "").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val done = CountDownLatch(1)
            var query = ""
            // The value mixes a space, & and =, and a non-ASCII character; any of them left
            // unescaped would split or change the parameter on the server side.
            RequestTask("GET", "http://127.0.0.1:${server.address.port}/q", mapOf("k" to "a b&c=d 剧"), null, object : NetCallBack {
                override fun onSuccess(response: BaseResponse) { query = response.body; done.countDown() }
                override fun onError(response: BaseResponse) { done.countDown() }
            })
            // The callback may arrive on another thread; the latch waits up to ten seconds.
            // onError also releases it, leaving query empty so the assertions below fail.
            assertTrue(done.await(10, TimeUnit.SECONDS))
            // Parsing the echoed query decodes it: the value must come back unchanged and k must
            // be the only parameter name.
            assertEquals("a b&c=d 剧", Uri.parse("http://h/?$query").getQueryParameter("k"))
            assertEquals(setOf("k"), Uri.parse("http://h/?$query").queryParameterNames)
        } finally {
            // stop(0) shuts the server down at once, also when an assertion fails.
            server.stop(0)
        }
    }

    /** Plays an ADX video of the given length to its end and answers the quartiles it reported. */
    private fun playVideo(durationMs: Long): List<Int> {
        val reported = ArrayList<Int>()
        val view = ExoPlayVideoViewImpl(activity, "http://127.0.0.1/ad.mp4", object : AdxNativeAd.AdInteractionListener {
            override fun onAdShow(ad: AdxNativeAd?) {}
            override fun onAdClicked(view: View?, ad: AdxNativeAd?) {}
        }, object : AdxNativeAd.VideoPlayWholeListener {
            override fun onVideoPlayComplete() {}
            override fun onVideoPlayError(code: Int, line: Int) {}
            override fun onVideoPlayPause() {}
            override fun onVideoPlayReady() {}
            override fun onVideoPlayResume() {}
            override fun onVideoPlayStart() {}
            override fun onVideoProgress(progress: Int) { reported.add(progress) }
        })
        // The stand-in player never knows its duration; this one does.
        val controller = ExoPlayVideoViewImpl::class.java.getDeclaredField("playerManager").apply { isAccessible = true }.get(view) as ExoPlayerController
        controller.player = object : SimpleExoPlayer() {
            override fun getDuration() = durationMs
        }.apply { prepare(null); setPlayWhenReady(true) }
        // Looper time runs to the video's end plus three seconds; 4000 ms gives 7000 ms.
        idle(durationMs + 3000)
        return reported
    }

    @Test
    fun shortVideoReportsEveryQuartile() {
        // Even a 4-second video must report 25, 50 and 75 exactly once each.
        assertEquals(listOf(25, 50, 75), playVideo(4000))
    }

    @Test
    fun eachVideoReportsItsOwnQuartiles() {
        // A second video after the first must again report all three quartiles, neither skipping
        // nor repeating them.
        assertEquals(listOf(25, 50, 75), playVideo(30000))
        assertEquals(listOf(25, 50, 75), playVideo(30000))
    }

    @Test
    fun webPageOpenedWithoutCallbackCloses() {
        // navigate must return true for an open-url target built without a callback.
        assertTrue(Navigation.NavigationBuilder().setOpenUrl("http://127.0.0.1/landing").build().navigate(activity))
        // The intent started by the activity launches AdxWebViewActivity, so the page receives
        // exactly what Navigation sent.
        val page = Robolectric.buildActivity(AdxWebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        page.destroy()
        // Destroying the page without a callback must still leave it destroyed.
        assertTrue(page.get().isDestroyed)
    }
}
