/*
 * Binds the fragment_main layout: a ConstraintLayout root with a LinearLayout bottom navigation
 * bar, a FrameLayout container and five tab views (earn, home, info, video, vip), each a
 * ConstraintLayout. inflate creates the tree detached, optionally adds it to parent, then calls
 * bind. bind resolves the seven children one by one and throws a NullPointerException naming the
 * first missing id. The fields are final and all non-null, so code holding a FragmentMainBinding
 * can use every tab and the container without checks.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class FragmentMainBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomNavigation;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout tabEarn;

    @NonNull
    public final ConstraintLayout tabHome;

    @NonNull
    public final ConstraintLayout tabInfo;

    @NonNull
    public final ConstraintLayout tabVideo;

    @NonNull
    public final ConstraintLayout tabVip;

    /**
     * Every field is assigned here and never again, so one binding always describes a single
     * inflated tree; a new inflate gives a new binding.
     */
    public FragmentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomNavigation,
            @NonNull FrameLayout container,
            @NonNull ConstraintLayout tabEarn,
            @NonNull ConstraintLayout tabHome,
            @NonNull ConstraintLayout tabInfo,
            @NonNull ConstraintLayout tabVideo,
            @NonNull ConstraintLayout tabVip) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.tabEarn = tabEarn;
        this.tabHome = tabHome;
        this.tabInfo = tabInfo;
        this.tabVideo = tabVideo;
        this.tabVip = tabVip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params while returning the
        // layout root itself, which is the view bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // Attaching happens only after inflation, so a null parent with attachToParent true fails
        // at addView before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for every failed lookup: each step sets id first, so
        // after a break id still holds the id that was just searched and not found.
        missingId: {
            id = R.id.bottomNavigation;
            LinearLayout bottomNavigation = (LinearLayout) rootView.findViewById(id);
            if (bottomNavigation == null) {
                break missingId;
            }

            // This id is taken from another package's R class; findViewById compares plain
            // integers, so the FrameLayout is found only if this constant equals the id the layout
            // gives it.
            id = com.jd.ad.sdk.multi.R.id.container;
            FrameLayout container = (FrameLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // The five tab lookups run in earn, home, info, video, vip order; if several tabs are
            // missing, only the first in this order is named in the exception.
            id = R.id.tab_earn;
            ConstraintLayout tabEarn = (ConstraintLayout) rootView.findViewById(id);
            if (tabEarn == null) {
                break missingId;
            }

            id = R.id.tab_home;
            ConstraintLayout tabHome = (ConstraintLayout) rootView.findViewById(id);
            if (tabHome == null) {
                break missingId;
            }

            id = R.id.tab_info;
            ConstraintLayout tabInfo = (ConstraintLayout) rootView.findViewById(id);
            if (tabInfo == null) {
                break missingId;
            }

            id = R.id.tab_video;
            ConstraintLayout tabVideo = (ConstraintLayout) rootView.findViewById(id);
            if (tabVideo == null) {
                break missingId;
            }

            id = R.id.tab_vip;
            ConstraintLayout tabVip = (ConstraintLayout) rootView.findViewById(id);
            if (tabVip == null) {
                break missingId;
            }

            // The five tabs share the type ConstraintLayout, so their argument order must match
            // the constructor's, since a swap would still compile.
            return new FragmentMainBinding((ConstraintLayout) rootView, bottomNavigation, container,
                    tabEarn, tabHome, tabInfo, tabVideo, tabVip);
        }
        // getResourceName produces package:type/entry, for example a missing tab_vip gives a
        // message ending in ":id/tab_vip".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
