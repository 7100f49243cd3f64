/*
 * Binds a layout rooted in a LinearLayout to two image views and seven text views. inflate creates
 * the tree and delegates to bind. bind resolves the nine children one after another and builds the
 * holder only when all are present; otherwise it throws, naming the first absent one. The
 * constructor only stores references, so a holder built directly skips those checks.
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
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/**
 * Holds the views of my_fragment.
 */
public final class MyFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final ImageView ivHeadImg;

    @NonNull
    public final ImageView ivSmallAvatar;

    @NonNull
    public final TextView noOpButton;

    @NonNull
    public final TextView settingButton;

    @NonNull
    public final TextView tvEarned;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView withdrawButton;

    /**
     * Parameter order matches the order in which bind resolves the views, and the two must stay in
     * step when a view is added or removed. Several parameters share the TextView type, so a
     * swapped argument still compiles but binds the wrong view.
     */
    public MyFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView backButton,
            @NonNull ImageView ivHeadImg,
            @NonNull ImageView ivSmallAvatar,
            @NonNull TextView noOpButton,
            @NonNull TextView settingButton,
            @NonNull TextView tvEarned,
            @NonNull TextView tvNickname,
            @NonNull TextView tvUserId,
            @NonNull TextView withdrawButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.ivHeadImg = ivHeadImg;
        this.ivSmallAvatar = ivSmallAvatar;
        this.noOpButton = noOpButton;
        this.settingButton = settingButton;
        this.tvEarned = tvEarned;
        this.tvNickname = tvNickname;
        this.tvUserId = tvUserId;
        this.withdrawButton = withdrawButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params fitted to that parent, and
        // addView then attaches it with those params. A null parent with attachToParent true fails
        // in addView.
        View root = inflater.inflate(R.layout.my_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits on the first null lookup and skips all later ones, with id still
        // holding that view's ID. For example, if noOpButton is absent, backButton through
        // ivSmallAvatar are found, the break happens at noOpButton, and settingButton onward is
        // never searched.
        missingId: {
            id = R.id.backButton;
            TextView backButton = (TextView) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ivHeadImg;
            ImageView ivHeadImg = (ImageView) rootView.findViewById(id);
            if (ivHeadImg == null) {
                break missingId;
            }

            id = R.id.ivSmallAvatar;
            ImageView ivSmallAvatar = (ImageView) rootView.findViewById(id);
            if (ivSmallAvatar == null) {
                break missingId;
            }

            id = R.id.noOpButton;
            TextView noOpButton = (TextView) rootView.findViewById(id);
            if (noOpButton == null) {
                break missingId;
            }

            id = R.id.settingButton;
            TextView settingButton = (TextView) rootView.findViewById(id);
            if (settingButton == null) {
                break missingId;
            }

            id = R.id.tvEarned;
            TextView tvEarned = (TextView) rootView.findViewById(id);
            if (tvEarned == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = (TextView) rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvUserId;
            TextView tvUserId = (TextView) rootView.findViewById(id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.withdrawButton;
            TextView withdrawButton = (TextView) rootView.findViewById(id);
            if (withdrawButton == null) {
                break missingId;
            }

            return new MyFragmentBinding((LinearLayout) rootView, backButton, ivHeadImg, ivSmallAvatar, noOpButton, settingButton, tvEarned, tvNickname, tvUserId, withdrawButton);
        }
        // getResourceName gives the full package:type/entry name of the ID, so the message names
        // the view as declared in resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
