/*
 * Collects the views of the drama detail layout into fields by id. The private constructor assigns
 * every lookup directly and checks none of them, so a view missing from the inflated layout leaves
 * its field null instead of making bind fail. Both inflate forms build the tree without attaching
 * it and end in bind, which only wraps the root.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/**
 * Binding of activity_drama_detail; the one-letter field names are the ones the player screen uses.
 */
public final class ActivityDramaDetailBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    /** Watch-all withdraw progress block. */
    @NonNull public final View b;
    /** All-episodes button. */
    @NonNull public final View c;
    /** All-episodes panel. */
    @NonNull public final View d;
    /**
     * f is the view with id tv_finish_coin and g the one with tv_episode. Field names do not
     * follow the ids, so look in the constructor to see which id each field holds.
     */
    @NonNull public final TextView f;
    @NonNull public final TextView g;
    @NonNull public final RecyclerView h;
    @NonNull public final ImageView j;
    @NonNull public final ImageView k;
    @NonNull public final ImageView l;
    @NonNull public final ImageView m;
    /** Favourite icon. */
    @NonNull public final ImageView n;
    /** Draw-box entry. */
    @NonNull public final View q;
    @NonNull public final View r;
    @NonNull public final RecyclerView t;
    @NonNull public final ProgressBar u;
    @NonNull public final TextView w;
    @NonNull public final TextView x;
    @NonNull public final TextView y;
    /** Withdraw button. */
    @NonNull public final View z;
    @NonNull public final TextView A;
    @NonNull public final TextView B;
    @NonNull public final TextView C;
    @NonNull public final TextView D;

    /**
     * findViewById is generic, so each assignment casts to the field's type, and a view of another
     * type with that id throws ClassCastException here. The root must be a FrameLayout.
     */
    private ActivityDramaDetailBinding(@NonNull View root) {
        rootView = (FrameLayout) root;
        b = root.findViewById(R.id.ll_watch_all);
        c = root.findViewById(R.id.tv_all_episodes);
        d = root.findViewById(R.id.fl_episode_panel);
        f = root.findViewById(R.id.tv_finish_coin);
        g = root.findViewById(R.id.tv_episode);
        h = root.findViewById(R.id.rv_ranges);
        j = root.findViewById(R.id.iv_withdraw_goal);
        k = root.findViewById(R.id.iv_box);
        l = root.findViewById(R.id.iv_hongbao_target);
        m = root.findViewById(R.id.iv_profit);
        n = root.findViewById(R.id.iv_binge);
        q = root.findViewById(R.id.ll_box);
        r = root.findViewById(R.id.ll_profit);
        t = root.findViewById(R.id.rv_episodes);
        u = root.findViewById(R.id.pb_withdraw);
        w = root.findViewById(R.id.tv_lack_tip);
        x = root.findViewById(R.id.tv_box);
        y = root.findViewById(R.id.tv_earn);
        z = root.findViewById(R.id.tv_withdraw);
        A = root.findViewById(R.id.tv_profit);
        B = root.findViewById(R.id.tv_source);
        C = root.findViewById(R.id.tv_panel_title);
        D = root.findViewById(R.id.tv_reward_tip);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout params have nothing to resolve against, and
        // the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached and then added by hand, so the returned binding wraps the
        // root and not the parent. If attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_drama_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDramaDetailBinding bind(@NonNull View rootView) {
        // All lookups happen in the constructor, so this method never throws for a missing id.
        return new ActivityDramaDetailBinding(rootView);
    }
}
