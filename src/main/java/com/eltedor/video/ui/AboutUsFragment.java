/*
 * Shows an about screen with a toolbar and the app's version text, using a view binding that
 * exists only between onCreateView and onDestroyView. On view creation it applies the default
 * Account through AccountUtils. The toolbar's back action restores that account, if it is still
 * applied, and then pops the navigation back stack. This toolbar listener is set after
 * super.onViewCreated, so it replaces the one BaseNavFragment puts on the same toolbar.
 */
package com.eltedor.video.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.AboutusFragmentBinding;
import com.lf.mediation.jtt.R;
import com.we.modoo.account.Account;
import com.we.modoo.account.AccountUtils;
import com.we.modoo.app.AppInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class AboutUsFragment extends BaseNavFragment {

    public AboutusFragmentBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AboutusFragmentBinding inflated = AboutusFragmentBinding.inflate(inflater, container, false);
        this.binding = inflated;
        Intrinsics.checkNotNull(inflated);
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy, so later code must treat a
        // null binding as "no view".
        this.binding = null;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(v, "view");
        super.onViewCreated(v, savedInstanceState);
        // This runs on every view creation, before the binding check. The only restore is in
        // onAboutBackClick.
        AccountUtils.apply(requireActivity(), Account.getDefault(), false);
        AboutusFragmentBinding aboutusFragmentBinding = this.binding;
        if (aboutusFragmentBinding == null) {
            return;
        }
        aboutusFragmentBinding.appToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View ix) {
                AboutUsFragment.onAboutBackClick(AboutUsFragment.this, ix);
            }
        });
        TextView tvAppVersion = aboutusFragmentBinding.tvAppVersion;
        String versionFormat = getString(R.string.app_version_suffix);
        Intrinsics.checkNotNullExpressionValue(versionFormat, "getString(R.string.app_version_suffix)");
        // The version name is the only format argument. With a format such as "v%s" and version
        // name "1.2", the text becomes "v1.2".
        String versionText = String.format(versionFormat, Arrays.copyOf(new Object[]{AppInfo.getVersionName()}, 1));
        Intrinsics.checkNotNullExpressionValue(versionText, "java.lang.String.format(format, *args)");
        tvAppVersion.setText(versionText);
    }

    /**
     * Static click target, with this$0 as the owning fragment. The restore runs before
     * popBackStack, while requireActivity still returns the host activity.
     */
    public static final void onAboutBackClick(AboutUsFragment this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (AccountUtils.isApplied(Account.getDefault())) {
            AccountUtils.restore(this$0.requireActivity(), Account.getDefault());
        }
        NavController navController = FragmentKt.findNavController(this$0);
        navController.popBackStack();
    }
}
