/*
 * Each activity the app starts inside its own package is built in turn, so the test follows a
 * chain of hand-offs, not just the first screen. The config servers start once before the class
 * and stop after it. When no further start appears, the test names the fragments along the
 * primary-navigation chain and any dialog still showing. It then draws the decor view and the
 * dialog, centred on top of it, into one bitmap.
 */
package com.eltedor.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.we.modoo.server.ConfigServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): with the config servers up, opens the app as a launcher does, runs
 * the main looper until the screen settles, prints what shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = ConfigServer.start()

        @JvmStatic
        @AfterClass
        fun stopServers() = ConfigServer.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val looper = shadowOf(Looper.getMainLooper())
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The first manifest match is written into the same intent, so the built activity receives
        // both the launcher action and category and an explicit component.
        var next: Intent? = launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0)[0].activityInfo.name)
        var activity: Activity? = null
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            next = null
            // Each activity gets at most 60 one-second looper steps. The loop stops early once
            // another activity is started, or once the paused looper reports Duration.ZERO, which
            // it does when nothing is queued.
            for (second in 1..60) {
                looper.idleFor(Duration.ofSeconds(1))
                // Starts aimed at another package are dropped, so only the app's own activities
                // are followed.
                next = shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
                if (next != null || looper.nextScheduledTaskTime == Duration.ZERO) break
            }
        }
        // Walks child managers until one has no primary navigation fragment, listing pages from
        // the outermost host to the innermost.
        val shown = generateSequence((activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment) {
            it.childFragmentManager.primaryNavigationFragment
        }.map(Fragment::javaClass).map(Class<*>::getSimpleName).toList()
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        println("activity: ${activity.javaClass.simpleName}, fragments: $shown, dialog: ${dialog?.javaClass?.simpleName}")
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog?.window?.decorView?.let {
            // Each offset is half the size difference: a 1080x1920 decor with an 800x600 dialog
            // puts the dialog at (140, 660).
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
        }
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: " + File("target/start.png").absolutePath)
    }
}
