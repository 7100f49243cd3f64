/*
 * Tests SettingViewModel.deleteAccount in both outcomes. After a visitor login it must clear
 * filesDir and exit with status 1; without a login it must keep the files, not exit, and show a
 * toast that has text. The deleteAccount helper installs a SecurityManager whose checkExit records
 * the code and throws, so System.exit can be observed without ending the test JVM. Meanwhile the
 * thread's uncaught-exception handler is swapped for one that ignores everything, and both are
 * restored in finally.
 */
package com.eltedor.video.viewmodel

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.eltedor.video.api.RichOXManager
import com.we.modoo.ads.LoginHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.security.Permission
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Runs deleteAccount with System.exit turned into a recorded status, so the test run goes on. */
    private fun deleteAccount(): Int? {
        // Stays null unless the code under test calls System.exit.
        var status: Int? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Exceptions that reach the top of this thread, such as the SecurityException from the
        // exit check, are swallowed until the handler is restored.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, _ -> }
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check is allowed, so only exit is intercepted.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) {
                status = code
                // Throwing here is what stops System.exit, so code after the exit call in
                // deleteAccount does not run.
                throw SecurityException("exit $code")
            }
        })
        try {
            SettingViewModel(app).deleteAccount()
            // Five seconds of looper time let the posted work of deleteAccount finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        } finally {
            // Restored even if deleteAccount throws, so later tests run without this manager.
            System.setSecurityManager(null)
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        return status
    }

    @Test
    fun deleteAccountRemovesTheDataFolderAndEndsTheProcess() {
        RichOXManager.clearLiveData()
        val login = MainScope().async {
            RichOXManager.initRichOx(app)
            LoginHelper.loginVisitor()
        }
        // Up to 300 steps of 100 ms, which is 30 s of looper time, stopping early once the login
        // completes.
        repeat(300) { if (!login.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue(login.isCompleted)
        // A file in filesDir whose removal shows that the data folder was deleted.
        val marker = File(app.filesDir, "marker").apply { writeText("x") }
        assertEquals(1, deleteAccount())
        assertFalse(marker.exists())
    }

    @Test
    fun aFailedLogoutKeepsTheDataAndTheProcess() {
        val marker = File(app.filesDir, "marker").apply { writeText("x") }
        // No login happens in this test, so deleteAccount must not exit and the marker must keep
        // its content.
        assertNull(deleteAccount())
        assertEquals("x", marker.readText())
        val toast = ShadowToast.getLatestToast().view as ViewGroup
        // The toast uses a custom view, so the test only requires some TextView child to have
        // non-empty text.
        assertTrue((0 until toast.childCount).any { !(toast.getChildAt(it) as? TextView)?.text.isNullOrEmpty() })
    }
}
