/*
 * Opens the bundled privacy policy or user agreement. It navigates the activity's NavHostFragment
 * to webViewFragment, passing the asset URL under "url" and a type tag under "type".
 */
package com.we.modoo.ads

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.lf.mediation.jtt.R

/**
 * 打开隐私政策 / 用户协议：在当前页面的导航图里进入 webViewFragment，加载 assets 中的页面。
 */
object PolicyHelper {
    const val PRIVACY_URL = "file:///android_asset/privacy.html"
    const val USER_AGREEMENT_URL = "file:///android_asset/user_agreement.html"

    @JvmStatic
    fun openPrivacy(activity: Activity?) {
        open(activity, PRIVACY_URL, "type_privacy")
    }

    @JvmStatic
    fun openUserAgreement(activity: Activity?) {
        open(activity, USER_AGREEMENT_URL, "type_user_agreement")
    }

    /** Does nothing when the activity hosts no navigation graph. */
    private fun open(activity: Activity?, url: String, type: String) {
        // Takes the first NavHostFragment among the activity's top-level fragments. A null
        // activity, one that is not a FragmentActivity, or one with no such fragment returns
        // without navigating.
        val host = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.firstOrNull { it is NavHostFragment } as NavHostFragment? ?: return
        val args = Bundle()
        args.putString("url", url)
        args.putString("type", type)
        host.navController.navigate(R.id.webViewFragment, args)
    }
}
