/*
 * Turns the dialog layout into a holder of typed view references. inflate builds the view tree and
 * may add it to a parent, then passes its root to bind, which looks up each required child by ID.
 * bind either returns a holder with every field set or throws, so a holder from bind never carries
 * a missing child. Fields are final and set once, which ties each instance to one view tree.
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

/** Holds the views of look_video_dialog. */
public final class LookVideoDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivUnlock;

    @NonNull
    public final TextView tvEpisode;

    @NonNull
    public final TextView tvHongbaoTip;

    @NonNull
    public final TextView tvUnlockTip;

    public LookVideoDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivUnlock, @NonNull TextView tvEpisode, @NonNull TextView tvHongbaoTip, @NonNull TextView tvUnlockTip) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivUnlock = ivUnlock;
        this.tvEpisode = tvEpisode;
        this.tvHongbaoTip = tvHongbaoTip;
        this.tvUnlockTip = tvUnlockTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LookVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated with attachToRoot false, so its layout params still come from
        // parent, and it is then added by hand. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.look_video_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LookVideoDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so a break leaves it holding the first ID not found.
        // If ivUnlock and tvEpisode are both absent, the message names only ivUnlock.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivUnlock;
            ImageView ivUnlock = (ImageView) rootView.findViewById(id);
            if (ivUnlock == null) {
                break missingId;
            }

            id = R.id.tvEpisode;
            TextView tvEpisode = (TextView) rootView.findViewById(id);
            if (tvEpisode == null) {
                break missingId;
            }

            id = R.id.tvHongbaoTip;
            TextView tvHongbaoTip = (TextView) rootView.findViewById(id);
            if (tvHongbaoTip == null) {
                break missingId;
            }

            id = R.id.tvUnlockTip;
            TextView tvUnlockTip = (TextView) rootView.findViewById(id);
            if (tvUnlockTip == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new LookVideoDialogBinding((FrameLayout) rootView, ivClose, ivUnlock, tvEpisode, tvHongbaoTip, tvUnlockTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
