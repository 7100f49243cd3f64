/*
 * Binds the btnVisitor, btnWechat and tvPrivacy text views of the login dialog layout under a
 * FrameLayout root. inflate builds the tree detached, adds it to the parent only when asked, then
 * calls bind. bind checks the three views in that order and throws a NullPointerException naming
 * the first one missing.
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

/** Holds the views of login_confirm_dialog. */
public final class LoginConfirmDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnVisitor;

    @NonNull
    public final TextView btnWechat;

    @NonNull
    public final TextView tvPrivacy;

    public LoginConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnVisitor, @NonNull TextView btnWechat, @NonNull TextView tvPrivacy) {
        this.rootView = rootView;
        this.btnVisitor = btnVisitor;
        this.btnWechat = btnWechat;
        this.tvPrivacy = tvPrivacy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the root itself, and the parent, if given, only
        // supplies layout params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.login_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it on the missing view. For
        // example, if btnVisitor is found but btnWechat is not, the error names btnWechat and
        // tvPrivacy is not looked up.
        missingId: {
            id = R.id.btnVisitor;
            TextView btnVisitor = (TextView) rootView.findViewById(id);
            if (btnVisitor == null) {
                break missingId;
            }

            id = R.id.btnWechat;
            TextView btnWechat = (TextView) rootView.findViewById(id);
            if (btnWechat == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView tvPrivacy = (TextView) rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a FrameLayout.
            return new LoginConfirmDialogBinding((FrameLayout) rootView, btnVisitor, btnWechat, tvPrivacy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
