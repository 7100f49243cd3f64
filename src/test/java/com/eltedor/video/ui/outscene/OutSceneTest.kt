/*
 * Checks the screens and notification shown outside the app. The lock-screen and home-launch
 * activities read the stored toady_luck_num to choose which luck view is visible. A tap on a luck
 * view opens MainActivity and raises the count, while closing leaves the count as it was. The
 * lock-screen service posts a notification whose tap opens the launch activity.
 */
package com.eltedor.video.ui.outscene

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.eltedor.video.service.LockScreenService
import com.eltedor.video.ui.MainActivity
import com.lf.mediation.jtt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutSceneTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lockSceneShowsTimeAndLuckAndTapOpensMain() {
        // A count of 0 selects xLuck1. The tap must raise the stored count to 1.
        SPUtils.getInstance().put("toady_luck_num", 0)
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java).setup().get()
        assertTrue(lock.findViewById<TextView>(R.id.time)!!.text.matches(Regex("\\d\\d:\\d\\d")))
        val luck = lock.findViewById<View>(R.id.xLuck1)!!
        assertEquals(View.VISIBLE, luck.visibility)
        assertEquals(View.GONE, lock.findViewById<View>(R.id.xLuck2)!!.visibility)
        luck.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)
        assertTrue(lock.isFinishing)
        assertEquals(1, SPUtils.getInstance().getInt("toady_luck_num"))
    }

    @Test
    fun homeSceneCloseFinishesIt() {
        // A count of 2 selects xLuck3. Closing must finish the screen, start nothing and leave the
        // count at 2.
        SPUtils.getInstance().put("toady_luck_num", 2)
        val home = Robolectric.buildActivity(HomeLaunchActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.xLuck3)!!.visibility)
        home.findViewById<View>(R.id.ivClose3)!!.performClick()
        assertTrue(home.isFinishing)
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(2, SPUtils.getInstance().getInt("toady_luck_num"))
    }

    @Test
    fun servicePostsTheEarnNotification() {
        Robolectric.buildService(LockScreenService::class.java).create()
        // Creating the service alone must post notification 1005 on the "normal" channel with the
        // custom layout.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1005)
        assertEquals("normal", notification.channelId)
        assertEquals(R.layout.notification_layout, notification.contentView.layoutId)
        // savedIntent is the intent wrapped by the PendingIntent. Its component must match the
        // package's launch intent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("notify", tap.getStringExtra("from"))
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, tap.component)
    }
}
