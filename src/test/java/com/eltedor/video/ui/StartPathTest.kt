/*
 * Follows the start path from the launcher activity through a dialog, the splash and login to
 * MainActivity. It also covers splash progress, the init worker and the back-press exit. Looper
 * time advances in fixed steps of simulated seconds. Robolectric only records started intents, so
 * a test that expects MainActivity reads the intent and builds the activity from it.
 */
package com.eltedor.video.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.blankj.utilcode.util.SPUtils
import com.eltedor.video.App
import com.eltedor.video.api.InitWorker
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.ui.shortvideo.DramaMainFragment
import com.eltedor.video.viewmodel.SplashViewModel
import com.lf.mediation.jtt.R
import com.we.modoo.prefs.SharedPrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private val app = RuntimeEnvironment.getApplication()

    /** blankj's SPUtils and App's activity list are static: each test runs on a fresh install. */
    @Before
    @After
    fun freshInstall() {
        SPUtils.getInstance().clear()
        App.activityNames.clear()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Opens the MAIN/LAUNCHER activity the manifest names and lets the splash flow run. */
    private fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The first match is written into the same intent, so the activity gets the launcher
        // action and category plus an explicit class.
        intent.setClassName(app, app.packageManager.queryIntentActivities(intent, 0)[0].activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * The activity's primary navigation fragment is taken as the NavHostFragment. Its own primary
     * child is the page on screen.
     */
    private fun shown(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun reachLogin(): FragmentActivity {
        // On a fresh install the newest dialog is an AlertDialog whose positive button is pressed.
        // Twenty seconds of looper time then lets the splash move on.
        val splash = launch() as FragmentActivity
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(20)
        return splash
    }

    @Test
    fun firstOpenFromLauncherReachesLogin() {
        val splash = reachLogin()
        assertTrue(splash is SplashActivity)
        assertTrue(shown(splash) is com.eltedor.video.ui.login.LoginFragment)
    }

    @Test
    fun wechatLoginWithTickOpensMainOnHomeTab() {
        val login = shown(reachLogin()).requireView()
        login.findViewById<View>(R.id.iv_privacy_check)!!.performClick()
        login.findViewById<View>(R.id.loginWechat)!!.performClick()
        idle(5)
        // first_open is read with true as the fallback, so false proves the login wrote it.
        assertFalse(SharedPrefsHelper.getInstance().getBoolean("first_open", true))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The recorded intent is replayed into a built MainActivity, because nothing starts it on
        // its own.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(2)
        val mainFragment = shown(main) as MainFragment
        assertTrue(mainFragment.isHomeTab)
        assertTrue(mainFragment.childFragmentManager.primaryNavigationFragment is DramaMainFragment)
    }

    @Test
    fun splashFlowStartedAgainKeepsItsProgress() {
        val splash = SplashViewModel(app)
        // Progress is preset to 50. One second after restarting the flow it must still be 50, and
        // it must reach 100 within 20 more seconds.
        splash.progress.value = 50
        splash.startSplashFlow(FrameLayout(app), false)
        idle(1)
        assertEquals(50, splash.progress.value)
        idle(20)
        assertEquals(100, splash.progress.value)
    }

    @Test
    fun laterOpenGoesStraightToMain() {
        // With privacy agreed and first_open false, no dialog or login is expected. After 20 s the
        // splash must have started MainActivity.
        SharedPrefsHelper.getInstance().putBoolean("privacy_agreed", true)
        SharedPrefsHelper.getInstance().putBoolean("first_open", false)
        launch()
        idle(20)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun initWorkerLeavesVisitorUser() {
        val request = OneTimeWorkRequest.from(InitWorker::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        var state = WorkInfo.State.ENQUEUED
        // Polls up to 600 times, with 100 ms of looper time and 50 ms of real sleep per round,
        // about 30 s in all. get() blocks for the current WorkInfo.
        for (i in 1..600) {
            state = workManager.getWorkInfoById(request.id).get().state
            if (state.isFinished) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertNotNull(RichOXManager.userInfoLiveData.value?.id)
    }

    @Test
    fun backTwiceLeavesMain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
        // Starts queued while MainActivity set up are cleared, so the checks below see only what
        // the back presses start.
        shadowOf(app).clearNextStartedActivities()
        // The first back press must start nothing. The second must start an intent in the home
        // category.
        main.onBackPressed()
        assertNull(shadowOf(app).nextStartedActivity)
        main.onBackPressed()
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }
}
