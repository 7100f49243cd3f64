/*
 * Holds the confirm and cancel text views of the delete dialog layout under a FrameLayout root.
 * The private constructor finds both by id without checking for null, so bind never throws for a
 * missing view but may leave a field null.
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

/**
 * Binding of delete_binge_dialog.
 */
public final class DeleteBingeDialogBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView ivConfirm;
    @NonNull public final TextView ivCancel;

    /**
     * The generic findViewById casts each result to TextView at assignment and throws
     * ClassCastException if the view with that id is of another type.
     */
    private DeleteBingeDialogBinding(@NonNull View root) {
        rootView = (FrameLayout) root;
        ivConfirm = root.findViewById(R.id.iv_confirm);
        ivCancel = root.findViewById(R.id.iv_cancel);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteBingeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteBingeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.delete_binge_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteBingeDialogBinding bind(@NonNull View rootView) {
        return new DeleteBingeDialogBinding(rootView);
    }
}
