/*
 * Drives the settings screen. When the view is created, each row is wired to a companion function
 * that takes the fragment as an argument. The push-notice switch is stored under "push_turn_on",
 * which defaults to true. Logout and account deletion act only from the confirm callback of
 * ConfirmDialog. Going back asks for any missing permissions and then pops the back stack. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.eltedor.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.bytedance.applog.tracker.Tracker
import com.eltedor.video.api.RichOXManager
import com.eltedor.video.databinding.FragmentSettingsBinding
import com.eltedor.video.ui.dialog.ConfirmDialog
import com.eltedor.video.viewmodel.SettingViewModel
import com.lf.mediation.jtt.R
import com.we.modoo.ads.ClipboardHelper
import com.we.modoo.ads.LoginHelper
import com.we.modoo.ads.PolicyHelper
import com.we.modoo.permission.PermissionConfig
import com.we.modoo.permission.PermissionUtil
import com.we.modoo.cloudapi.DeviceInfo
import com.we.modoo.prefs.SharedPrefsHelper

class SettingFragment : BaseNavFragment() {

    companion object {
        /**
         * Saves the new state and sets the switch to the value it already reports. CompoundButton
         * notifies its listener only when the checked state actually changes, so this does not
         * loop.
         */
        private fun onPushToggled(binding: FragmentSettingsBinding, view: CompoundButton, enabled: Boolean) {
            Tracker.onCheckedChanged(view, enabled)
            SharedPrefsHelper.getInstance().putBoolean("push_turn_on", enabled)
            binding.switchNotice.setChecked(enabled)
        }
        private fun SettingFragment.logout() {
            LoginHelper.logout()
        }

        /**
         * Runs only from the dialog's confirm callback. The options pop up to and including
         * mainFragment before loginFragment opens, so back from the login screen cannot return to
         * the main screen.
         */
        fun onLogoutClick(fragment: SettingFragment, view: View) {
            Tracker.onClick(view)

            ConfirmDialog.companion.show(
                fragment.parentFragmentManager, "", fragment.getString(R.string.logout_dialog_title), {
                val options =
                    NavOptions.Builder().setPopUpTo(R.id.mainFragment, true).build()

                fragment.logout()

                fragment.findNavController().navigate(R.id.loginFragment, null, options)
            }, null)
        }

        fun onCopyUserIdClick(fragment: SettingFragment, clickedView: View) {
            Tracker.onClick(clickedView)

            // With no user info, a fixed placeholder is used as the id. The second value joins the
            // device prefix and the id with an underscore: prefix "A" and id "42" give "A_42".
            val info = RichOXManager.userInfoLiveData.value
            val userId = info?.id ?: "unknow_userid"
            val testId = DeviceInfo.getPrefix() + "_" + userId
            ClipboardHelper.getInstance().copyUserId(fragment.activity, userId, testId)
        }

        fun onAboutClick(fragment: SettingFragment, view: View) {
            Tracker.onClick(view)

            fragment.findNavController().navigate(R.id.aboutUsFragment)
        }

        fun onPrivacyClick(fragment: SettingFragment, view: View) {
            Tracker.onClick(view)

            PolicyHelper.openPrivacy(fragment.requireActivity())
        }

        fun onUserAgreementClick(fragment: SettingFragment, view: View) {
            Tracker.onClick(view)

            PolicyHelper.openUserAgreement(fragment.requireActivity())
        }
        /**
         * The account is deleted through the fragment's view model, and only after confirmation.
         * The private viewModel is reachable here because a companion belongs to the same class.
         */
        fun onDeleteAccountClick(fragment: SettingFragment, view: View) {
            Tracker.onClick(view)

            ConfirmDialog.companion.show(
                fragment.parentFragmentManager,
                "", fragment.getString(R.string.del_account_dialog_title), {
                fragment.viewModel.deleteAccount()
            }, null)
        }
    }

    private val viewModel: SettingViewModel by viewModels()
    /**
     * Null outside the view's lifetime. onViewCreated depends on onCreateView having set it first.
     */
    private var binding: FragmentSettingsBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    /**
     * The pop does not wait for the permission request to finish, so the screen closes whether or
     * not permission is granted.
     */
    override fun onBackRequested() {
        if (!PermissionUtil.isGranted(PermissionConfig.getPermissions())) {
            PermissionUtil.request(
                requireActivity(), PermissionConfig.getPermissions()
            )
        }

        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 重新检查权限
        PermissionUtil.check(
            requireActivity(), PermissionConfig.getPermissions(), false
        )

        // This local copy is captured by the switch listener, so the listener does not read the
        // field, which becomes null in onDestroyView.
        val binding = binding!!

        binding.itemLogout.setOnClickListener { view ->
            onLogoutClick(this, view)
        }

        val enabled = SharedPrefsHelper.getInstance().getBoolean("push_turn_on", true)
        // The stored state is applied before the listener is attached, so setting the initial
        // value does not write the preference again.
        binding.switchNotice.setChecked(enabled)
        binding.switchNotice.setOnCheckedChangeListener { buttonView, isChecked ->
            onPushToggled(binding, buttonView, isChecked)
        }

        binding.itemContactUs.setOnClickListener { view ->
            onCopyUserIdClick(this, view)
        }

        binding.itemAbout.setOnClickListener { view ->
            onAboutClick(this, view)
        }

        binding.itemPrivacy.setOnClickListener { view ->
            onPrivacyClick(this, view)
        }

        binding.itemUserProtocol.setOnClickListener { view ->
            onUserAgreementClick(this, view)
        }

        binding.itemDeleteAccount.setOnClickListener { view ->
            onDeleteAccountClick(this, view)
        }
    }
}
