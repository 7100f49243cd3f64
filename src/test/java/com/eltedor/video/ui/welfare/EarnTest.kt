/*
 * Robolectric tests that drive the earn tab, the slot spin, the new-user red packet dialog and the
 * daily counters through MainActivity, checking the amounts that RichOXManager and TodayInfoHelper
 * report back. Before each test, wechatUser clears RichOX data and prefs, then logs in and loads
 * assets inside await. Asynchronous work is pushed forward by settle, which alternates advancing
 * the paused main looper with short real sleeps. await wraps suspend calls in a MainScope
 * coroutine and keeps settling until that coroutine completes. Fragments and dialogs are located
 * by walking fragment managers recursively with find, so assertions do not depend on how deeply a
 * page is nested.
 */
package com.eltedor.video.ui.welfare

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.db.entity.AccountInfo
import com.eltedor.video.model.TaskAppItem
import com.eltedor.video.ui.MainActivity
import com.eltedor.video.ui.SlotFragment
import com.eltedor.video.ui.dialog.NewHongbaoGetDialog
import com.eltedor.video.ui.dialog.RedPkgRewardDialog
import com.eltedor.video.ui.dialog.SlotCanNotOpenHintDialog
import com.eltedor.video.utils.TodayInfoHelper
import com.lf.mediation.jtt.R
import com.we.modoo.ModooHelper
import com.we.modoo.ads.LoginHelper
import com.we.modoo.asset.AssetIds
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.util.JsonUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EarnTest {
    /**
     * The Robolectric application, passed to ModooHelper.init and RichOXManager.initRichOx in
     * wechatUser.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper (RichOX answers there) and gives Room's threads time, for [seconds]. */
    private fun settle(seconds: Int = 2) = repeat(seconds * 10) {
        // Each round advances the main looper by 100 ms of virtual time, so ten rounds make one
        // simulated second; the default settle(2) is 20 rounds, which is 2 s of looper time plus
        // about 100 ms of real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // idleFor only moves the virtual clock, so the short real sleep is what lets work on other
        // threads progress.
        Thread.sleep(5)
    }

    /**
     * Starts block on the main dispatcher and then loops 60 times, settling one second per round
     * while the Deferred is unfinished; getCompleted throws if it is still pending after that, and
     * rethrows the block's exception, so a hung or failed call fails the test instead of blocking.
     */
    private fun <T> await(block: suspend () -> T): T {
        // The coroutine is only dispatched on the main looper, so it advances when settle idles
        // the looper and not before.
        val result = MainScope().async { block() }
        repeat(60) { if (!result.isCompleted) settle(1) }
        return result.getCompleted()
    }

    /**
     * Current red packet amount as RichOXManager reports it; callers read it after settle so the
     * preceding call has been answered.
     */
    private fun redPack() = RichOXManager.getAssetAmount(AssetIds.redPack())

    /**
     * The !! turns a missing today record into an immediate test failure.
     */
    private fun today() = await { TodayInfoHelper.getCurrentTodayInfoSync() }!!

    /**
     * Depth-first search: each fragment is tested against type and, if it does not match, its
     * child fragment manager is searched, giving the first hit in manager order or null. A dialog
     * shown from a nested page is therefore found from the activity's supportFragmentManager.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    /**
     * Reified overload so callers can write find<SlotFragment>(fm) instead of passing the class.
     */
    private inline fun <reified T : Fragment> find(fm: FragmentManager) = find(fm, T::class.java)

    /**
     * Builds, starts and resumes a new MainActivity and then settles, so startup work has run
     * before callers inspect its fragments.
     */
    private fun main(): FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /**
     * Opens a new MainActivity, taps the earn tab and returns the root view of the
     * WelfarePageFragment found anywhere under the activity; the !! fails the test if the tab
     * never showed that page.
     */
    private fun earnTab(): View {
        val main = main()
        main.requireViewById<View>(R.id.tab_earn).performClick()
        settle()
        return find<WelfarePageFragment>(main.supportFragmentManager)!!.requireView()
    }

    /** A new WeChat user: the RichOX answers and the prefs the last test's app left in memory are dropped. */
    @Before
    fun wechatUser() {
        RichOXManager.clearLiveData()
        SPUtils.getInstance().clear()
        // Written after the clear, so the flag is already set when each test launches
        // MainActivity.
        SharedPrefsHelper.getInstance().putBoolean("first_open", false)
        // Initialised outside await, before any RichOX or login call has been started.
        ModooHelper.init(app)
        // Init, WeChat login and asset loading run in this order in one coroutine; await settles
        // until all three have returned, so each test starts with loaded assets.
        await {
            RichOXManager.initRichOx(app)
            LoginHelper.loginWechat()
            RichOXManager.initAssets()
        }
    }

    @Test
    fun earnTabShowsBalanceAndLevel() {
        await {
            // 250 red packet units are expected to appear as 2.50元 on the earn text, which is the
            // amount divided by 100.
            RichOXManager.doMission("normalredpack", 250.0)
            // Six completions of watchonevideo are what the test expects to produce level 2.
            repeat(6) { RichOXManager.doMissionSimple("watchonevideo", true) }
        }
        val page = earnTab()
        assertEquals("2.50元", page.requireViewById<TextView>(R.id.earnText).text.toString())
        assertEquals("2", page.requireViewById<TextView>(R.id.levelText).text.toString())
    }

    @Test
    fun metTaskPaysOnceAndSecondClaimIsRefused() {
        // Two updates of kind 2 are what make the unlock_2 row claimable in this test.
        repeat(2) { TodayInfoHelper.updateToadyInfo(2) }
        settle()
        val rows = earnTab().requireViewById<LinearLayout>(R.id.lAllTask)
        // Each row carries its TaskAppItem as its view tag; the claim button of the unlock_2 row
        // is picked out, and first throws if that row is missing.
        val claim = rows.children.first { (it.tag as TaskAppItem).id == "unlock_2" }.requireViewById<View>(R.id.tv_bt)
        claim.performClick()
        settle(3)
        val paid = redPack()
        assertTrue(paid > 0)
        // The claim is recorded on today's info as has_get_task.
        assertEquals("unlock_2", today().has_get_task)
        claim.performClick()
        settle(3)
        // A second click must leave the balance unchanged; the zero delta demands exact equality.
        assertEquals(paid, redPack(), 0.0)
    }

    @Test
    fun spinPaysRedPacketThenCash() {
        val main = main()
        fun spin() {
            // Every spin opens the slot screen again and then presses its go cell.
            SlotFragment.show(main.supportFragmentManager)
            settle()
            val grid = find<SlotFragment>(main.supportFragmentManager)!!.requireView()
                .requireViewById<RecyclerView>(R.id.slotRecyclerView)
            // The go cell is created directly from the adapter with view type 0 and bound to
            // position 4, so the click does not depend on the RecyclerView having laid out its
            // children.
            val go = grid.adapter!!.createViewHolder(grid, 0)
            grid.adapter!!.bindViewHolder(go, 4)
            go.itemView.requireViewById<View>(R.id.ivGo).performClick()
            // Eight seconds of looper time cover the spin and the reward that follows it.
            settle(8)
        }
        spin()
        assertTrue(redPack() > 0)
        assertNotNull(find<RedPkgRewardDialog>(main.supportFragmentManager))
        // After newcoin, the second spin is expected to pay in cash: a withdrawcoin record leads
        // the withdraw records and the coin balance drops to exactly zero.
        await { RichOXManager.doMissionSimple("newcoin", true) }
        spin()
        val records = RichOXManager.getAssetsInfoLiveData().value!!.withdrawRecords
        assertEquals("withdrawcoin", records.first().taskId)
        assertEquals(0.0, RichOXManager.getAssetAmount(AssetIds.coin()), 0.0)
    }

    @Test
    fun noDrawLeftShowsHintInsteadOfSlot() {
        // A single update of kind 5 is expected to leave no draw for today, so tapping the slot
        // icon shows the hint dialog and the slot screen never opens.
        TodayInfoHelper.updateToadyInfo(5)
        settle()
        val page = earnTab()
        page.requireViewById<View>(R.id.ivSlot).performClick()
        settle()
        // The page's context is the hosting activity, so its manager is searched for both dialogs.
        val fm = (page.context as FragmentActivity).supportFragmentManager
        assertNotNull(find<SlotCanNotOpenHintDialog>(fm))
        assertNull(find<SlotFragment>(fm))
    }

    @Test
    fun newUserRedPacketIsClaimedOnceAndNotShownAgain() {
        // No extra setup is needed: the new user from wechatUser must see NewHongbaoGetDialog at
        // launch, and the !! fails the test otherwise.
        val main = main()
        val gift = find<NewHongbaoGetDialog>(main.supportFragmentManager)!!
        gift.requireView().requireViewById<View>(R.id.claimView).performClick()
        settle(3)
        assertEquals(6000.0, redPack(), 0.0)
        assertTrue(SharedPrefsHelper.getInstance().getBoolean("first_hongbao_open", false))
        // A second MainActivity launch must not show the dialog again once the flag above is set.
        assertNull(find<NewHongbaoGetDialog>(main().supportFragmentManager))
    }

    @Test
    fun dailyResetClearsTodayCountersOncePerDay() {
        // Non-zero counters, an unlock_2 claim and a timestamp 86 400 000 ms (24 hours) before now
        // make this a record from the previous day.
        val yesterday = AccountInfo.ToadyInfo(3, 5, 2, 4, 1, "unlock_2", System.currentTimeMillis() - 86_400_000)
        // Written straight into the RichOX user key-value store under the today-info key, so the
        // helper reads it back as the current record.
        await { RichOXManager.storeUserKVData(AccountInfo.Key.TODAY_INFO.value, JsonUtil.toJson(yesterday)) }
        // The first update after the day change is expected to zero every counter, empty
        // has_get_task and stamp the record with today's time.
        TodayInfoHelper.updateToadyInfo(7)
        settle()
        val reset = today()
        assertEquals(listOf(0, 0, 0, 0, 0, ""), with(reset) { listOf(task_num, look_total_video, unlock_num, look_drama_num, bonus_num, has_get_task) })
        assertTrue(TimeUtils.isToday(reset.timestamp))
        // Later updates on the same day are not reset again: after these two calls,
        // look_total_video is 1.
        TodayInfoHelper.updateToadyInfo(2)
        TodayInfoHelper.updateToadyInfo(7)
        settle()
        assertEquals(1, today().look_total_video)
    }
}
