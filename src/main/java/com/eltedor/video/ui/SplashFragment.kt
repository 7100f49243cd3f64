/*
 * Drives the splash screen: once consent is given it initializes the SDKs, asks SplashViewModel to
 * run the splash flow into the ad container, then routes to the login or main screen. Control
 * starts in onCreate, which registers the consent callback that calls launchToMain. onViewCreated
 * observes the view model's loaded and progress LiveData; a true loaded value leads to
 * showSplashAd and then routeFromSplash, and a false one goes straight to login. binding is only
 * valid between onCreateView and onDestroyView. Most navigation is deferred with
 * launchWhenResumed.
 */
package com.eltedor.video.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.eltedor.video.App
import com.eltedor.video.databinding.SplashFragmentBinding
import com.eltedor.video.viewmodel.SplashViewModel
import com.lf.mediation.jtt.R
import com.we.modoo.adcallback.SplashAdWrapper
import com.we.modoo.ads.ConsentGate
import com.we.modoo.ads.SaturnManager
import com.we.modoo.launcher.AdLauncher
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.analytics.EventTracker
import kotlinx.coroutines.delay

class SplashFragment : BaseNavFragment() {

    override fun onViewBound(view: View) {

    }

    var binding: SplashFragmentBinding? = null

    val viewModel by viewModels<SplashViewModel>()

    // MainActivity 是否已在 App 记录的 Activity 列表中，在 onCreate 中赋值
    private var mainInStack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null canonicalName leaves mainInStack false. The flag is set before the consent
        // callback can call launchToMain, which reads it.
        mainInStack = MainActivity::class.java.canonicalName?.let { it in App.activityNames } ?: false

        // SaturnManager, App initialization and launchToMain run only inside the consent callback,
        // in that order.
        ConsentGate.runAfterConsent(requireActivity()) {
            SaturnManager.init(requireActivity(), null)
            App.getInstance().initAfterPermission()
            launchToMain()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SplashFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets late progress updates fall through binding?. in
        // onProgressChanged instead of touching a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.getInstance().track("splash_show")
        // Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.loaded.observe(viewLifecycleOwner) { onSplashResult(it) }
        viewModel.progress.observe(viewLifecycleOwner) { onProgressChanged(it) }
    }

    // 仅在已同意协议后执行
    fun launchToMain() {
        // This check repeats the consent rule so that a direct caller cannot start the flow before
        // agreement.
        if (!ConsentGate.isAgreed()) return
        Log.d("RichOXManage", "SplashFragment launchToMain")
        AdLauncher.launch(requireActivity())
        // The fragment reaches resumed only after onCreateView, so binding is set when
        // startSplashFlow reads the ad container.
        lifecycleScope.launchWhenResumed {
            viewModel.startSplashFlow(binding!!.adContainer, mainInStack)
        }
    }

    private fun showSplashAd() {
        Log.d("RichOXManage", "showSplashAd2Main")
        val ad = viewModel.splashAd

        if (ad == null) {
            routeFromSplash()
            return
        }
        // 广告未在 1 秒内展示则直接跳转
        val job = lifecycleScope.launchWhenResumed {
            delay(1_000)
            routeFromSplash()
        }
        // The listener is attached before showAds so the shown and closed callbacks cannot be
        // missed.
        lifecycleScope.launchWhenResumed {
            ad.setListener(object : SplashAdListener() {
                override fun onAdClosed(ad: SplashAdWrapper?) {
                    super.onAdClosed(ad)
                    Log.d("RichOXManage", "splash_ad_close")
                    routeFromSplash()
                }

                override fun onAdShown(ad: SplashAdWrapper?) {
                    super.onAdShown(ad)
                    Log.d("RichOXManage", "onAdShown")
                    job.cancel()
                }
            })
            ad.showAds()
            Log.d("RichOXManage", "showAd")
        }
    }

    fun routeFromSplash() {
        EventTracker.getInstance().track("splash_startMain")
        Log.d("RichOXManage", "splash_startMain")
        // With no stored value the default true sends the user to login. Only startMainFragment
        // writes false.
        if (SharedPrefsHelper.getInstance().getBoolean("first_open", true)) {
            startLoginFragment()
        } else {
            startMainFragment()
        }
    }

    private fun startLoginFragment() {
        EventTracker.getInstance().track("splash_startLoginFragment")
        Log.d("RichOXManage", "startLoginFragment")
        lifecycleScope.launchWhenResumed {
            // Popping splashFragment inclusively removes the splash from the back stack, so Back
            // from login does not return to it.
            findNavController().navigate(R.id.loginFragment, null, navOptions {
                popUpTo(R.id.splashFragment) { inclusive = true }
            })
        }
    }


    private fun startMainFragment() {
        EventTracker.getInstance().track("splash_startMainFragment")
        Log.d("RichOXManage", "startMainFragment")
        // The flag is written before navigating, so later calls to routeFromSplash choose the main
        // screen.
        SharedPrefsHelper.getInstance().put("first_open", false)
        lifecycleScope.launchWhenResumed {
            // Hosted by a recreated MainActivity, the splash goes back to its main screen.
            if (activity is SplashActivity) {
                // The activity getter cannot be smart-cast, so it is cast explicitly. In the else
                // branch, popBackStack with inclusive false keeps mainFragment and pops everything
                // above it.
                val activity = activity as SplashActivity
                activity.navigateAfterSplash()
            } else findNavController().popBackStack(R.id.mainFragment, false)

        }
    }

    private fun onProgressChanged(progress: Int) {
        binding?.run {
            // For example, progress 0 hides the bar and text but keeps their space, while 40 shows
            // them with the text 进度40%. The %% prints a literal percent sign.
            val visibility =  if (progress > 0) View.VISIBLE else View.INVISIBLE
            progressBar.visibility = visibility
            tvProgress.visibility = visibility
            progressBar.progress = progress
            tvProgress.text = "进度%d%%".format(progress)
        }
    }

    private fun onSplashResult(success: Boolean) {
        if (success) {
            showSplashAd()
        } else {
            EventTracker.getInstance().track("splash_to_login")
            findNavController().navigate(R.id.loginFragment, null, navOptions {
                popUpTo(R.id.splashFragment) { inclusive = true }
            })
        }
    }
}
