/*
 * Binds five views of the dashboard layout under a LinearLayout root. bind looks up all five ids:
 * four must exist, and the first one absent causes a NullPointerException naming it. historyLayout
 * is taken as found, possibly null, so callers must check it before use but can rely on the other
 * fields.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/**
 * Holds the views of dashboard_fragment_layout. historyLayout may be absent.
 */
public final class DashboardFragmentLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Null when the inflated layout has no view with this id, because bind does not reject that
     * case.
     */
    @Nullable
    public final TextView historyLayout;

    @NonNull
    public final ImageView ivVipOpen;

    @NonNull
    public final TextView settingButton;

    @NonNull
    public final TextView tvVipOpen;

    @NonNull
    public final ConstraintLayout vipInfoLayout;

    public DashboardFragmentLayoutBinding(@NonNull LinearLayout rootView,
            @Nullable TextView historyLayout,
            @NonNull ImageView ivVipOpen,
            @NonNull TextView settingButton,
            @NonNull TextView tvVipOpen,
            @NonNull ConstraintLayout vipInfoLayout) {
        this.rootView = rootView;
        this.historyLayout = historyLayout;
        this.ivVipOpen = ivVipOpen;
        this.settingButton = settingButton;
        this.tvVipOpen = tvVipOpen;
        this.vipInfoLayout = vipInfoLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Built detached so that inflate returns the root itself. If attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dashboard_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // No null check follows, so a missing historyLayout is kept as null. The next lookup
            // overwrites id, so this id can never appear in the error message.
            id = R.id.historyLayout;
            TextView historyLayout = (TextView) rootView.findViewById(id);

            // From here on, each missing view breaks out with id still set to it. For example, if
            // settingButton is absent, id is R.id.settingButton and the exception names it.
            id = R.id.ivVipOpen;
            ImageView ivVipOpen = (ImageView) rootView.findViewById(id);
            if (ivVipOpen == null) {
                break missingId;
            }

            id = R.id.settingButton;
            TextView settingButton = (TextView) rootView.findViewById(id);
            if (settingButton == null) {
                break missingId;
            }

            id = R.id.tvVipOpen;
            TextView tvVipOpen = (TextView) rootView.findViewById(id);
            if (tvVipOpen == null) {
                break missingId;
            }

            id = R.id.vipInfoLayout;
            ConstraintLayout vipInfoLayout = (ConstraintLayout) rootView.findViewById(id);
            if (vipInfoLayout == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new DashboardFragmentLayoutBinding((LinearLayout) rootView, historyLayout, ivVipOpen, settingButton, tvVipOpen, vipInfoLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
