/*
 * Shows a hint dialog whose text travels through the fragment arguments under the key "hint".
 * Companion.show builds those arguments, shows the fragment under the tag PermissionHintDialog and
 * returns it, or returns null if creating or showing throws. onViewCreated reads the text back and
 * puts it in tvHint. It also makes a tap anywhere on the root view call the base class's
 * dismissDialog, while back press and outside taps are disabled.
 */
package com.eltedor.video.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.bytedance.applog.tracker.Tracker;
import com.eltedor.video.databinding.PermissionHintDialogBinding;
import com.eltedor.video.utils.base.BaseDialogFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionHintDialog extends BaseDialogFragment {
    public static final Companion companion = new Companion(null);
    public PermissionHintDialogBinding binding;
    /**
     * Filled in onViewCreated: an empty string if the key is missing, or null if the fragment has
     * no arguments at all.
     */
    public String hint;
    public int height = -1;
    public int width = -1;
    public int gravity = Gravity.CENTER;

    @Override
    public int getGravity() {
        return this.gravity;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is held until onDestroyView clears it, so no view is kept after the view is
        // destroyed.
        PermissionHintDialogBinding permissionHintDialogBinding = PermissionHintDialogBinding.inflate(inflater, viewGroup, false);
        this.binding = permissionHintDialogBinding;
        Intrinsics.checkNotNull(permissionHintDialogBinding);
        return permissionHintDialogBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Reading the text from arguments rather than a field means it comes back with the
        // arguments when the system recreates the fragment.
        Bundle arguments = getArguments();
        String str = null;
        if (arguments != null) {
            str = arguments.getString("hint", "");
        }
        this.hint = str;
        PermissionHintDialogBinding permissionHintDialogBinding = this.binding;
        if (permissionHintDialogBinding != null) {
            permissionHintDialogBinding.tvHint.setText(this.hint);
            // The listener sits on the root rather than on a button, so any tap on the dialog
            // content dismisses it.
            permissionHintDialogBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    PermissionHintDialog.onHintClick(PermissionHintDialog.this, view2);
                }
            });
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public static final void onHintClick(PermissionHintDialog this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissDialog();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PermissionHintDialog show(FragmentManager manager, String hint) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            Intrinsics.checkNotNullParameter(hint, "hint");
            // Any exception from creating or showing is swallowed and reported as a null return,
            // so callers must null-check the result. One such case is showing after the host saved
            // its state.
            try {
                PermissionHintDialog permissionHintDialog = new PermissionHintDialog();
                Bundle bundle = new Bundle();
                bundle.putString("hint", hint);
                permissionHintDialog.setArguments(bundle);
                permissionHintDialog.show(manager, "PermissionHintDialog");
                return permissionHintDialog;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
