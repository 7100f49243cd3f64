/*
 * Shows the splash layout unless MainActivity reports an ad on screen. In that case the activity
 * finishes at once and either starts MainActivity or moves an existing task of this app to the
 * front. navigateAfterSplash leaves the splash by the same rule: it starts MainActivity when
 * App.activityNames holds at most one entry, otherwise it brings the app's task forward.
 * bringAppToFront skips tasks topped by SplashActivity.
 */
package com.eltedor.video.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.eltedor.video.App
import com.eltedor.video.databinding.SplashActivityBinding
import com.eltedor.video.utils.base.BaseActivity
import com.we.modoo.ads.SystemBars

class SplashActivity : BaseActivity() {

    companion object {
        fun onSystemUiVisibilityChanged(visibility: Int) {

        }
    }

    /**
     * Stays uninitialized when onCreate returns early, so setupSystemUi must only run after the
     * inflate.
     */
    lateinit var binding: SplashActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drop saved fragment state so fragments are not restored from it.
        if (savedInstanceState != null) {
            try {
                Log.d("RichOXManage", "savedInstanceState = " + savedInstanceState)
                val savedStatesKey = "androidx.lifecycle.BundlableSavedStateRegistry.key"
                val savedStates = savedInstanceState.get(savedStatesKey)
                if (savedStates != null) {
                    Log.d("RichOXManage", "savedInstanceState bundle = " + savedStates)
                    (savedStates as Bundle).remove("android:support:fragments")
                }
                savedInstanceState.remove("android:support:fragments")
                Log.d("RichOXManage", "after savedInstanceState = " + savedInstanceState)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onCreate(savedInstanceState)

        // finish only marks the activity to close, so the rest of this branch still runs. The
        // return then skips the layout and system bar setup.
        if (MainActivity.isAdShowing()) {
            finish()

            // With at most one entry in App.activityNames, MainActivity is started. Otherwise an
            // existing task is brought forward instead.
            if (App.activityNames.size <= 1) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                bringAppToFront(this)
            }

            return
        }

        binding = SplashActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupSystemUi()
    }

    private fun setupSystemUi() {
        val rootView = binding.getRoot()
        SystemBars.applyLayout(rootView, false)
        SystemBars.applyWindow(this, true)

        val decor = getWindow().getDecorView()
        decor.setOnSystemUiVisibilityChangeListener { visibility ->
            onSystemUiVisibilityChanged(visibility)
        }
    }

    fun navigateAfterSplash() {
        if (App.activityNames.size <= 1) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            bringAppToFront(this)
        }

        finish()
    }

    private fun bringAppToFront(context: Context) {
        // Looks at up to 100 running tasks. It moves the first task whose top activity belongs to
        // this package, skipping tasks topped by SplashActivity. If no task matches, nothing
        // happens.
        val activityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningTasks = activityManager.getRunningTasks(100)

        for (task in runningTasks) {
            if (task.topActivity?.className?.equals(SplashActivity::class.java.canonicalName) == true) {
                continue
            }

            if (task.topActivity?.packageName == context.packageName) {
                // 将找到的 Task 移到前台
                activityManager.moveTaskToFront(task.id, 0)
                return
            }
        }
    }
}
