/*
 * Binds the confirm dialog layout's title and its two button texts under a FrameLayout root.
 * inflate builds the tree without attaching it, adds it to the parent only when asked, then runs
 * bind. bind finds the three required views in the order cancel, confirm, title and throws a
 * NullPointerException naming the first one that is absent.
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
 * Holds the views of confirm_dialogfragment: the title and the two buttons.
 */
public final class ConfirmDialogfragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView tvTitle;

    public ConfirmDialogfragmentBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps inflate returning the root rather than the parent, while the root
        // still gets layout params from the parent if one is given. Passing attachToParent true
        // with a null parent throws in addView.
        View root = inflater.inflate(R.layout.confirm_dialogfragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogfragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the missing view's id. For
        // example, with btnCancel and btnConfirm present but no tvTitle, getResourceName gives the
        // tvTitle entry.
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = (TextView) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = (TextView) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ConfirmDialogfragmentBinding((FrameLayout) rootView, btnCancel, btnConfirm, tvTitle);
        }
        // getResourceName returns the full package:type/entry name and throws
        // Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
