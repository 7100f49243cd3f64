/*
 * Hosts the app's main navigation graph and manages two interstitial ads that are loaded once the
 * login LiveData emits true and shown when the user comes back to the home tab. The two ad slots
 * follow the same cycle: a load is skipped while the slot holds an ad, onLoaded fills the slot,
 * onError clears it, and showing an ad empties the slot and starts the next load. A static
 * adShowing flag is set by the ads' onShown and onClosed callbacks and reset in onCreate and
 * onDestroy; SplashActivity reads it through isAdShowing(). On the main destination, back must be
 * pressed twice within 1000 ms, and the second press sends the user to the home screen.
 */
package com.eltedor.video.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.eltedor.video.App
import com.eltedor.video.databinding.ActivityMainBinding
import com.eltedor.video.ui.shortvideo.DramaDetailActivity
import com.eltedor.video.utils.base.BaseActivity
import com.lf.mediation.jtt.R
import com.we.modoo.ads.SystemBars
import com.we.modoo.ads.ToastHelper
import com.we.modoo.adcallback.AdConfig
import com.we.modoo.adcallback.AdManager
import com.we.modoo.adcallback.InterstitialListener
import com.we.modoo.cloudapi.AppInitializer
import com.we.modoo.cloudapi.HandlerListener
import com.pribefen.android.core.inter.YFAdInterstitialAds
import com.pribefen.android.model.YFAdError

class MainActivity : BaseActivity() {

    companion object {
        /**
         * Holds this activity from onCreate until onDestroy sets it back to null, so it is static
         * state tied to one activity's lifetime.
         */
        @SuppressLint("StaticFieldLeak")
        private var currentActivity: Activity? = null

        /**
         * Volatile, so a read on any thread sees the latest write. Both ad listeners write it, and
         * SplashActivity reads it before showing its own layout.
         */
        @Volatile
        private var adShowing = false

        fun isAdShowing() = adShowing

        /**
         * Reads and writes the same flag as isAdShowing and setAdShowing.
         */
        var isInterstitialShowing: Boolean
            get() = adShowing
            set(value) {
                adShowing = value
            }

        fun setAdShowing(value: Boolean) {
            adShowing = value
        }

        /**
         * Returns true for every message, so each message delivered to the main-looper handler
         * counts as handled.
         */
        fun handleMessage(msg: Message): Boolean {
            return true
        }

        fun onSystemUiVisibilityChanged(visibility: Int) {

        }

        fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?,
        ) {

        }

        /**
         * Only a true value starts loading. Each load returns at once if its slot already holds an
         * ad, so repeated true values do not replace ads that are ready.
         */
        fun MainActivity.onLoginStateChanged(isOk: Boolean) {
            if (isOk) {
                loadPrimaryAd()
                loadSecondaryAd()
            }
        }
    }

    /**
     * Loaded with the splash unit id. Null means no ad is ready to show.
     */
    private var primaryInterstitial: YFAdInterstitialAds? = null
    /**
     * Loaded with the interstitial unit id, and follows the same null-means-not-ready rule as the
     * primary slot.
     */
    private var secondaryInterstitial: YFAdInterstitialAds? = null
    var binding: ActivityMainBinding? = null
    private var navController: NavController? = null
    private var messageCallback: HandlerListener? = null
    private val activeSet = mutableSetOf<Any>()
    /**
     * Runs on the main looper. It is wrapped in the HandlerListener that is registered with App in
     * onCreate.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        handleMessage(msg)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drop saved fragment state so fragments are not restored from it.
        if (savedInstanceState != null) {
            try {
                Log.d("RichOXManage", "savedInstanceState = " + savedInstanceState)
                // The fragments key is removed both from the nested saved-state bundle and from
                // the top level. A failed cast or lookup is caught and logged, and creation goes
                // on with whatever state is left.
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
        // Must run after the removal, because fragment state is restored from this bundle during
        // super.onCreate.
        super.onCreate(savedInstanceState)

        currentActivity = this
        setAdShowing(false)
        // onDestroy removes this same instance from App's listeners, so the field must keep the
        // object that was added here.
        messageCallback = HandlerListener(handler)
        App.getInstance().addListener(messageCallback!!)

        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding!!.root)

        AppInitializer.initAfterPermission(application)

        setupSystemUi()

        // Passes true only when the activity is being recreated from saved state.
        initNavigation(savedInstanceState != null)

        // The observer is bound to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed.
        AdManager.getLoginLiveData().observe(this) { isOk ->
            onLoginStateChanged(isOk)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference and the flag, so neither outlives the activity.
        App.getInstance().listeners.remove(messageCallback)
        currentActivity = null
        setAdShowing(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

    }

    override fun onResume() {
        super.onResume()

    }

    private fun initNavigation(isReLogin: Boolean) {
        // The cast throws if the container is missing or does not hold a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHost.navController

        navController.addOnDestinationChangedListener(
            NavController.OnDestinationChangedListener { controller, destination, arguments ->
                onDestinationChanged(
                    controller, destination, arguments
                )
            })

        this.navController = navController
        if (isReLogin) {
            navController.navigate(R.id.splashFragment)
        }
    }

    override fun onActivityChanged(previous: Class<out Any>?) {
        super.onActivityChanged(previous)
        // Kotlin's String?.equals returns false for a null receiver, so a null previous skips this
        // branch and is caught by the previous == null test below.
        if (previous?.canonicalName.equals(DramaDetailActivity::class.java.canonicalName)) {
            // Coming back from the drama detail screen, the home tab is checked now and the
            // primary ad is shown once resumed. Coming from the splash screen or from nothing, the
            // home-tab check is deferred until the fragment has resumed, and the secondary ad is
            // shown instead.
            if (MainFragment.isHomeTabShowing(this)) {
                MainFragment.runWhenResumed(this) {
                    showPrimaryAd()
                }
            }
        } else if (previous == null || previous.canonicalName.equals(SplashActivity::class.java.canonicalName)) {
            MainFragment.runWhenResumed(this) {
                if (MainFragment.isHomeTabShowing(this)) {
                    showSecondaryAd()
                }
            }
        }
    }

    private fun loadPrimaryAd() {
        if (primaryInterstitial != null) {
            return
        }
        // The listener keeps the slot and the shared flag up to date: onShown sets the flag,
        // onClosed clears it, onLoaded stores the ad and onError empties the slot.
        AdManager.loadInterstitial(
            AdConfig.getSplashUnitId(),
            this,
            object : InterstitialListener() {
                override fun onClosed(ads: YFAdInterstitialAds) {
                    super.onClosed(ads)
                    setAdShowing(false)
                }

                override fun onShown(ads: YFAdInterstitialAds) {
                    super.onShown(ads)
                    setAdShowing(true)
                }

                override fun onError(e: YFAdError, ads: YFAdInterstitialAds?) {
                    super.onError(e, ads)
                    primaryInterstitial = null
                }

                override fun onLoaded(ads: YFAdInterstitialAds) {
                    super.onLoaded(ads)
                    primaryInterstitial = ads
                }
            })

    }

    private fun loadSecondaryAd() {
        if (secondaryInterstitial != null) {
            return
        }
        AdManager.loadInterstitial(
            AdConfig.getInterstitialUnitId(),
            this,
            object : InterstitialListener() {
                override fun onClosed(ads: YFAdInterstitialAds) {
                    super.onClosed(ads)
                    setAdShowing(false)
                }

                override fun onShown(ads: YFAdInterstitialAds) {
                    super.onShown(ads)
                    setAdShowing(true)
                }

                override fun onError(e: YFAdError, ads: YFAdInterstitialAds?) {
                    super.onError(e, ads)
                    secondaryInterstitial = null
                }

                override fun onLoaded(ads: YFAdInterstitialAds) {
                    super.onLoaded(ads)
                    secondaryInterstitial = ads
                }
            })
    }


    /**
     * Does nothing while any ad is on screen. Otherwise it shows the stored ad, if there is one,
     * then empties the slot and starts a fresh load even when no ad was ready. The flag itself is
     * only set later, by onShown.
     */
    private fun showPrimaryAd() {
        if (!isAdShowing()) {
            primaryInterstitial?.showAds()
            primaryInterstitial = null

            loadPrimaryAd()
        }
    }

    private fun showSecondaryAd() {
        if (!isAdShowing()) {
            secondaryInterstitial?.showAds()
            secondaryInterstitial = null

            loadSecondaryAd()
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 1000 ms after it and shows the
     * toast.
     */
    private var lastBackPressTime: Long = 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode 2000 together with resultCode 2001 opens the withdraw screen. Any other
        // result is left to super.
        if (requestCode == 2000 && resultCode == 2001) {
            navController?.navigate(R.id.WithdrawFragment)
        }
    }

    override fun onBackPressed() {
        // Example: a press at t=5000 shows the toast, and a press at t=5600 (600 ms later)
        // launches the home screen. A press at t=6200 instead (1200 ms later) shows the toast
        // again and resets the timer. This activity is not finished here, only covered by the home
        // screen.
        if (navController?.currentDestination?.id == R.id.mainFragment) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastBackPressTime > 1000L) {
                lastBackPressTime = currentTimeMillis
                ToastHelper.show("再按一次退出")
            } else {
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                startActivity(homeIntent)
            }
            return
        } else {
            super.onBackPressed()
        }
    }

    private fun setupSystemUi() {
        // Relies on binding having been set in onCreate. The !! throws if this runs earlier.
        val rootView = binding!!.getRoot()
        SystemBars.applyLayout(rootView, false)
        SystemBars.applyWindow(this, true)

        val decor = getWindow().getDecorView()
        decor.setOnSystemUiVisibilityChangeListener { visibility ->
            onSystemUiVisibilityChanged(visibility)
        }
    }
}
