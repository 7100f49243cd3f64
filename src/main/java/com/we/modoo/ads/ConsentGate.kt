/*
 * Shows a dialog that cannot be dismissed without a choice, and runs the given block only after
 * the user agrees. The agreement is stored under a preference key, so later calls run the block at
 * once.
 */
package com.we.modoo.ads

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lf.mediation.jtt.R
import com.we.modoo.prefs.SharedPrefsHelper

/**
 * 隐私同意门：用户同意后才执行后续初始化；同意结果保存在偏好里，之后直接放行。
 */
object ConsentGate {
    private const val KEY_AGREED = "privacy_agreed"

    @JvmStatic
    fun isAgreed(): Boolean = SharedPrefsHelper.getInstance().getBoolean(KEY_AGREED, false)

    /** Runs the block at once when already agreed; declining closes the activity. */
    @JvmStatic
    fun runAfterConsent(activity: Activity, block: () -> Unit) {
        if (isAgreed()) {
            block()
            return
        }
        // Agreement is saved before the block runs, so a block that calls back in already finds it
        // agreed.
        AlertDialog.Builder(activity)
            .setTitle(R.string.consent_title)
            .setMessage(R.string.consent_message)
            .setCancelable(false)
            .setPositiveButton(R.string.consent_agree) { _, _ ->
                SharedPrefsHelper.getInstance().putBoolean(KEY_AGREED, true)
                block()
            }
            .setNegativeButton(R.string.consent_decline) { _, _ -> activity.finish() }
            .show()
    }
}
