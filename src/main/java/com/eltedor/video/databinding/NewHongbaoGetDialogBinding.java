/*
 * Holds three text views found under a FrameLayout root. inflate builds the tree, attaches it if
 * asked, and hands the root to bind. bind checks backView, claimView and coinAmountView in that
 * order and throws on the first one missing.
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

/** Holds the views of new_hongbao_get_dialog. */
public final class NewHongbaoGetDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView backView;

    @NonNull
    public final TextView claimView;

    @NonNull
    public final TextView coinAmountView;

    /**
     * Takes the references as given; bind supplies them only after its null checks.
     */
    public NewHongbaoGetDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView backView, @NonNull TextView claimView, @NonNull TextView coinAmountView) {
        this.rootView = rootView;
        this.backView = backView;
        this.claimView = claimView;
        this.coinAmountView = coinAmountView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewHongbaoGetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the addView call below
        // otherwise throws NullPointerException.
        View root = inflater.inflate(R.layout.new_hongbao_get_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewHongbaoGetDialogBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps to the throw with id left at the failed lookup. Reaching the return means
        // all three lookups gave non-null views.
        missingId: {
            id = R.id.backView;
            TextView backView = (TextView) rootView.findViewById(id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.claimView;
            TextView claimView = (TextView) rootView.findViewById(id);
            if (claimView == null) {
                break missingId;
            }

            id = R.id.coinAmountView;
            TextView coinAmountView = (TextView) rootView.findViewById(id);
            if (coinAmountView == null) {
                break missingId;
            }

            // A root of any type other than FrameLayout fails this cast with ClassCastException,
            // even when all three children were found.
            return new NewHongbaoGetDialogBinding((FrameLayout) rootView, backView, claimView, coinAmountView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
