/*
 * Binds the fragment_login layout, which is a ConstraintLayout root with five required children:
 * an age container, a privacy check image, a WeChat login image, privacy text and a visitor-login
 * text. inflate creates the tree detached, attaches it to parent only when asked, and delegates to
 * bind. bind resolves the children in a fixed order and stops at the first one that is missing.
 * Because every field is final and set once in the constructor, a binding object exists only when
 * all five views were found.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

public final class FragmentLoginBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout ageContainer;

    @NonNull
    public final ImageView ivPrivacyCheck;

    @NonNull
    public final ImageView loginWechat;

    @NonNull
    public final AppCompatTextView tvPrivacy;

    @NonNull
    public final TextView visitorLogin;

    public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout ageContainer,
            @NonNull ImageView ivPrivacyCheck,
            @NonNull ImageView loginWechat,
            @NonNull AppCompatTextView tvPrivacy,
            @NonNull TextView visitorLogin) {
        this.rootView = rootView;
        this.ageContainer = ageContainer;
        this.ivPrivacyCheck = ivPrivacyCheck;
        this.loginWechat = loginWechat;
        this.tvPrivacy = tvPrivacy;
        this.visitorLogin = visitorLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than parent;
        // that root is what bind expects, and the optional addView afterwards needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last value survives a break and can
        // be reported.
        int id;
        missingId: {
            id = R.id.ageContainer;
            LinearLayout ageContainer = (LinearLayout) rootView.findViewById(id);
            if (ageContainer == null) {
                break missingId;
            }

            // The order of these lookups decides which id is reported: if both iv_privacy_check
            // and tv_privacy are absent, the break happens here, and only iv_privacy_check appears
            // in the message.
            id = R.id.iv_privacy_check;
            ImageView ivPrivacyCheck = (ImageView) rootView.findViewById(id);
            if (ivPrivacyCheck == null) {
                break missingId;
            }

            id = R.id.loginWechat;
            ImageView loginWechat = (ImageView) rootView.findViewById(id);
            if (loginWechat == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            AppCompatTextView tvPrivacy = (AppCompatTextView) rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.visitorLogin;
            TextView visitorLogin = (TextView) rootView.findViewById(id);
            if (visitorLogin == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order; views of the same type,
            // such as the two ImageViews, would compile even if swapped.
            return new FragmentLoginBinding((ConstraintLayout) rootView, ageContainer,
                    ivPrivacyCheck, loginWechat, tvPrivacy, visitorLogin);
        }
        // getResourceName returns the package:type/entry form, so a missing visitorLogin yields a
        // message ending in ":id/visitorLogin" after the package name; it throws
        // Resources.NotFoundException if the id is not in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
