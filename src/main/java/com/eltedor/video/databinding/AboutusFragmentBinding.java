/*
 * Gives typed access to the toolbar and version text of the about screen's layout. inflate builds
 * the view tree without attaching it, adds it to the parent only when asked, then hands the root
 * to bind. bind looks up each required view by id and throws if one is missing, so a binding
 * returned by bind never has a null field.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.lf.mediation.jtt.R;

/**
 * Holds the views of aboutus_fragment.
 */
public final class AboutusFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar appToolbar;

    @NonNull
    public final TextView tvAppVersion;

    public AboutusFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialToolbar appToolbar,
            @NonNull TextView tvAppVersion) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.tvAppVersion = tvAppVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutusFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root the parent's layout params, and
        // inflate returns the root itself rather than the parent. If attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.aboutus_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutusFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves id on the first view not found. For
        // example, if appToolbar exists but tvAppVersion does not, the exception names
        // tvAppVersion.
        missingId: {
            id = R.id.appToolbar;
            MaterialToolbar appToolbar = (MaterialToolbar) rootView.findViewById(id);
            if (appToolbar == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView tvAppVersion = (TextView) rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new AboutusFragmentBinding((LinearLayout) rootView, appToolbar, tvAppVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
