/*
 * Tests the my page, settings, logout and login, about, VIP purchase and agreement pages inside
 * MainActivity's navigation host. Before each test the static prefs, activity list and live data
 * are reset. A visitor is then signed in and credited 150.0 for normalredpack, and MainActivity is
 * built. Navigation goes straight through the NavController. The shown page is always the host's
 * primary navigation fragment, and every helper runs the main looper after acting, so assertions
 * see settled views.
 */
package com.eltedor.video.ui

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.eltedor.video.App
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.ui.dialog.ConfirmDialog
import com.lf.mediation.jtt.R
import com.saturn.sdk.framework.bean.CommonResponse
import com.saturn.sdk.framework.bean.SaturnUserInfo
import com.we.modoo.ads.LoginHelper
import com.we.modoo.ads.SaturnManager
import com.we.modoo.permission.PermissionUtil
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MePagesTest {
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    /**
     * Ten seconds of looper time per call lets delayed tasks that a page posts run before the next
     * check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    /** Room answers on its own thread: gives it real time as well. */
    private fun idleUntil(done: () -> Boolean) {
        // At most 200 rounds. Once done holds, the remaining rounds only re-check it without
        // sleeping.
        repeat(200) {
            if (!done()) {
                Thread.sleep(10)
                idle()
            }
        }
    }

    private fun <T> onMain(block: suspend () -> T): T {
        // MainScope dispatches on the main looper, so the coroutine only advances while idleUntil
        // steps it. getCompleted throws if the block has not finished after those rounds.
        val result = MainScope().async { block() }
        idleUntil { result.isCompleted }
        return result.getCompleted()
    }

    private fun shown(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun open(id: Int): Fragment {
        nav.navigate(id)
        idle()
        return shown()
    }

    private fun click(id: Int) {
        shown().requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * last() takes the newest ConfirmDialog when more than one is attached.
     */
    private fun confirmDialog() = shown().parentFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last()

    private fun toastText(): String {
        val view = ShadowToast.getLatestToast().view as ViewGroup
        // The toast carries a custom view, so its text is rebuilt by joining the direct TextView
        // children.
        return (0 until view.childCount).mapNotNull { (view.getChildAt(it) as? TextView)?.text }.joinToString("")
    }

    private val userId get() = RichOXManager.userInfoLiveData.value!!.id

    @Before
    fun start() {
        SPUtils.getInstance().clear()
        App.activityNames.clear()
        RichOXManager.clearLiveData()
        onMain {
            RichOXManager.initRichOx(RuntimeEnvironment.getApplication())
            LoginHelper.loginVisitor()
            // This 150.0 credit is the amount the my page later shows as "1.50元".
            RichOXManager.doMission("normalredpack", 150.0)
            RichOXManager.queryAssetsInfo()
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        idle()
    }

    @Test
    fun myPageShowsIdAndAmountAndReachesWithdrawAndSettings() {
        val page = open(R.id.myFragment) as MyFragment
        assertEquals(userId, page.binding.tvUserId.text.toString())
        assertEquals("1.50元", page.binding.tvEarned.text.toString())
        click(R.id.withdrawButton)
        assertEquals(R.id.WithdrawFragment, nav.currentDestination!!.id)
        nav.popBackStack()
        idle()
        click(R.id.settingButton)
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(PermissionUtil.REQUEST_CODE, shadowOf(activity).lastRequestedPermission.requestCode)
        assertEquals(R.id.myFragment, nav.currentDestination!!.id)
    }

    @Test
    fun logoutIsConfirmedAndALoginReturnsToTheMainScreen() {
        open(R.id.settingFragment)
        click(R.id.itemLogout)
        // the dialog's window fills the screen; its 280dp card stays centred in it
        val card = confirmDialog().binding!!.tvTitle.parent as View
        // The card must be laid out (width at least 1) yet narrower than its full-screen parent.
        assertTrue(card.width in 1 until (card.parent as View).width)
        // Cancelling keeps the user and the settings page. The confirmed logout below clears the
        // user live data instead.
        confirmDialog().binding!!.btnCancel.performClick()
        idle()
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
        assertNotNull(RichOXManager.userInfoLiveData.value)

        click(R.id.itemLogout)
        confirmDialog().binding!!.btnConfirm.performClick()
        idle()
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        assertNull(RichOXManager.userInfoLiveData.value)

        click(R.id.iv_privacy_check)
        click(R.id.loginWechat)
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
        assertNotNull(RichOXManager.userInfoLiveData.value)
        assertEquals("1.50元", (open(R.id.myFragment) as MyFragment).binding.tvEarned.text.toString())
    }

    @Test
    fun copyIdPutsTheIdOnTheClipboard() {
        open(R.id.settingFragment)
        click(R.id.itemContactUs)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(userId, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aboutPageShowsTheVersionAndGoesBack() {
        open(R.id.settingFragment)
        click(R.id.itemAbout)
        val page = shown() as AboutUsFragment
        assertEquals(activity.getString(R.string.app_version_suffix, "1.0.0"), page.binding.tvAppVersion.text.toString())
        val toolbar = page.binding.appToolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
    }

    @Test
    fun vipPurchaseListsProductsAndAPayAttemptAnswersUnpaid() {
        // Billing is initialised and logged in with the visitor's id before the VIP page is
        // opened.
        SaturnManager.init(activity, null)
        SaturnManager.login(id = userId, nickName = null, installAt = null, avatar = null, countryCode = null, response = null)
        idle()
        open(R.id.vipRecommedFragment)
        val products = shown().requireView().findViewById<RecyclerView>(R.id.rvProduct)!!.adapter!!
        // Products arrive asynchronously. The wait ends once any appear, and exactly 4 are
        // expected.
        idleUntil { products.itemCount > 0 }
        assertEquals(4, products.itemCount)
        click(R.id.btnPay)
        assertEquals(R.id.vipRecommedFragment, nav.currentDestination!!.id)
        assertTrue(SaturnManager.getUserInfoLiveData().value?.isVip != true)
        assertTrue(toastText().startsWith("支付失败"))
        // Navigating away and popping back gives the VIP page a new view, whose payment layout
        // must turn visible again.
        open(R.id.aboutUsFragment)
        nav.popBackStack()
        idle()
        idleUntil { shown().requireView().findViewById<View>(R.id.lZhifu)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, shown().requireView().findViewById<View>(R.id.lZhifu)!!.visibility)
    }

    @Test
    fun aBillingLoginAnswersOnceItsUserIsKnown() {
        SaturnManager.init(activity, null)
        idle()
        // No billing user is cached yet, as on a fresh start.
        (SaturnManager.getUserInfoLiveData() as MutableLiveData).value = null
        var known: SaturnUserInfo? = null
        SaturnManager.login(id = userId, nickName = null, installAt = null, avatar = null, countryCode = null,
            response = object : CommonResponse<SaturnUserInfo> {
                // known is read from the live data inside onSuccess, so the test proves the user
                // is already cached when the callback fires, not merely passed to it.
                override fun onSuccess(info: SaturnUserInfo?) { known = SaturnManager.getUserInfoLiveData().value }
                override fun onFailed(code: Int, message: String?) {}
            })
        idle()
        assertNotNull(known)
    }

    @Test
    fun webPageLoadsTheAgreementAsset() {
        open(R.id.vipRecommedFragment)
        // The first clickable span within characters 0–6 is invoked directly rather than by a
        // touch on the text.
        val agreement = shown().requireView().findViewById<TextView>(R.id.tvAgreement)!!
        (agreement.text as Spanned).getSpans(0, 6, ClickableSpan::class.java)[0].onClick(agreement)
        idle()
        val page = shown() as WebViewFragment
        val webView = page.requireView().findViewById<android.webkit.WebView>(R.id.webView)!!
        // The WebView's last loaded URL is checked, and the asset itself must exist and be
        // non-empty.
        assertEquals("file:///android_asset/zhifu.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(activity.assets.open("zhifu.html").readBytes().isNotEmpty())
    }
}
