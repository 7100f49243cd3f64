/*
 * Exposes eleven child views of a FrameLayout-rooted layout as final fields. inflate uses either
 * no parent or a given one, may add the root to it, and hands the root to bind, which only wraps
 * it. All lookups happen in the private constructor, one per field, in declaration order.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lf.mediation.jtt.R;

/**
 * Binding of recommend_video_fragment.
 */
public final class RecommendVideoFragmentBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final ImageView slotIv;
    @NonNull public final TextView slotCountTv;
    @NonNull public final ImageView slotTargetIv;
    @NonNull public final ImageView withdrawIv;
    @NonNull public final TextView rmbEarnTv;
    @NonNull public final LinearLayout dramaInfoLayout;
    @NonNull public final TextView dramaTitleTv;
    @NonNull public final TextView dramaStatusTv;
    @NonNull public final TextView dramaDescTv;
    @NonNull public final TextView finishCoinTv;
    @NonNull public final ImageView enterDramaIv;

    /**
     * The root cast runs first, so a root that is not a FrameLayout fails before any lookup. A
     * missing ID later just leaves that field null, with no exception.
     */
    private RecommendVideoFragmentBinding(@NonNull View root) {
        rootView = (FrameLayout) root;
        slotIv = root.findViewById(R.id.slot_iv);
        slotCountTv = root.findViewById(R.id.slot_count_tv);
        slotTargetIv = root.findViewById(R.id.slot_target_iv);
        withdrawIv = root.findViewById(R.id.withdraw_iv);
        rmbEarnTv = root.findViewById(R.id.rmb_earn_tv);
        // The view with this ID must be a LinearLayout, or this typed lookup throws
        // ClassCastException on assignment.
        dramaInfoLayout = root.findViewById(R.id.drama_info_layout);
        dramaTitleTv = root.findViewById(R.id.drama_title_tv);
        dramaStatusTv = root.findViewById(R.id.drama_status_tv);
        dramaDescTv = root.findViewById(R.id.drama_desc_tv);
        finishCoinTv = root.findViewById(R.id.finish_coin_tv);
        enterDramaIv = root.findViewById(R.id.enter_drama_iv);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is neither attached nor given a
        // parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recommend_video_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendVideoFragmentBinding bind(@NonNull View rootView) {
        return new RecommendVideoFragmentBinding(rootView);
    }
}
