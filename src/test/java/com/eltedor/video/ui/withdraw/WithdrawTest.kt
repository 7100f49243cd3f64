/*
 * Robolectric tests of the withdraw page, the withdraw dialog and the records page, all reached
 * through MainActivity's nav host. Each test first calls signIn, which runs RichOX init, a WeChat
 * or visitor login, optional earnings and an optional coin withdrawal in one MainScope coroutine,
 * then settles for three seconds of looper time. openPage builds a new MainActivity and navigates
 * its NavHostFragment to WithdrawFragment. The page on screen is read as the nav host's primary
 * navigation fragment, and dialogs are looked up by tag in the page's parent fragment manager.
 * Before every test, signOut clears RichOXManager's live data so no account carries over.
 */
package com.eltedor.video.ui.withdraw

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.ui.MainActivity
import com.eltedor.video.ui.MainFragment
import com.eltedor.video.ui.dialog.LoginWechatDialogFragment
import com.lf.mediation.jtt.R
import com.richox.strategy.normal.bean.NormalAssetStock
import com.richox.strategy.normal.bean.NormalAssetsInfo
import com.we.modoo.ModooHelper
import com.we.modoo.ads.LoginHelper
import com.we.modoo.asset.AssetIds
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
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

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Thirty rounds of 100 ms of looper time plus a 20 ms real sleep give 3 s of virtual time per
     * call; nothing is awaited, so each step relies on its work finishing within that window.
     */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Signs in to the RichOX replacement (WeChat or visitor), earns red packet, loads the strategy. */
    private fun signIn(wechat: Boolean, redPack: Double = 0.0, coinWithdraw: Boolean = false) {
        // Nothing waits for this coroutine; only the settle below gives it time to run before the
        // test goes on.
        MainScope().launch {
            RichOXManager.initRichOx(app)
            ModooHelper.init(app)
            if (wechat) LoginHelper.loginWechat() else LoginHelper.loginVisitor()
            // Amounts are in hundredths: 2000 units show as 20.00 on the page, as the first test
            // checks.
            if (redPack > 0) RichOXManager.doMission("normalredpack", redPack)
            if (coinWithdraw) {
                // newcoin followed by a withdrawcoin request of 0.1 leaves one pending coin
                // withdrawal, which the records test expects to be listed as 0.10元 with its review
                // status text.
                RichOXManager.doMission("newcoin", 0.0)
                RichOXManager.requestWithdraw("withdrawcoin", 0.1)
            }
            // Assets are loaded last, so the live data already includes the earnings and the
            // withdrawal above.
            RichOXManager.initAssets()
        }
        settle()
    }

    /**
     * Set by openPage or dialogChoiceChangesTheHint; host and shown read it, and the lateinit
     * throws if neither of those has run first.
     */
    private lateinit var main: FragmentActivity

    private fun host() = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    /**
     * The primary navigation fragment is the destination currently shown by the nav host; the !!
     * fails when it has none.
     */
    private fun shown(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

    /**
     * Every call replaces main with a newly built activity, so earlier pages are not reused.
     */
    private fun openPage(): WithdrawFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        host().navController.navigate(R.id.WithdrawFragment)
        settle()
        return shown() as WithdrawFragment
    }

    /**
     * A missing id fails at once with a NullPointerException rather than later on a null view.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /**
     * Dialogs opened from a fragment are looked up in that fragment's parent manager; the cast
     * fails when no fragment has the tag.
     */
    private fun dialogView(fragment: Fragment, tag: String) =
        (fragment.parentFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /**
     * getChildAt counts laid-out children, so index is a position on screen, not an adapter
     * position.
     */
    private fun tapTier(page: WithdrawFragment, index: Int) {
        page.requireView().find<RecyclerView>(R.id.recyclerViewGoldWithDraw).getChildAt(index).performClick()
        settle()
    }

    /**
     * RichOXManager's live data is cleared before every test so no account or assets remain from
     * the previous one.
     */
    @Before
    fun signOut() = RichOXManager.clearLiveData()

    @Test
    fun pageShowsBalanceAndFourTiers() {
        // A visitor with 2000 units is expected to see 20.00, four tiers, and 300 on the fourth
        // tier.
        signIn(false, redPack = 2000.0)
        val page = openPage().requireView()
        assertEquals("20.00", page.find<TextView>(R.id.tvCoin).text.toString())
        val tiers = page.find<RecyclerView>(R.id.recyclerViewGoldWithDraw)
        assertEquals(4, tiers.adapter!!.itemCount)
        assertEquals("300", tiers.getChildAt(3).find<TextView>(R.id.tv_count).text.toString())
    }

    @Test
    fun tierTapWithoutWechatAsksForLogin() {
        // A visitor tapping the first tier must get LoginWechatDialogFragment under its tag
        // instead of a confirm dialog.
        signIn(false)
        val page = openPage()
        tapTier(page, 0)
        assertTrue(page.parentFragmentManager.findFragmentByTag("LoginWechatDialogFragment_Tag") is LoginWechatDialogFragment)
    }

    @Test
    fun levelStockGivesItsLevel() {
        signIn(true)
        val page = openPage()
        // Posts an assets info holding only an exp stock, settles so the page observes it, and
        // reads back the level the page computed.
        fun level(exp: Double): Int {
            RichOXManager.getAssetsInfoLiveData().value = NormalAssetsInfo(listOf(NormalAssetStock(AssetIds.exp(), exp)), emptyList())
            settle()
            return page.assetLevel
        }
        // Expected mapping: 800 exp gives level 5, 20000 gives 8 and 300000 gives 10.
        assertEquals(5, level(800.0))
        assertEquals(8, level(20000.0))
        assertEquals(10, level(300000.0))
        WithdrawDialog.show(main.supportFragmentManager)
        settle()
        val dialog = main.supportFragmentManager.findFragmentByTag("WithdrawDialog_tag") as WithdrawDialog
        // The dialog's own level update is checked with the same 20000 exp stock and must agree
        // with the page's level 8.
        WithdrawDialog.updateRewardLevel(dialog, NormalAssetStock(AssetIds.exp(), 20000.0))
        assertEquals(8, dialog.rewardLevel)
    }

    @Test
    fun tierTapWithWechatShowsTheReason() {
        // 6000 units are 60元; the confirm dialog is expected to report a shortfall of 40元, so the
        // first tier needs 100元, which is 10000 units.
        signIn(true, redPack = 6000.0)
        val page = openPage()
        tapTier(page, 0)
        val dialog = dialogView(page, WithdrawConfirmDialog::class.java.canonicalName!!)
        assertEquals("余额不足", dialog.find<TextView>(R.id.tv_status).text.toString())
        assertEquals("再获得40元直提", dialog.find<TextView>(R.id.tv_detail).text.toString())
    }

    @Test
    fun balanceMetLeavesTheOtherGates() {
        // 10000 units meet the first tier's balance, so the dialog moves on to another condition,
        // whose detail starts with the consecutive-login prompt.
        signIn(true, redPack = 10000.0)
        val page = openPage()
        tapTier(page, 0)
        val dialog = dialogView(page, WithdrawConfirmDialog::class.java.canonicalName!!)
        assertEquals("条件不满足", dialog.find<TextView>(R.id.tv_status).text.toString())
        assertTrue(dialog.find<TextView>(R.id.tv_detail).text.startsWith("再连续登陆"))
    }

    @Test
    fun dialogChoiceChangesTheHint() {
        signIn(true, redPack = 6000.0)
        // The activity is built without navigating, and the dialog is opened over it.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        WithdrawDialog.show(main.supportFragmentManager)
        settle()
        val dialog = main.supportFragmentManager.findFragmentByTag("WithdrawDialog_tag") as WithdrawDialog
        val view = dialog.requireView()
        // Choosing the third option (child index 2) must change the hint to end with 200元; the
        // confirm dialog then asks for 140元 more, which is 200 minus the 60元 held.
        view.find<RecyclerView>(R.id.recyclerViewWithDraw).getChildAt(2).find<View>(R.id.fl_bg).performClick()
        settle()
        assertTrue(view.find<TextView>(R.id.tv_withdraw_people).text.endsWith("200元"))
        view.find<View>(R.id.btn_withdraw).performClick()
        settle()
        val confirm = dialogView(dialog, WithdrawConfirmDialog::class.java.canonicalName!!)
        assertEquals("再获得140元直提", confirm.find<TextView>(R.id.tv_detail).text.toString())
    }

    @Test
    fun recordsShowWithTheirStatus() {
        signIn(true, coinWithdraw = true)
        // The history icon navigates to the records page, so shown() returns that page afterwards.
        openPage().requireView().find<View>(R.id.iv_withdraw_his).performClick()
        settle()
        val records = shown().requireView()
        assertEquals(View.GONE, records.find<View>(R.id.ll_record_empty).visibility)
        val row = records.find<RecyclerView>(R.id.rv_coin_available).getChildAt(0)
        assertEquals("0.10元", row.find<TextView>(R.id.tv_amount).text.toString())
        assertEquals("审核中", row.find<TextView>(R.id.tv_status).text.toString())
    }

    @Test
    fun noRecordsLeadToTheHomeTab() {
        signIn(true)
        openPage().requireView().find<View>(R.id.iv_withdraw_his).performClick()
        settle()
        // With no withdrawals the empty layout is visible, and its button must lead back to
        // MainFragment with the home tab selected.
        val empty = shown().requireView().find<View>(R.id.ll_record_empty)
        assertEquals(View.VISIBLE, empty.visibility)
        empty.find<View>(R.id.tv_bt_empty).performClick()
        settle()
        assertTrue((shown() as MainFragment).isHomeTab)
    }
}
