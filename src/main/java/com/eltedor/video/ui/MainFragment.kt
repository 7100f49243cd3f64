/*
 * Runs the main screen's bottom-tab navigation. A tab click highlights the tab, swaps in the
 * matching child fragment through switchTab, and on entering the earn tab shows a preloaded
 * interstitial and starts loading the next one. Child fragments are kept under their tab id as
 * tag: inactive ones are hidden and capped at STARTED, while the active one is shown, resumed and
 * made the primary navigation fragment. The checked tab survives recreation through the
 * saved-state bundle, and a tab queued by the companion's navigateToTab in the shared pendingTabId
 * overrides it once the view state is restored. After creating its view it may start a two-step
 * permission request, at most once per 48 hours, and it opens a drama detail screen once for a
 * deep-link value.
 */
package com.eltedor.video.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.bytedance.applog.tracker.Tracker
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.eltedor.video.api.OrganicCheck
import com.eltedor.video.databinding.FragmentMainBinding
import com.eltedor.video.ui.dialog.PermissionHintDialog
import com.eltedor.video.ui.shortvideo.DramaDetailActivity
import com.eltedor.video.ui.shortvideo.DramaMainFragment
import com.eltedor.video.ui.shortvideo.VipFragment
import com.eltedor.video.ui.welfare.WelfarePageFragment
import com.eltedor.video.viewmodel.MainViewModel
import com.lf.mediation.jtt.R
import com.tgcenter.unified.sdk.api.PermissionUtil
import com.we.modoo.ads.AdSdkManager
import com.we.modoo.ads.AdViewHelper
import com.we.modoo.ads.LogSink
import com.we.modoo.adcallback.AdConfig
import com.we.modoo.adcallback.AdManager
import com.we.modoo.adcallback.InterstitialListener
import com.we.modoo.analytics.EventTracker
import com.we.modoo.util.AppLog2
import com.we.modoo.prefs.SharedPrefsHelper
import com.we.modoo.permission.PermissionCallback
import com.we.modoo.permission.PermissionTracker
import com.pribefen.android.core.inter.YFAdInterstitialAds
import com.pribefen.android.model.YFAdError

class MainFragment : BaseNavFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView, so every binding!! access assumes
     * the view currently exists.
     */
    private var binding: FragmentMainBinding? = null

    private lateinit var viewModel: MainViewModel

    /**
     * Holds 0 until onCreate sets it to the saved or home tab, then whatever id switchTab last
     * received; the earn-tab ad check compares against it before switchTab overwrites it.
     */
    private var checkedTabId = 0

    override fun setupView(root: View) {
        AdViewHelper.bind(root)
    }
    /**
     * Marks as selected the bottom-navigation child that is the same instance as the view found by
     * id and clears all others; an id missing from the layout returns early, leaving the previous
     * highlight.
     */
    private fun selectTabView(tabId: Int) {
        val tabView = binding!!.root.findViewById<View>(tabId)
        if (tabView == null) {
            return
        }
        val count = binding!!.bottomNavigation.childCount
        for (i in 0 until count) {
            val childView = binding!!.bottomNavigation.getChildAt(i)
            childView.isSelected = childView === tabView
        }
    }

    /**
     * Reflects the last id passed to switchTab, not what is visible on screen; the companion's
     * isHomeTabShowing reads it.
     */
    val isHomeTab: Boolean
        get() = checkedTabId == R.id.tab_home

    /**
     * Keeps at most one loaded interstitial: while one is held the call returns, so the click
     * handler must clear the field before calling again. Without an attached activity nothing is
     * loaded.
     */
    private fun requestInterstitialAd() {
        val activity = activity ?: return

        if (interstitialAd != null) {
            return
        }
        AdManager.loadInterstitial(AdConfig.feedUnitId, activity, object : InterstitialListener() {
            override fun onError(error: YFAdError?, ads: YFAdInterstitialAds?) {
                super.onError(error, ads)
                // Cleared on failure so the next request is not blocked by the early return.
                interstitialAd = null
            }

            override fun onLoaded(ads: YFAdInterstitialAds?) {
                super.onLoaded(ads)
                interstitialAd = ads
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored here so the deep-link drama callback can build its Intent without touching the
        // fragment.
        appContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.getInstance().track("main_page_show")
        // Scoped to the activity, so the same MainViewModel instance is shared with other
        // fragments of that activity and outlives this fragment's recreation.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        viewModel.loadTaskData()
        viewModel.loadABConfigData()
        // A fresh start defaults to home; after recreation with the earn tab active this yields
        // tab_earn before any view exists.
        checkedTabId = savedInstanceState?.getInt("CHECKED_TAB_ID") ?: R.id.tab_home

        AdSdkManager.getInstance().init(context)
        // Preloaded at creation so an ad can be ready the first time the user enters the earn tab.
        requestInterstitialAd()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not retained; binding!! before the next
        // onCreateView would throw.
        binding = null
    }

    /**
     * Handles both permission steps. The first code (phone state) reports the result, closes the
     * hint and chains the storage request if write access is missing. The second code closes the
     * hint and hands the outcome to permissionCallback. deniedPermissions is cleared only in
     * onViewCreated, so denials from step one are still in the list passed on in step two.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("RichOXManage", "onRequestPermissionsResult requestCode = $requestCode" + "permissions = " + permissions)
        // Results with empty arrays match neither branch, so the hint dialog stays open and no
        // callback fires.
        if (requestCode == requestCodes!![0] && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            var isAllGranted = true
            // 收集被拒绝的权限
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // grantResults[i] belongs to permissions[i], so the same index names the
                    // denied permission.
                    deniedPermissions.add(permissions[i])
                    isAllGranted = false
                }

            }
            PermissionTracker.report(isAllGranted, deniedPermissions)

            if (permissionHintDialog != null) {
                permissionHintDialog!!.dismissDialog()
            }

            // Step two is requested only when write storage is not held. Example: phone state
            // granted and storage never granted, so write and read are requested together under
            // requestCodes[1].
            if (!PermissionUtil.checkSelfPermissions(activity, neededPermissions!![1])) {
                requestPermissions(arrayOf(neededPermissions!![1], neededPermissions!![2]), requestCodes!![1])
                permissionHintDialog = PermissionHintDialog.companion.show(parentFragmentManager, "设备存储的读/写权限: 用于保存和读取应用运行过程中产生的数据")
            }

        } else if (requestCode == requestCodes!![1] && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            // 收集被拒绝的权限
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i])
                }
            }

            if (permissionHintDialog != null) {
                permissionHintDialog!!.dismissDialog()
            }

            // Reports all granted only when neither step recorded a denial; if step two was never
            // requested, this callback is not reached.
            permissionCallback?.onResult(deniedPermissions.isNullOrEmpty(), deniedPermissions)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved first, so a save without the view still keeps the current tab.
        outState.putInt("CHECKED_TAB_ID", checkedTabId)
        // If several children were marked selected, the last one in child order wins;
        // selectTabView keeps exactly one selected. A missing binding throws here and is caught,
        // leaving the earlier value in place.
        try {
            val count = binding!!.bottomNavigation.childCount
            for (i in 0 until count) {
                val childView = binding!!.bottomNavigation.getChildAt(i)
                if (childView.isSelected) {
                    outState.putInt("CHECKED_TAB_ID", childView.id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden from the bar only: switchTab still builds VipFragment or InfoFragment if handed
        // these ids, for example through navigateToTab.
        binding!!.tabVip.visibility = View.GONE
        binding!!.tabInfo.visibility = View.GONE
        val count = binding!!.bottomNavigation.childCount
        for (i in 0 until count) {
            val childView = binding!!.bottomNavigation.getChildAt(i)
            childView.setOnClickListener { view ->
                Tracker.onClick(view)
                // Evaluated before switchTab updates checkedTabId, so it is true only when moving
                // into earn from another tab; tapping earn again shows nothing.
                val isShowAd = view.id == R.id.tab_earn && checkedTabId != R.id.tab_earn
                selectTabView(view.id)
                switchTab(view.id)

                if (isShowAd) {
                    interstitialAd?.showAds()
                    // Cleared so requestInterstitialAd does not return early; if no ad had loaded,
                    // nothing is shown but a new load still starts.
                    interstitialAd = null
                    requestInterstitialAd()
                }
            }
        }
        // Invoked from the second permission step; it records agree or disagree and stores a flag
        // that the request happened.
        permissionCallback = PermissionCallback { isAllGranted, permissions ->
            Log.d("RichOXManage", "MainFragment PERMISSION_REQUESTED true")

            val paramsWlimits: MutableMap<String?, String?> = HashMap<String?, String?>()
            paramsWlimits.put("from", "click")
            if (isAllGranted) {
                paramsWlimits.put("result", "agree")
            } else {
                paramsWlimits.put("result", "disagree")
            }
            EventTracker.getInstance().track("w_limits", paramsWlimits)
            SharedPrefsHelper.getInstance().putBoolean("app_permission_requested", true)
        }
        PermissionTracker.prepare(activity, null)
        // A missing timestamp defaults to 0, so the first launch always passes. The window is
        // 48*60*60*1000 = 172,800,000 ms, and the time is saved before asking, so a denial also
        // waits the full period.
        val savedTime = SharedPrefsHelper.getInstance().getLong("check_request_permission_time", 0)
        if (System.currentTimeMillis() - savedTime > 48 * 60 * 60 * 1000L) {
            SharedPrefsHelper.getInstance().putLong("check_request_permission_time", System.currentTimeMillis())
            if (!PermissionUtil.checkSelfPermissions(activity, neededPermissions.toString())) {
                // Each new round starts with an empty denial list.
                deniedPermissions.clear()
                // 获取当前进程的权限
                if (!PermissionUtil.checkSelfPermissions(activity, neededPermissions!![0])) {
                    Log.d("RichOXManage", "PermissionUtil mNeededPermissions[0]")
                    //去申请对应权限
                    requestPermissions(arrayOf(neededPermissions!![0]), requestCodes!![0])
                    // The hint is shown next to the system prompt and closed in
                    // onRequestPermissionsResult.
                    permissionHintDialog = PermissionHintDialog.companion.show(parentFragmentManager, "设备信息权限: 收集设备标识信息, 用于账号安全风控, 保障您的账户安全")
                } else if (!PermissionUtil.checkSelfPermissions(activity, neededPermissions!![1])) {
                    Log.d("RichOXManage", "PermissionUtil mNeededPermissions[1]")
                    requestPermissions(arrayOf(neededPermissions!![1], neededPermissions!![2]), requestCodes!![1])
                    permissionHintDialog = PermissionHintDialog.companion.show(parentFragmentManager, "设备存储的读/写权限: 用于保存和读取应用运行过程中产生的数据")
                }
            }
        }
        observeOrganicCampaign()
    }


    /**
     * The saved tab is reapplied. Content is rebuilt only when the child manager has no primary
     * navigation fragment, and a pending tab then wins. Example: navigateToTab stored tab_earn and
     * popped back here, so tab_earn is switched to after the saved tab and pendingTabId returns to
     * -1.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            checkedTabId = savedInstanceState.getInt("CHECKED_TAB_ID")
        }
        if (childFragmentManager.primaryNavigationFragment == null) {
            switchTab(checkedTabId)
        }
        // An id of 0 means none was recorded, so the highlight step is skipped.
        if (checkedTabId != 0) {
            selectTabView(checkedTabId)
        }

        if (pendingTabId > 0) {
            switchTab(pendingTabId)
            selectTabView(pendingTabId)
            pendingTabId = -1
        }
    }

    /**
     * Runs only until OrganicCheck reports the deep link shown. The observer follows the view
     * lifecycle, ignores null values and acts on the first non-null one. That value is parsed as a
     * long drama id. A non-numeric value makes toLong throw, which the catch records as an error
     * event.
     */
    private fun observeOrganicCampaign() {
        if (OrganicCheck.isDeepLinkShown()) return
        EventTracker.getInstance().track("organic_observe_campaign_in")
        val campaign = OrganicCheck.getDeepLinkDrama(requireContext())
        campaign.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                EventTracker.getInstance().track("organic_observe_campaign")
                if (s == null) return
                Log.d("OrganicCheck", "observeCampaign: $s")
                // Removed and marked shown before the request, so later emissions cannot open a
                // second detail screen; if the SDK has not started, nothing is requested and no
                // retry follows.
                campaign.removeObserver(this)
                OrganicCheck.markDeepLinkShown()

                try {
                    if (DPSdk.isStartSuccess()) {
                        val vids: MutableList<Long?> = ArrayList<Long?>()
                        vids.add(s.toLong())
                        DPSdk.factory().requestDrama(vids, object : IDPWidgetFactory.DramaCallback {
                            override fun onSuccess(pts: MutableList<out DPDrama?>?, map: MutableMap<String?, Any?>?) {
                                Log.d("RichOXManage", "observeCampaign request success, drama size = " + pts?.size)
                                val paramsDeeplink: MutableMap<String?, String?> = HashMap<String?, String?>()
                                paramsDeeplink["from"] = s
                                EventTracker.getInstance().track("organic_observe_campaign_success", paramsDeeplink)
                                if (pts != null && pts.size > 0) {
                                    val drama = pts[0]
                                    Log.d("RichOXManage", "observeCampaign first drama:$drama unlock:2")
                                    EventTracker.getInstance().track("organic_observe_drama_in")
                                    val intent = Intent(appContext, DramaDetailActivity::class.java)
                                    // The drama object goes through a static setter on the
                                    // activity, not through an intent extra.
                                    DramaDetailActivity.setDrama(drama)
                                    intent.putExtra("key_drama_unlock_index", 2)
                                    intent.putExtra("key_drama_from", "deeplink")
                                    // Started from the activity, so request code 2000 returns to
                                    // the activity's onActivityResult, not to this fragment.
                                    activity?.startActivityForResult(intent, 2000)
                                }
                            }

                            override fun onError(code: Int, msg: String?) {
                                Log.d("RichOXManage", "observeCampaign request failed, code = " + code + ", msg = " + msg)
                                val paramsDramaDeeplinkError: MutableMap<String?, String?> = HashMap<String?, String?>()
                                paramsDramaDeeplinkError["from"] = s
                                EventTracker.getInstance().track("organic_observe_campaign_error", paramsDramaDeeplinkError)
                            }
                        })
                    }
                } catch (e: Exception) {
                    val paramsError: MutableMap<String?, String?> = HashMap<String?, String?>()
                    paramsError["from"] = s
                    EventTracker.getInstance().track("organic_observe_campaign_error", paramsError)
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Records the tab and tracks the switch. It then reuses the child fragment tagged with the tab
     * id's string or creates one. An unrecognised id returns after tracking, with checkedTabId
     * already changed and no transaction. Example: moving from home to earn for the first time
     * hides the home fragment at STARTED and adds WelfarePageFragment resumed.
     */
    fun switchTab(@IdRes tabId: Int) {
        checkedTabId = tabId
        val params = HashMap<String, String>()
        when (checkedTabId) {
            R.id.tab_home -> {
                params["tab"] = "juchang"
            }

            R.id.tab_video -> {
                params["tab"] = "faxian"
            }

            R.id.tab_info -> {
                params["tab"] = "info"
            }

            R.id.tab_vip -> {
                params["tab"] = "vip"
            }

            R.id.tab_earn -> {
                params["tab"] = "zhuanqian"
            }
        }
        EventTracker.getInstance().track("w_switchTab", params)
        // The resource name is used only for the log line below.
        val name = resources.getResourceName(tabId)
        val transaction = childFragmentManager.beginTransaction()
        val tag = tabId.toString()
        var fragment = childFragmentManager.findFragmentByTag(tag)
        AppLog2.info("mainTag", "findFragmentByTag $name $fragment")
        if (fragment == null) {
            fragment = when (tabId) {
                R.id.tab_home -> {
                    val mainFragment = DramaMainFragment()
                    // Only the first home fragment this instance creates is flagged as a cold
                    // launch; the flag is per instance, so a recreated MainFragment flags again.
                    mainFragment.setIsColdLaunch(isFirstLoad)
                    isFirstLoad = false
                    mainFragment

                }

                R.id.tab_video -> {
                    RecommendVideoFragment()
                }

                R.id.tab_vip -> {
                    VipFragment()
                }

                R.id.tab_info -> {
                    InfoFragment()
                }

                R.id.tab_earn -> {
                    WelfarePageFragment()
                }

                else -> return
            }
        }

        // True when the target already lives among the child fragments and only needs showing.
        var foundInStack = false
        for (item in childFragmentManager.fragments) {
            if (item !== fragment) {
                // Other tabs stay created but are capped at STARTED, so only the visible tab
                // reaches RESUMED.
                transaction.hide(item).setMaxLifecycle(item, Lifecycle.State.STARTED)
            } else {
                foundInStack = true
            }
        }

        if (foundInStack) {
            transaction.show(fragment!!).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            // Adds only when no fragment holds the tag, so one tag never maps to two fragments.
            if (childFragmentManager.findFragmentByTag(tag) == null) {
                transaction.add(R.id.container, fragment!!, tag).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            }
        }
        // onViewStateRestored checks this primary fragment to decide whether the tab content must
        // be rebuilt.
        transaction.setPrimaryNavigationFragment(fragment)
        // commit schedules the transaction asynchronously instead of running it immediately.
        transaction.commit()
    }

    private var isFirstLoad = true

    var permissionCallback: PermissionCallback? = null
    private lateinit var appContext: Context
    private var permissionHintDialog: PermissionHintDialog? = null
    private var interstitialAd : YFAdInterstitialAds? = null

    /**
     * Index 0 is step one; indices 1 and 2 are requested together in step two, and only index 1 is
     * checked before asking.
     */
    private val neededPermissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private val requestCodes = arrayOf(10001, 10002, 10003)
    /**
     * Collects denials across both steps of one round.
     */
    private val deniedPermissions: MutableList<String> = ArrayList<String>()

    companion object {
        // Lives in the companion, so it is shared by every MainFragment in the process; -1 means
        // nothing is pending, and applyPendingTab or onViewStateRestored consumes it.
        private var pendingTabId = -1

        // When main is the current destination, the tab is stored and applied right away to the
        // first MainFragment in the nav host. Otherwise the back stack is popped to main and the
        // tab is applied when that fragment restores its view state.
        fun navigateToTab(fragment: Fragment?, @IdRes id: Int) {
            val navController = fragment?.findNavController() ?: return
            if (navController.currentDestination?.id == R.id.mainFragment) {
                pendingTabId = id

                try {
                    val activity = fragment.requireActivity()
                    val fm = activity.supportFragmentManager
                    val hostFragment: NavHostFragment = fm.findFragmentById(R.id.navHostFragment) as NavHostFragment
                    hostFragment.childFragmentManager.fragments.forEach {
                        if (it is MainFragment) {
                            it.applyPendingTab()
                            // A non-local return from the inline forEach lambda, so it leaves
                            // navigateToTab itself.
                            return
                        }
                    }
                } catch (e: Exception) {
                    LogSink.log(Log.getStackTraceString(e))
                }
            } else {
                pendingTabId = id
                // Passing false keeps mainFragment on the stack and removes only what sits above
                // it.
                navController.popBackStack(R.id.mainFragment, false)
            }
        }

        // With a MainFragment found, the action waits until that fragment is at least resumed. If
        // none is found or the lookup throws, the action runs immediately instead.
        fun runWhenResumed(activity: FragmentActivity, action: (() -> Unit)?) {
            try {
                val fm = activity.supportFragmentManager
                val hostFragment: NavHostFragment = fm.findFragmentById(R.id.navHostFragment) as NavHostFragment
                hostFragment.childFragmentManager.fragments.forEach {
                    if (it is MainFragment) {
                        it.lifecycleScope.launchWhenResumed {
                            action?.invoke()
                        }
                        return
                    }
                }
            } catch (e: Exception) {
                LogSink.log(Log.getStackTraceString(e))
            }
            action?.invoke()
        }

        // Returns false when no MainFragment is hosted or the lookup fails.
        fun isHomeTabShowing(activity: FragmentActivity): Boolean {
            try {
                val fm = activity.supportFragmentManager
                val hostFragment: NavHostFragment = fm.findFragmentById(R.id.navHostFragment) as NavHostFragment
                hostFragment.childFragmentManager.fragments.forEach {
                    if (it is MainFragment) {
                        return it.isHomeTab
                    }
                }
            } catch (e: Exception) {
                LogSink.log(Log.getStackTraceString(e))
            }
            return false
        }
    }

    /**
     * Same pending-tab step as in onViewStateRestored; selectTabView needs the binding, so this
     * expects the view to exist.
     */
    fun applyPendingTab() {
        if (pendingTabId > 0) {
            switchTab(pendingTabId)
            selectTabView(pendingTabId)
            pendingTabId = -1
        }
    }
}
