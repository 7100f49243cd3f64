/*
 * Gives typed access to a FrameLayout, a ProgressBar and a TextView under a ConstraintLayout root.
 * inflate creates the view tree and may add it to a parent before bind resolves the three children
 * by ID. bind returns a holder only when all three are found; otherwise it throws, naming the
 * first absent one.
 */
package com.eltedor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.mediation.jtt.R;

/** Holds the views of splash_fragment. */
public final class SplashFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvProgress;

    public SplashFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed here only to derive layout params. Adding to the parent is done by
        // addView below, which throws NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.splash_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If adContainer exists but progressBar does not, the
        // break leaves id at progressBar and tvProgress is skipped.
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = (TextView) rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            // A root other than ConstraintLayout fails this cast after all three lookups have
            // succeeded.
            return new SplashFragmentBinding((ConstraintLayout) rootView, adContainer, progressBar, tvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
