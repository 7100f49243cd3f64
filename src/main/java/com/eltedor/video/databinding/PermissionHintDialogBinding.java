/*
 * Wraps a FrameLayout-rooted layout with one required text view, tvHint; inflate creates the tree,
 * and bind finds and checks that child.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/** Holds the views of permission_hint_dialog. */
public final class PermissionHintDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvHint;

    public PermissionHintDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionHintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater still gets parent so the root receives its layout params, but attaching is
        // done by addView and only when asked. A null parent then throws.
        View root = inflater.inflate(R.layout.permission_hint_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionHintDialogBinding bind(@NonNull View rootView) {
        int id;
        // With only one child to find, the block breaks only when tvHint is absent, and the
        // message then names tvHint's ID.
        missingId: {
            id = R.id.tvHint;
            TextView tvHint = (TextView) rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            // Throws ClassCastException for a root that is not a FrameLayout.
            return new PermissionHintDialogBinding((FrameLayout) rootView, tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
