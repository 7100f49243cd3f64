/*
 * Shows a confirm/cancel dialog that back press and outside taps cannot close. Companion.show
 * stores its title and two optional click callbacks in fields before the fragment is shown.
 * onCreateView inflates the binding, onViewCreated copies the title into tvTitle and wires both
 * buttons, and onDestroyView drops the binding again. Each button handler dismisses the dialog
 * first and then passes the clicked view to its callback, if one was given.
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
import com.eltedor.video.databinding.ConfirmDialogfragmentBinding;
import com.eltedor.video.utils.base.BaseDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends BaseDialogFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * onViewCreated checks it before touching any widget.
     */
    public ConfirmDialogfragmentBinding binding;
    /**
     * Either callback may be null; the matching button then just dismisses the dialog.
     */
    public Function1<? super View, Unit> cancelListener;
    public Function1<? super View, Unit> confirmListener;
    public String title;
    /**
     * Read back through the getWidth, getHeight and getGravity overrides declared by the base
     * class; -1 is the same value as ViewGroup.LayoutParams.MATCH_PARENT.
     */
    public int height = -1;
    public int width = -1;
    public int gravity = Gravity.CENTER;

    /**
     * Static setters used by Companion.show to fill the fields between construction and show,
     * before any view exists.
     */
    public static final void access$setConfirmListener$p(ConfirmDialog confirmDialog, Function1 function1) {
        confirmDialog.confirmListener = function1;
    }

    public static final void access$setCancelListener$p(ConfirmDialog confirmDialog, Function1 function1) {
        confirmDialog.cancelListener = function1;
    }

    public static final void access$setTitle$p(ConfirmDialog confirmDialog, String str) {
        confirmDialog.title = str;
    }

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
        // Passing false for attachToParent leaves attaching the returned root to the fragment
        // framework.
        ConfirmDialogfragmentBinding confirmDialogfragmentBinding = ConfirmDialogfragmentBinding.inflate(inflater, viewGroup, false);
        this.binding = confirmDialogfragmentBinding;
        Intrinsics.checkNotNull(confirmDialogfragmentBinding);
        return confirmDialogfragmentBinding.getRoot();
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
        ConfirmDialogfragmentBinding confirmDialogfragmentBinding = this.binding;
        if (confirmDialogfragmentBinding != null) {
            // The title comes from the field set by Companion.show; a null title leaves the text
            // view empty.
            confirmDialogfragmentBinding.tvTitle.setText(this.title);
            confirmDialogfragmentBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ConfirmDialog.onConfirmClick(ConfirmDialog.this, view);
                }
            });
            confirmDialogfragmentBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ConfirmDialog.onCancelClick(ConfirmDialog.this, view);
                }
            });
        }
        // getDialog can be null, so the two cancel flags are applied only when a dialog object
        // exists.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Dismisses before invoking the callback, so the callback runs after the dismiss request and
     * receives the clicked button view rather than the dialog.
     */
    public static final void onConfirmClick(ConfirmDialog this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        Function1<? super View, Unit> function1 = this$0.confirmListener;
        if (function1 != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            function1.invoke(view);
        }
    }

    /**
     * Same order as the confirm handler: dismiss first, then pass the view to the cancel callback
     * if one is set.
     */
    public static final void onCancelClick(ConfirmDialog this$0, View view) {
        Tracker.onClick(view);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        Function1<? super View, Unit> function1 = this$0.cancelListener;
        if (function1 != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            function1.invoke(view);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Default-argument bridge: mask bit 2 means tag was omitted, bit 8 the confirm callback
         * and bit 16 the cancel callback. Manager and title have no defaults, so their bits are
         * never checked. Example: a mask of 26 (2+8+16) shows the dialog under
         * CONFIRMDIALOGFRAGMENT_DEFAULT_TAG with no callbacks.
         */
        public static void show$default(Companion companion, FragmentManager fragmentManager, String str, String str2, Function1 function1, Function1 function12, int i, Object obj) {
            String str3;
            Function1 function13;
            Function1 function14;
            if ((i & 2) != 0) {
                str3 = "CONFIRMDIALOGFRAGMENT_DEFAULT_TAG";
            } else {
                str3 = str;
            }
            if ((i & 8) != 0) {
                function13 = null;
            } else {
                function13 = function1;
            }
            if ((i & 16) != 0) {
                function14 = null;
            } else {
                function14 = function12;
            }
            companion.show(fragmentManager, str3, str2, function13, function14);
        }

        /**
         * title must be non-null, while tag and both callbacks may be null. All fields are written
         * before show, so onViewCreated finds them in place.
         */
        public final void show(FragmentManager manager, String tag, String title, Function1<? super View, Unit> function1, Function1<? super View, Unit> function12) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            Intrinsics.checkNotNullParameter(title, "title");
            ConfirmDialog confirmDialog = new ConfirmDialog();
            ConfirmDialog.access$setTitle$p(confirmDialog, title);
            ConfirmDialog.access$setConfirmListener$p(confirmDialog, function1);
            ConfirmDialog.access$setCancelListener$p(confirmDialog, function12);
            confirmDialog.show(manager, tag);
        }
    }
}
