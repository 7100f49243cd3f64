package com.eltedor.video.ui

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.lf.mediation.jtt.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MeScratchTest {
    @Test
    fun scratch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.switchTab(R.id.tab_info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val info = main.childFragmentManager.fragments.filterIsInstance<InfoFragment>().single()
        println("SCR info " + info.isVisible + " " + info.binding.vipInfoLayout.background)
        info.binding.settingButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        println("SCR dest " + host.navController.currentDestination)
        val setting = host.childFragmentManager.primaryNavigationFragment!!
        setting.requireView().findViewById<android.view.View>(R.id.itemPrivacy)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val web = host.childFragmentManager.primaryNavigationFragment!!
        println("SCR web " + web + " " + shadowOf(web.requireView().findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        println("SCR back " + host.navController.currentDestination)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        println("SCR back2 " + host.navController.currentDestination)
    }
}
