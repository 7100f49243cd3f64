/*
 * Checks config reads, the new-user red packet and the first-install campaign against the local
 * servers, which start once per class. Preference stores and singletons live for the whole JVM, so
 * each test overwrites, clears or removes the keys it reads before acting. Every wait goes through
 * until, and a false result fails the assertion around it.
 */
package com.eltedor.video.api

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SPUtils
import com.eltedor.video.ui.MainActivity
import com.eltedor.video.ui.dialog.NewHongbaoGetDialog
import com.eltedor.video.ui.shortvideo.DramaDetailActivity
import com.eltedor.video.utils.RemoteConfig
import com.eltedor.video.viewmodel.MainViewModel
import com.lf.mediation.jtt.R
import com.we.modoo.ModooHelper
import com.we.modoo.ads.LoginHelper
import com.we.modoo.asset.AssetIds
import com.we.modoo.cloudapi.AppInitializer
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.server.ConfigServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app started against the local config / install-source server (stubs ConfigServer). */
@RunWith(RobolectricTestRunner::class)
class ServedConfigTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun up() = ConfigServer.start()

        @JvmStatic
        @AfterClass
        fun down() = ConfigServer.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper and waits (the fetches run on background threads) until done holds. */
    private fun until(done: () -> Boolean): Boolean {
        // The loop runs at most 300 rounds of 100 ms looper time plus 50 ms real sleep. That is
        // about 15 s of wall time before it returns false.
        for (i in 1..300) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun cloudConfigIsServedAndMissingKeysFallBack() = runBlocking {
        // polled: refresh loops of earlier tests' App instances may rewrite the table meanwhile
        assertTrue(until { runBlocking { RemoteConfig.getAntiCheatOpen() } })
        assertTrue(RemoteConfig.getSlotConfig()!!.startsWith("{\"countLimit\":2"))
        // Emptying the A/B key first means the poll below can only pass once "a" or "b" is written
        // after this point.
        SharedPrefsHelper.getInstance().putString("is_ab_coin_a", "")
        MainViewModel(app).loadABConfigData()
        assertTrue(until { SharedPrefsHelper.getInstance().getString("is_ab_coin_a", "") in setOf("a", "b") })
    }

    @Test
    fun newUserRedPacketPaysWhatItShows() {
        SPUtils.getInstance().clear()
        // This is written after the clear on purpose, so it is not wiped.
        SharedPrefsHelper.getInstance().putBoolean("first_open", false)
        ModooHelper.init(app)
        var signedIn = false
        // The coroutine is dispatched on the main looper, so it only advances while until steps
        // it. signedIn becomes true only if the WeChat login succeeded and initAssets returned
        // true.
        MainScope().launch {
            RichOXManager.initRichOx(app)
            signedIn = LoginHelper.loginWechat().isSuccess && RichOXManager.initAssets()
        }
        assertTrue(until { signedIn && runBlocking { RemoteConfig.getAntiCheatOpen() } })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Collects fragments at every depth, so the dialog is found wherever in the tree it is
        // attached.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val gift = { all(main.supportFragmentManager).filterIsInstance<NewHongbaoGetDialog>().firstOrNull()?.view }
        // Waiting for non-empty text makes the amount read next the one the dialog settled on.
        assertTrue(until { gift()?.findViewById<TextView>(R.id.coinAmountView)?.text?.isNotEmpty() == true })
        val shown = gift()!!.requireViewById<TextView>(R.id.coinAmountView).text.toString()
        gift()!!.requireViewById<View>(R.id.claimView).performClick()
        assertTrue(until { RichOXManager.getAssetAmount(AssetIds.redPack()) > 0 })
        // The stored amount, converted by its rate, must equal the displayed number exactly, with
        // a delta of 0.0.
        assertEquals(shown.toDouble(), RichOXManager.convertAmountByRate(AssetIds.redPack(), RichOXManager.getAssetAmount(AssetIds.redPack())), 0.0)
    }

    @Test
    fun firstInstallCampaignOpensItsDramaOnce() {
        val prefs = SharedPrefsHelper.getInstance()
        // SPUtils keeps one store for the whole JVM: drop what earlier tests left, then install again
        listOf("_media_source", "deeplink_shown").forEach { SPUtils.getInstance().remove(it) }
        // Delivers the install event directly. The poll then waits until a media source has been
        // stored.
        AppInitializer.onEventReceived("w_install", null)
        assertTrue(until { prefs.getString("_media_source") != null })
        assertEquals("ad_drama", prefs.getString("_media_source"))
        assertEquals("2", prefs.getString("_campaign_user_type"))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Each nextStartedActivity call removes one intent from the queue. Starts of other
        // activities are discarded here, and only a DramaDetailActivity intent is returned.
        val started = { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == DramaDetailActivity::class.java.name } }
        var deeplink = started()
        // The first match is kept once found, because later calls would already have consumed it.
        assertTrue(until { deeplink = deeplink ?: started(); deeplink != null })
        assertEquals("deeplink", deeplink!!.getStringExtra("key_drama_from"))
        assertTrue(OrganicCheck.isDeepLinkShown())
        // A second MainActivity is built after the deeplink is marked shown. Five seconds of
        // looper time must then start no drama page.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(started())
    }
}
