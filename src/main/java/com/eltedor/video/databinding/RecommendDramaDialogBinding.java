/*
 * Gives typed access to five views under a FrameLayout root. inflate builds the tree and bind
 * wraps it, while the private constructor does every lookup by snake_case ID. None of these
 * lookups is tested for null, so bind itself never reports a missing child.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lf.mediation.jtt.R;

/**
 * Binding of recommend_drama_dialog.
 */
public final class RecommendDramaDialogBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final ImageView ivBackground;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView ivCover;
    @NonNull public final TextView btnWatch;
    @NonNull public final ImageView btnClose;

    /**
     * Each field takes findViewById's result as is. The result is null when the ID is absent, and
     * assignment throws ClassCastException when the found view is not of the field's type.
     */
    private RecommendDramaDialogBinding(@NonNull View root) {
        rootView = (FrameLayout) root;
        ivBackground = root.findViewById(R.id.iv_background);
        tvTitle = root.findViewById(R.id.tv_title);
        ivCover = root.findViewById(R.id.iv_cover);
        btnWatch = root.findViewById(R.id.btn_watch);
        btnClose = root.findViewById(R.id.btn_close);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendDramaDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout attributes on the root element are not turned into
        // layout params and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendDramaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recommend_drama_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendDramaDialogBinding bind(@NonNull View rootView) {
        return new RecommendDramaDialogBinding(rootView);
    }
}
